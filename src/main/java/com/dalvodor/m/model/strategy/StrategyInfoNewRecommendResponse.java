/*
 * Holds no logic. Its article rows are StrategyNewItem, the same row type the v2 strategy lists
 * use.
 */
package com.dalvodor.m.model.strategy;

import com.dalvodor.m.model.newproduct.HouseInfoNew;

import java.io.Serializable;
import java.util.List;

/**
 * What an article recommends: houses for the bottom bar and other articles.
 */
public class StrategyInfoNewRecommendResponse implements Serializable {
    public List<HouseInfoNew> productList;
    public List<StrategyNewItem> strategyList;
}
