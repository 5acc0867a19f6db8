/*
 * Carries the praise count together with an int isPraise flag.
 */
package com.dalvodor.m.model;

public class PraiseResponse extends BaseInfo {
    public int praise_number;
    public int isPraise;
}
