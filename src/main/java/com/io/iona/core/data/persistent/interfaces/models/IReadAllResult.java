/*
 * Holds a list of items, each a string-keyed map, along with a separately set int total count.
 */
package com.io.iona.core.data.persistent.interfaces.models;

import java.util.List;
import java.util.Map;

public interface IReadAllResult {
	List<Map<String, Object>> getItems();
	void setItems(List<Map<String, Object>> items);
	int getTotalItems();
	void setTotalItems(int totalItems);
}
