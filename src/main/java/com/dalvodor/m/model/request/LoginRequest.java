/*
 * Serializable login payload of phone, captcha and wechat_token, and it does not extend
 * BaseRequest.
 */
package com.dalvodor.m.model.request;

import java.io.Serializable;

public class LoginRequest implements Serializable{
	public String phone;
	public String captcha;
	public String wechat_token;
}
