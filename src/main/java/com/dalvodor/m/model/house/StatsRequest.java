/*
 * Serializable holder for a type string and an id string; the two-argument constructor stores the
 * id in type_id.
 */
package com.dalvodor.m.model.house;

import java.io.Serializable;

public class StatsRequest implements Serializable {
    public StatsRequest() {
    }

    public StatsRequest(String type, String id) {
        this.type = type;
        this.type_id = id;
    }

    public String type;
    public String type_id;
}
