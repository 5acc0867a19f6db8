/*
 * Pairs two public ints, id and index, set by the constructor.
 */
package com.dalvodor.m.event;

public class ProfessorEvent {
    public int id;
    public int index;

    public ProfessorEvent(int id,int index) {
        this.id=id;
        this.index=index;
    }
}
