/*
 * Holds the followed items as two lists: HouseInfo products and strategy entries.
 */
package com.dalvodor.m.model;

import java.io.Serializable;
import java.util.List;

public class MyFollowResponse implements Serializable{

    public List<MatchProductResponse.HouseInfo> products;
    public List<StrategyResponse.StrategyItemBean> strategies;

}
