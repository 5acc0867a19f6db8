/*
 * Push payload bean in which every field, the ids included, is a String.
 */
package com.dalvodor.m.model;

public class PushInfo extends BaseInfo{

    public String cityId;
    public String productId;
    public String id;
    public String title;
    public String link;
    public String data;
    public String type;
}
