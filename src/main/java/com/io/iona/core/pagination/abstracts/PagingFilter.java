package com.io.iona.core.pagination.abstracts;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.io.iona.core.pagination.enums.LogicalOperator;
import com.io.iona.core.pagination.interfaces.IPagingFilter;
import com.io.iona.core.pagination.models.FilterComponent;
import com.io.iona.core.pagination.models.FilterComposite;

import java.util.List;
import java.util.Map;

public abstract class PagingFilter<R, B> implements IPagingFilter<R, B> {

	private static final String COMPONENT_MARK = "components";

	/**
	 * A field name is a property path such as p.name, the only form that is put into a query as
	 * it is.
	 */
	public static final String FIELD_NAME = "\\w+(\\.\\w+)*";
	
	@Override
	public final R build(List<Map<String, Object>> filters, LogicalOperator defaultLogicalOperator, R result, B builder) throws Exception {

		ObjectMapper mapper = new ObjectMapper();

		R subfilter;
		LogicalOperator logicalOperator = LogicalOperator.DEFAULT;
		for (Map<String, Object> filter : filters) {			
			if (isFilterComponentExist(filter)) {
				String stringFilterComposite = mapper.writeValueAsString(filter);
				FilterComposite filterComposite = mapper.readValue(stringFilterComposite, FilterComposite.class);

				subfilter = build(filterComposite.getComponents(), filterComposite.getOperator(), getNewResultInstance(), builder);
				result = appendSubfilter(logicalOperator, subfilter, result, builder);
			}
			else {
				String stringFilterComponent = mapper.writeValueAsString(filter);
				FilterComponent filterComponent = mapper.readValue(stringFilterComponent, FilterComponent.class);
				
				result = appendFilterComponent(logicalOperator, filterComponent, result, builder);
			}
			
			logicalOperator = defaultLogicalOperator;  // First Filter should only contain Default Logical Operator (which is empty). Next Filters should use Logical Operator based on Default Logical Operator
		} // Close Loop to fill query filter
		
		return result;
	}
	
	/**
	 * Method to know if Filter Component exist or not. If exist would return TRUE otherwise FALSE
	 *
	 * @param  filter Filter
	 * @return boolean
	 */	
	@Override
	public final boolean isFilterComponentExist(Map<String, Object> filter) {
		return filter.entrySet().stream().anyMatch(filterEntry -> COMPONENT_MARK.equals(filterEntry.getKey()));
	}	

}
