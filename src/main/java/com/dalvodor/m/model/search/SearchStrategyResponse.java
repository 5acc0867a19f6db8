/*
 * Search result entry for one strategy, whose equality depends only on id.
 */
package com.dalvodor.m.model.search;

import com.dalvodor.m.model.BaseInfo;

public class SearchStrategyResponse extends BaseInfo {

	public int id;
	public int special_collection_id;
	public int recommend_type;

	public String cover_url;
	public String content;
	public String view_number;
	public String strategy_type_id;
	public String online_at;
	public String title;

	/**
	 * Equal only when the other object is a SearchStrategyResponse with a non-zero id matching
	 * this id. Two objects with id 0 are therefore unequal, and any other type returns false.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof SearchStrategyResponse) {
			int temp_id = ((SearchStrategyResponse) o).id;
			if (temp_id == 0)
				return false;
			if (this.id == temp_id)
				return true;
		}
		return false;
	}
}
