/*
 * Carries one int type; the no-argument constructor leaves it at 0.
 */
package com.dalvodor.m.event;

public class QuestionEvent {
    public QuestionEvent(int type){
        this.type=type;
    }

    public QuestionEvent(){

    }
    public int type;

}
