/*
 * Request that carries a single question id as a string.
 */
package com.dalvodor.m.model.request;

public class QuestionRequest extends BaseRequest{
	public String id;
}
