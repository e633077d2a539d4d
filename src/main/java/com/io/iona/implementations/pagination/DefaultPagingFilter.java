/*
 * Renders filters as SQL-like text in a String: each condition becomes "op field, comparison,
 * value" plus a space, and each nested group "op (...) ", with op empty for the first item of any
 * list.
 */
package com.io.iona.implementations.pagination;

import com.io.iona.core.pagination.abstracts.PagingFilter;
import com.io.iona.core.pagination.enums.LogicalOperator;
import com.io.iona.core.pagination.models.FilterComponent;

import java.io.Serializable;
import java.util.Objects;

public class DefaultPagingFilter extends PagingFilter<String, StringBuilder> implements Serializable {

	private static final long serialVersionUID = -7268147185033452820L;
	
	@Override
	public String getNewResultInstance() {
		// Nested groups start from empty text, so their first condition begins with just a space.
		return "";
	}

	@Override
	public String appendSubfilter(LogicalOperator operator, String subfilter, String result, StringBuilder builder) throws Exception {
		builder = new StringBuilder();
		builder.append(operator.toString());
		builder.append(" (");
		builder.append(subfilter);
		builder.append(") ");
		
		result += builder.toString();
		
		return result;
	}

	@Override
	public String appendFilterComponent(LogicalOperator operator, FilterComponent component, String result, StringBuilder builder) throws Exception {
		if (result == null)
			result = "";

		// The field name goes into the text unquoted, so only dotted word names pass: "p.name"
		// passes while "name OR 1" throws.
		if (!component.getFieldname().matches(FIELD_NAME))
			throw new Exception("Invalid field name: " + component.getFieldname());

		builder = new StringBuilder();
		builder.append(operator.toString());
		builder.append(" ");

		switch (component.getOperator()) {
		case LIKE:
			builder.append(component.getFieldname());
			// The value is wrapped in % on both sides, so it matches anywhere in the field; a null
			// value yields LIKE('%%').
			builder.append(" LIKE('%");
			// Single quotes are doubled so the value cannot close the SQL literal
			builder.append(Objects.toString(component.getValue(), "").replace("'", "''"));
			builder.append("%')");
			break;

		default:
			builder.append(component.getFieldname());
			builder.append(component.getOperator().toString());
			// Integers go in unquoted, e.g. Test1, comparison, 1; any other value is quoted with
			// single quotes doubled, so O'Brien becomes 'O''Brien'.
			if (component.getValue() instanceof Integer) {
				builder.append(component.getValue());
			}
			else {
				builder.append("'");
				builder.append(String.valueOf(component.getValue()).replace("'", "''"));
				builder.append("'");
			}
			break;
		}
		builder.append(" ");
		
		result += builder.toString();
		
		return result;
	}
}
