/*
 * Holds one Address in a public field, stored exactly as passed.
 */
package com.dalvodor.m.event;

import android.location.Address;

public class LocationEvent {
    public Address location;
    public LocationEvent(Address location){
        this.location=location;
    }
}
