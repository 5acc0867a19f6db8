/*
 * Holds one house-finding request for a uid: the purchaseregion, purchasebudget, demandarea and
 * hexinxuqiu strings plus a list of product titles.
 */
package com.dalvodor.m.model.home;

import java.io.Serializable;
import java.util.List;

public class FindHouseBean implements Serializable {
    public int id;
    public int uid;
    public String purchaseregion;
    public String purchasebudget;
    public String demandarea;
    public String hexinxuqiu;
    public List<String> product_titles;

}
