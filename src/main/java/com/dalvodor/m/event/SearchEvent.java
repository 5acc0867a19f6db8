/*
 * Carries one int type; the no-argument constructor leaves it at 0.
 */
package com.dalvodor.m.event;

public class SearchEvent {
    public SearchEvent(int type){
        this.type=type;
    }

    public SearchEvent(){

    }
    public int type;

}
