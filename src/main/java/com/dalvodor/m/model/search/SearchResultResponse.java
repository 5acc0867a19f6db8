/*
 * Response holding one strategy section with a size, a title and a list of strategy items, and
 * that section is Serializable rather than a BaseInfo.
 */
package com.dalvodor.m.model.search;

import com.dalvodor.m.model.BaseInfo;
import com.dalvodor.m.model.StrategyResponse;

import java.io.Serializable;
import java.util.List;

public class SearchResultResponse extends BaseInfo {
    public Strategy strategy;


    public static class Strategy implements Serializable {
        public int size;
        public String title;
        public List<StrategyResponse.StrategyItemBean> list;
    }
}
