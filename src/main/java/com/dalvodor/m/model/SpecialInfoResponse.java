/*
 * Special info bean with an id, a title and a cover URL.
 */
package com.dalvodor.m.model;

public class SpecialInfoResponse extends BaseInfo {
    public String cover_url;
    public String title;
    public int id;
}
