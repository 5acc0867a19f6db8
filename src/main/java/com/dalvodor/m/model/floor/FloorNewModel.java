/*
 * Holds one floor listing and turns its raw string fields into display text, treating null, empty
 * and the exact string "0" as missing.
 */
package com.dalvodor.m.model.floor;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FloorNewModel implements Serializable {

  public int id;
  public String coverUrl;
  public String shopPrice;
  public String avgPrice;
  public String productTitle;
  public String decorateName;
  public String area;
  public String floor;
  public String saleStatusName;
  public int productId;

  /**
   * Only the exact string "0" counts as zero, so "0.0" or " 0" still yields true.
   */
  public boolean hasArea() {
    return !TextUtils.isEmpty(area) && !"0".equals(area);
  }

  /**
   * Example: shopPrice "120" returns "120万/套起"; null, "" or "0" return the fixed "售价待定" text
   * instead.
   */
  public String getP__() {
    if (TextUtils.isEmpty(shopPrice) || "0".equals(shopPrice)) {
      return "售价待定";
    } else {
      return shopPrice + "万/套起";
    }
  }

  public boolean hasP1() {
    return !TextUtils.isEmpty(avgPrice) && !"0".equals(avgPrice);
  }

  /**
   * Returns "" when hasP1 is false, whatever shopPrice holds; avgPrice "15000" gives "15000元/㎡".
   */
  public String getP1() {
    if (!hasP1()) {
      return "";
    } else {
        return String.format("%s元/㎡", avgPrice);
    }
  }

  public boolean hasP() {
    return !TextUtils.isEmpty(shopPrice) && !"0".equals(shopPrice);
  }

  public String getDecorateName() {
    List<String> strings = new ArrayList<>();
    if (StringUtils.isNotBlank(saleStatusName)) {
      strings.add(saleStatusName);
    }
    if (StringUtils.isNotBlank(decorateName)) {
      strings.add(decorateName);
    }
    if (strings.size() > 1)
      return StringUtils.join(strings.toArray(), "\u4e28");
    return StringUtils.join(strings.toArray(), "");
  }
}
