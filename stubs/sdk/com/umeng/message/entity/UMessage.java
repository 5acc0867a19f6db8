package com.umeng.message.entity;

/** Stand-in for Umeng push's message: the custom content the sender put in it. */
public class UMessage {

    public String custom;
}
