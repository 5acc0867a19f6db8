/*
 * Serializable plain holder of six public text strings, with no logic of its own.
 */
package com.dalvodor.m.model.order;

import java.io.Serializable;

public class FistOrderConfirmResponse implements Serializable{
	public String title;
	public String label;
	public String placeholder;
	public String tips;
	public String button;
	public String prompt;
}
