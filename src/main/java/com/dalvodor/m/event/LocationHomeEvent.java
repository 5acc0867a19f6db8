/*
 * Holds one Address in a public field, stored unchecked as given.
 */
package com.dalvodor.m.event;

import android.location.Address;

//首页定位事件
public class LocationHomeEvent {
    public Address location;
    public LocationHomeEvent(Address location){
        this.location=location;
    }
}
