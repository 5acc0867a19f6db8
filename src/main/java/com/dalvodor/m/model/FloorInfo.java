/*
 * Deprecated, serializable listing model whose public fields are plain data and whose methods turn
 * them into display strings. The integer codes sale_type2, sale_method and is_measured drive the
 * boolean checks, and a string field counts as present only when it is non-empty and not "0". The
 * line builders gather the non-empty parts in a list and join them with two spaces, so a missing
 * part leaves no gap.
 */
package com.dalvodor.m.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@Deprecated
public class FloorInfo extends BaseInfo {
	public String title;
	public String usage;
	public String area;
	public String floor;
	public String orientation;
	public String down;
	public String save_money;
	public String down_payment; // 首付
	public String origin_price;
	public String shop_price;
	public String floor_structure;
	public String floor_pos;
	public int current_floor;
	public Object product_id;
	public int is_measured;
	public String sale_status_name;
	public String sale_info;
	public String decorate;

	/**
	 * sale_type2 of 1 makes isXin true and 2 makes isWei true; any other value makes both false.
	 */
	public boolean isXin() {
		return 1 == sale_type2;
	}

	public boolean isWei() {
		return 2 == sale_type2;
	}

	public int sale_type2;

	public int sale_method;

	/**
	 * sale_method 2 makes isXian true and 1 makes isQi true; any other value matches neither.
	 */
	public boolean isXian() {
		return 2 == sale_method;
	}

	public boolean isQi() {
		return 1 == sale_method;
	}

	public boolean isCe() {
		return 1 == is_measured;
	}

	/**
	 * Picks one of two fixed labels from sale_method, or a placeholder when sale_method is neither
	 * 1 nor 2.
	 */
	public String getXian() {
		if (isXian()) {
			return "现房";
		} else if (isQi()) {
			return "期房";
		}
		return "？？";
	}

	public boolean hasSheng() {
		return !TextUtils.isEmpty(save_money) && !"0".equals(save_money);
	}

	public String getSheng() {
		// Does not test hasSheng itself; a null save_money is formatted as the text "null" inside
		// the label.
		return String.format("省%s万", save_money);
	}

	public boolean hasP() {
		return !TextUtils.isEmpty(shop_price) && !"0".equals(shop_price);
	}

	public String getP() {
		// Repeats the hasP test; an empty or "0" price returns a fixed fallback text instead.
		if (!TextUtils.isEmpty(shop_price) && !"0".equals(shop_price)) {
			return shop_price + "万";
		}
		return "售价待定";
	}

	/**
	 * Same test and fallback as getP, but a present price gets a longer suffix.
	 */
	public String getP__() {
		if (!TextUtils.isEmpty(shop_price) && !"0".equals(shop_price)) {
			return shop_price + "万/套起";
		}
		return "售价待定";
	}

	public String avg_price;

	public boolean hasP1() {
		return !TextUtils.isEmpty(avg_price) && !"0".equals(avg_price);
	}

	/**
	 * Returns an empty string, never null, when hasP1 fails, e.g. avg_price "0" gives "";
	 * otherwise appends a per-square-metre unit.
	 */
	public String getP1() {
		if (!hasP1()) {
			return "";
		}
		return String.format("%s元/㎡", avg_price);
	}

	public String around_price;

	public boolean hasP2() {
		return !TextUtils.isEmpty(around_price) && !"0".equals(around_price);
	}

	public String getP2() {
		if (!hasP2()) {
			return "";
		}
		return String.format("%s元/㎡", around_price);
	}

	public String cover_url;
	public int room;
	public String room_number;
	public int on_sale_number;
	public String assistant_remark;
	public int tail_floor_id; // 尾号楼

	public String cover;

	public int id;

	/**
	 * Joins title and usage with two spaces, skipping empty ones; e.g. title "A" with empty usage
	 * gives "A". getLine2 builds the same string.
	 */
	public String getLine1_1904() {
		List<String> s = new ArrayList<>();
		if (!TextUtils.isEmpty(title)) {
			s.add(title);
		}
		if (!TextUtils.isEmpty(usage)) {
			s.add(usage);
		}
		return TextUtils.join("  ", s.toArray());
	}

	/**
	 * Both branches add the decoration name and then the orientation; when sale_type2 is neither 1
	 * nor 2 the result is an empty string.
	 */
	public String getLine1() {
		List<String> s = new ArrayList<>();
		if (isWei()) {
			if (!TextUtils.isEmpty(getDecorate())) {
				s.add(getDecorate());
			}

			if (!TextUtils.isEmpty(orientation)) {
				s.add(String.format("%s", orientation));
			}
		} else if (isXin()) {
			if (!TextUtils.isEmpty(getDecorate())) {
				s.add(getDecorate());
			}

			if (!TextUtils.isEmpty(orientation)) {
				s.add(String.format("%s", orientation));
			}
		}
		return TextUtils.join("  ", s.toArray());
	}

	/**
	 * Returns decorate_name, or null when it is empty, which the isEmpty checks in getLine1 then
	 * skip.
	 */
	public String getDecorate() {
		if (!TextUtils.isEmpty(decorate_name)) {
			return decorate_name;
		}
		return null;
	}

	public String getLine2() {
		List<String> s = new ArrayList<>();
		if (!TextUtils.isEmpty(title)) {
			s.add(title);
		}
		if (!TextUtils.isEmpty(usage)) {
			s.add(usage);
		}
		return TextUtils.join("  ", s.toArray());
	}

	public boolean hasArea() {
		return !TextUtils.isEmpty(area) && !"0".equals(area);
	}

	public String getArea() {
		if (!TextUtils.isEmpty(area) && !"0".equals(area)) {
			return area + "㎡";
		}
		return "";
	}

	public List<String> floor_taglist;
	public List<String> floor_taglist2;

	/**
	 * Copies at most the first four entries of floor_taglist into a new list, so changing the
	 * result leaves the field untouched; a null field gives an empty list.
	 */
	public List<String> getTags() {
		List<String> tags = new ArrayList<>();
		if (floor_taglist != null) {
			if (floor_taglist.size() <= 4) {
				tags.addAll(floor_taglist);
			} else {
				tags.addAll(floor_taglist.subList(0, 4));
			}
		}
		return tags;
	}

	public String decorate_name;

	/**
	 * Uses blank checks, so whitespace-only names are also skipped; two names are joined by a
	 * fixed separator, one is returned alone, and none gives "".
	 */
	public String getDecorateName() {
		List<String> names = new ArrayList<String>();
		if (StringUtils.isNotBlank(sale_status_name)) {
			names.add(sale_status_name);
		}

		if (StringUtils.isNotBlank(decorate_name)) {
			names.add(decorate_name);
		}
		if (names.size() > 1) {
			return StringUtils.join(names.toArray(), "丨");
		}
		return StringUtils.join(names.toArray(), "");
	}

	public String sale_status;
}
