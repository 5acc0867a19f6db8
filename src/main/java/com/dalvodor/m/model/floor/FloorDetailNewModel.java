/*
 * Holds one floor's detail as plain camelCase fields, with the assistant and product data nested
 * as their own Serializable types so the whole object graph can go through Java serialization.
 */
package com.dalvodor.m.model.floor;

import java.io.Serializable;
import java.util.List;

public class FloorDetailNewModel implements Serializable {

  public int id;
  public String coverUrl;
  public String avgPrice;
  public String shopPrice;
  public String decorateName;
  public String floor;
  public String area;
  public String downPayment;
  public String rateHouse;
  public String elevator;
  public String finishTime;
  public String floorDistribution;
  public String orientation;
  public String storeyHeight;
  public String down;
  public String saleStatusName;
  public int saleStatus;
  public AssistantDataDTO assistantData;

  public static class AssistantDataDTO  implements Serializable{
    public int id;
    public String name;
    public String photo;
    public String remark;
    /**
     * Holds every tag as given; unlike FloorDetail.getTags, nothing here limits it to five or
     * replaces null with an empty list.
     */
    public List<String> floorTagList;

  }

  public static class ProductInfoDTO implements Serializable {
    public String productComment;
    public String productTitle;
    public String productAddress;
    public String productCoverUrl;
    public int productId;
  }
  public ProductInfoDTO productInfo;
    /**
     * Both fields are declared as Object, so callers must check the runtime type before use;
     * FloorDetail keeps the matching values as ints.
     */
    public Object isThinkLook;
    public Object thinkLookNumber;
}
