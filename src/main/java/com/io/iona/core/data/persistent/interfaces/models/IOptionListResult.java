/*
 * Pairs a key of any type with a map of named values, both of which can be set.
 */
package com.io.iona.core.data.persistent.interfaces.models;

import java.util.Map;

public interface IOptionListResult {
	Object getKey();
	void setKey(Object key);
	Map<String, Object> getValues();
	void setValues(Map<String, Object> values);
}
