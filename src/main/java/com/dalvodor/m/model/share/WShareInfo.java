/*
 * Plain fields for a shared card: thumbnail, page URL, title, description, path and userName.
 */
package com.dalvodor.m.model.share;

import com.dalvodor.m.model.BaseInfo;

/**
 * 微信卡片分享
 */
public class WShareInfo extends BaseInfo {

	public String thumb;
	public String webpageUrl;
	public String title;
	public String desc;
	public String path;
	public String userName;
}
