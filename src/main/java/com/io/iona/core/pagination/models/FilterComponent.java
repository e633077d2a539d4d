/*
 * Bean matching one entry of the JSON filter parameter, such as
 * {"fieldname":"p.id","operator":"EQUAL","value":2}: a field path, an operator and the value
 * compared against.
 */
package com.io.iona.core.pagination.models;

import com.io.iona.core.pagination.enums.ComparisonOperator;

public class FilterComponent {

	private String fieldname;
	private ComparisonOperator operator;
	/**
	 * An Object, since JSON gives numbers and strings alike.
	 */
	private Object value;

	public String getFieldname() {
		return fieldname;
	}

	public void setFieldname(String fieldname) {
		this.fieldname = fieldname;
	}

	public ComparisonOperator getOperator() {
		return operator;
	}

	public void setOperator(ComparisonOperator operator) {
		this.operator = operator;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
