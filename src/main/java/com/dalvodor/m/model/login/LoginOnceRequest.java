/*
 * Carries the two one-click tokens used for one-click login.
 */
package com.dalvodor.m.model.login;

import java.io.Serializable;

public class LoginOnceRequest implements Serializable {

    public String oneClickToken;
    public String oneClickAccessToken;
}
