/*
 * Serializable login result holding tokens, user identifiers and prompt text, with no behavior;
 * type starts at 1 unless the response sets it.
 */
package com.dalvodor.m.model;

import java.io.Serializable;

public class LoginResponse implements Serializable {
    public String token;
    public String wechat_number;
    public String wechat_number_describe;
    public String new_token;
    public String wechat_token;
    public int type = 1;
    public String uid;
    public int haveBounced;

    public String prompt;
    public String placeholder;

    public String phone;
    public int is_special;
    public String title;
    public String user_id;

}
