/*
 * Adds only a camelCase channelTitle next to the inherited channel_title, so a reply may fill
 * either spelling.
 */
package com.dalvodor.m.model.strategy;

import com.dalvodor.m.model.StrategyResponse;

/**
 * A row of the v2 strategy lists. It is a StrategyItemBean, so the same rows also fill the lists
 * whose delegates bind StrategyItemBean.
 */
public class StrategyNewItem extends StrategyResponse.StrategyItemBean {
    public String channelTitle;
}
