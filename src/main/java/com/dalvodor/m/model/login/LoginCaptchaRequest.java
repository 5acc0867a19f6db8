/*
 * Carries a phone number and captcha pair for captcha login.
 */
package com.dalvodor.m.model.login;

import java.io.Serializable;

public class LoginCaptchaRequest implements Serializable {

    public String phone;
    public String captcha;
}
