/*
 * Search filter request whose fields stay null unless set, except for a few that get defaults when
 * the object is built.
 */
package com.dalvodor.m.model.request;

import android.os.Build;

import com.dalvodor.m.config.DalvodorConfig;

public class HouseSearchRequest extends BaseRequest{
	public String usage;
	public String area;
	public String price;
	public String actual;
	public String floor;
	public String hell;
	public String personal;

	public String lou_pan;
	public String star;
	public String business;
	public String decorate;

	public String product_ids;
	public String tag;

	public String keyword;
	/**
	 * ad and no_recommends start at 0, not null.
	 */
	public int ad = 0;
	public int no_recommends = 0;
	public String min_price;
	public String max_price;
	public String min_area;
	public String max_area;
	public String sort;
	public String sale_type;
	public String sale_type2;
	public String sale_status;
	public String default_sort;
	/**
	 * device_id, now_city_id and brand are read once at construction, from DalvodorConfig and
	 * Build.MANUFACTURER, and are not refreshed later.
	 */
	public String device_id = DalvodorConfig.getUUID();
	public String now_city_id = DalvodorConfig.getLocationCity();
	public String region;
	public String brand=Build.MANUFACTURER;
}
