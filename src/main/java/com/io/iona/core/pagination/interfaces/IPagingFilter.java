/*
 * Contract for turning filter maps into a result R with a helper B: build walks the list, calling
 * appendFilterComponent for plain conditions and appendSubfilter for nested groups, which start
 * from getNewResultInstance.
 */
package com.io.iona.core.pagination.interfaces;

import com.io.iona.core.pagination.enums.LogicalOperator;
import com.io.iona.core.pagination.models.FilterComponent;

import java.util.List;
import java.util.Map;

public interface IPagingFilter<R, B> {

	R getNewResultInstance();

	R build(List<Map<String, Object>> filters, LogicalOperator defaultLogicalOperator, R result, B builder) throws Exception;

	R appendSubfilter(LogicalOperator logicalOperator, R subfilter, R result, B builder) throws Exception;

	R appendFilterComponent(LogicalOperator logicalOperator, FilterComponent filterComponent, R result, B builder) throws Exception;

	boolean isFilterComponentExist(Map<String, Object> filter);

}
