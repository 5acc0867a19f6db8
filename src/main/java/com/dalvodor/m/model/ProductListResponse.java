/*
 * Product list reply with three HouseInfo lists (list, records, recommend), page and item counts,
 * and a share title.
 */
package com.dalvodor.m.model;

import java.io.Serializable;
import java.util.List;

public class ProductListResponse implements Serializable {
    public List<MatchProductResponse.HouseInfo> list;
    public List<MatchProductResponse.HouseInfo> records;
    public int pageCount;
    public int count;
    public List<MatchProductResponse.HouseInfo> recommend;
    public String share_title;

}
