/*
 * Lists share kinds, each bound to a fixed integer code returned by getValue. The codes jump from
 * 8 to 15 and then to 17.
 */
package com.dalvodor.m.model.share;

public enum ShareType {
	/**
	 * 分享类型
	 */
	HOUSE_MATCH(1),
	HOUSE_MATCH_RESULT(2),
	PRODUCT_DETAIL(3),
	FLOOR_DETAIL(4),
	STRATEGY_DETAIL(5),
	OPEN_PRODUCT(6),
	HOUSE_QUESTION_LIST(7),
	HOUSE_QUESTION_DETAIL(8),
	STRATEGY_LIST(15),
	PROFESSOR_INFO(17);


	int value;
	ShareType(int index) {
		this.value = index;
	}

	public int getValue() {
		return value;
	}


}
