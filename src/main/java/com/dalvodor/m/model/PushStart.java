/*
 * Bean holding a title and a desc string.
 */
package com.dalvodor.m.model;

public class PushStart extends BaseInfo {

    public String title;
    public String desc;
    
}
