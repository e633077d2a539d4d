/*
 * Groups filter conditions under one logical operator, matching a filter entry such as
 * {"operator":"OR","components":[...]}.
 */
package com.io.iona.core.pagination.models;

import com.io.iona.core.pagination.enums.LogicalOperator;

import java.util.List;
import java.util.Map;

public class FilterComposite {

	private LogicalOperator operator;
	/**
	 * Components are kept as raw maps keyed like FilterComponent's fields, not as FilterComponent
	 * objects.
	 */
	private List<Map<String, Object>> components;

	public LogicalOperator getOperator() {
		return operator;
	}

	public void setOperator(LogicalOperator operator) {
		this.operator = operator;
	}

	public List<Map<String, Object>> getComponents() {
		return components;
	}

	public void setComponents(List<Map<String, Object>> components) {
		this.components = components;
	}
}
