package com.landaria.echatsdk.model;

/**
 * Stand-in for the EChat chat SDK's visitor event. The app never fills one.
 */
public class VisEvt {
}
