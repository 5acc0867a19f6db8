/*
 * One page of v2 strategy list rows, in the order the server sends them.
 */
package com.dalvodor.m.model.strategy;

import java.io.Serializable;
import java.util.List;

public class StrategyListResponse implements Serializable {
    public List<StrategyNewItem> records;
}
