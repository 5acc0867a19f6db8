/*
 * Deprecated holder of a product id, a money string and five lists of FloorInfo2; getDiscountMoney
 * always returns null.
 */
package com.dalvodor.m.model;

import java.util.List;

@Deprecated
public class Floor {
	public String product_id;
	public String exclusive_money;
	public List<FloorInfo2> one;
	public List<FloorInfo2> two;
	public List<FloorInfo2> three;
	public List<FloorInfo2> all;
	public List<FloorInfo2> more;

	public String getDiscountMoney() {
		return null;
	}

}
