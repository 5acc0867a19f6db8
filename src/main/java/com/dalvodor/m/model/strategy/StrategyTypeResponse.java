/*
 * A plain pair with no logic, one instance for each strategy channel offered.
 */
package com.dalvodor.m.model.strategy;

import java.io.Serializable;

/**
 * A strategy channel: label shown, value sent back as the channel.
 */
public class StrategyTypeResponse implements Serializable {
    public String label;
    public String value;
}
