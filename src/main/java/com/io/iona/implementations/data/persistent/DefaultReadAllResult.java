/*
 * One page of list results together with the count of all matching rows.
 */
package com.io.iona.implementations.data.persistent;

import com.io.iona.core.data.persistent.interfaces.models.IReadAllResult;

import java.util.List;
import java.util.Map;

public class DefaultReadAllResult implements IReadAllResult {

	private List<Map<String, Object>> items;
	/**
	 * Counts every row the filter matches, not just this page: readAll with top 1 over two matches
	 * still reports 2.
	 */
	private int totalItems;

	@Override
	public List<Map<String, Object>> getItems() {
		return items;
	}

	@Override
	public void setItems(List<Map<String, Object>> items) {
		this.items = items;
	}

	@Override
	public int getTotalItems() {
		return totalItems;
	}

	@Override
	public void setTotalItems(int totalItems) {
		this.totalItems = totalItems;
	}
}
