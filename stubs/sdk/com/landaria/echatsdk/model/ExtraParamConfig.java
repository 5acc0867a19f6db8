package com.landaria.echatsdk.model;

import java.io.Serializable;

/**
 * Stand-in for the EChat chat SDK's extra chat-screen options. No option is set by the app.
 */
public class ExtraParamConfig implements Serializable {
}
