package com.landaria.echatsdk.model;

import java.io.Serializable;

/**
 * Stand-in for the EChat chat SDK's chat parameters: the visitor's metadata and own data.
 */
public class ChatParamConfig implements Serializable {

    private String metaData;
    private String myData;

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setMyData(String myData) {
        this.myData = myData;
    }

    @Override
    public String toString() {
        return "metaData=" + metaData + "\nmyData=" + myData;
    }
}
