/*
 * Holds a home response: a search placeholder, a SnailAdvDTO block, icon entries, one propaganda
 * entry, a find_house request and a long transactionTimestamp. FourIconDTO is reused for the icon
 * list, propaganda and the SnailAdvDTO entries, so a change to it affects all three.
 */
package com.dalvodor.m.model.home;

import java.io.Serializable;
import java.util.List;

public class HomeInfoNewResponse implements Serializable {

  public String searchPlaceholder;
  public SnailAdvDTO snailAdv;
  public List<FourIconDTO> fourIcon;
  public FourIconDTO propaganda;
  public FindHouseBean find_house;
  public long transactionTimestamp;

  public static class SnailAdvDTO  implements Serializable{


    public String title;
    public List<FourIconDTO> list;
  }

  public static class FourIconDTO  implements Serializable{
    public String title;
    public String subtitle;
    public String image;
    public String imgurl;
    public int type;
    public String wxaLink;
    public String link;
    public DataDTO data;

  }

  public static class DataDTO implements Serializable {

    public String id;
    public String title;
    public String channel;
    public String order;
    public List<String> productIds;
    /**
     * Sets only id and title; channel, order and productIds stay null.
     */
    public DataDTO(String id, String title) {
      this.title = title;
      this.id = id;
    }
    /**
     * Kept because declaring the two-argument constructor removes Java's implicit no-argument one.
     */
    public DataDTO( ) {
    }
  }
}
