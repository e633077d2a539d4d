/*
 * One option list entry, serialized as {"key":2,"values":{"text":"n2"}}: the key value and the
 * other DTO fields by name.
 */
package com.io.iona.implementations.data.persistent;

import com.io.iona.core.data.persistent.interfaces.models.IOptionListResult;

import java.util.Map;

public class DefaultOptionListResult implements IOptionListResult {

	private Object key;
	/**
	 * Field name to value.
	 */
	private Map<String, Object> values;

	@Override
	public Object getKey() {
		return key;
	}

	@Override
	public void setKey(Object key) {
		this.key = key;
	}

	@Override
	public Map<String, Object> getValues() {
		return values;
	}

	@Override
	public void setValues(Map<String, Object> values) {
		this.values = values;
	}
}
