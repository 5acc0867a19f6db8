/*
 * A generic reply wrapper in which T is the payload type that a given call expects.
 */
package com.dalvodor.m.utilities.Server;

/**
 * The envelope every reply comes in: state (100 = success), message and data, named as the
 * server sends them.
 */
public class ServerBaseResponse<T> {
    public int state;
    public String message;
    public T data;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
