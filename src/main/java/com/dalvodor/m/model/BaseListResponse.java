/*
 * Holds two serializable counters, pageCount and count, with no behavior.
 */
package com.dalvodor.m.model;

import java.io.Serializable;

public class BaseListResponse implements Serializable {
    public int pageCount;
    public int count;
}
