/*
 * Wraps a list of NewItem news entries in a BaseInfo bean.
 */
package com.dalvodor.m.model;

import java.util.List;

public class NewsResponse extends BaseInfo {

    public List<NewItem> list;

}
