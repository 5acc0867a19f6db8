/*
 * Serializable holder of share content: text fields, a link, an image URL and an in-memory Bitmap.
 */
package com.dalvodor.m.model.share;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ShareInfo implements Serializable{
	public String shareTitle;
	public String description;
	public String url;
	public String wxaPage;
	public Bitmap bitmap;
	public String shareImage;
	public String path;
	public String title;
	public String usage;
	public String avg_price;
	public String region;
	public String ext;
	public String title1;
}
