/*
 * Extends the login response with a new token, tips text and button text.
 */
package com.dalvodor.m.model.newproduct;

import com.dalvodor.m.model.LoginResponse;

public class LoginNewResponse extends LoginResponse {

    public String newToken;
    public String tips;
    public String button;
}
