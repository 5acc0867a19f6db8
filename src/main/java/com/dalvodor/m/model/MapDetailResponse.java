/*
 * Point-of-interest search result: status and paging fields plus a list of PoisBean entries, each
 * with a name, location, distance and an untyped address.
 */
package com.dalvodor.m.model;

import java.util.List;

public class MapDetailResponse extends BaseInfo {

	public String status;
	public String info;
	public String infocode;
	public String count;
	public int pageCount;
	public List<PoisBean> pois;

	public static class PoisBean extends BaseInfo {

		public String type;
		public String name;
		public String id;
		public String location;
		public String distance;
		public Object address;
	}
}
