/*
 * Builds sample filter maps, serialises them to JSON, wraps them in a DefaultPagingParameter and
 * prints its filter, order, page size and page number. getData makes one condition and
 * getMultiData an OR group of two; execute uses getFilterWithMultipleSubfilter, which ANDs two
 * such groups, so the printed filter has the shape " ( ( Test1op1 OR Test2op2 ) AND ( Test3op3 OR
 * Test4op4 ) ) ", with op standing for the comparison text.
 */
package com.io.iona.demo;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.io.iona.core.pagination.enums.ComparisonOperator;
import com.io.iona.core.pagination.enums.LogicalOperator;
import com.io.iona.implementations.pagination.DefaultPagingParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemoPagingParameter {
	
	public static void execute () throws Exception {
		
		ObjectMapper objectMapper = new ObjectMapper();
		
		// "test_only" is a single field name, so getOrderby accepts and returns it unchanged.
		String orderby	= "test_only";
		List<Map<String, Object>> filter = DemoPagingParameter.getFilterWithMultipleSubfilter();
		// The four-argument constructor leaves isPlainFilter false, so getFilter parses this JSON
		// rather than returning it.
		DefaultPagingParameter pagingParameter = new DefaultPagingParameter(objectMapper.writeValueAsString(filter), orderby, 10, 1);
		
		System.out.println("Filter : ");
		System.out.println(pagingParameter.getFilter());
		System.out.println("Order By : ");
		System.out.println(pagingParameter.getOrderby());
		System.out.println("Page Total Rows : ");
		System.out.println(pagingParameter.getPageTotalRows());
		System.out.println("Page Number : ");
		System.out.println(pagingParameter.getPageNumber());
	}

	public static Map<String, Object> getData(int id) {
		Map<String, Object> component = new HashMap<String, Object>();
		// Field names Test1, Test2 and so on follow the id, so each condition can be told apart in
		// the printed output.
		component.put("fieldname", new StringBuilder("Test").append(id).toString());
		component.put("operator", ComparisonOperator.EQUAL);
		component.put("value", id);

		return component;
	}

	public static Map<String, Object> getMultiData(int id1, int id2) {
		List<Map<String, Object>> listComponent = new ArrayList<>();
		listComponent.add(getData(id1));
		listComponent.add(getData(id2));

		Map<String, Object> filterComposite = new HashMap<String, Object>();
		filterComposite.put("operator", LogicalOperator.OR);
		// The "components" key is what makes build treat this map as a nested group rather than a
		// single condition.
		filterComposite.put("components", listComponent);

		return filterComposite;
	}

	public static List<Map<String, Object>> getSingleFilter() {
		List<Map<String, Object>> filter = new ArrayList<>();
		filter.add(getData(1));

		return filter;
	}

	public static List<Map<String, Object>> getFilterWithSubfilter() {
		List<Map<String, Object>> filter = new ArrayList<>();
		filter.add(getMultiData(1, 2));

		return filter;
	}

	public static List<Map<String, Object>> getFilterWithMultipleSubfilter() {
		List<Map<String, Object>> listComponent = new ArrayList<>();
		listComponent.add(getMultiData(1, 2));
		listComponent.add(getMultiData(3, 4));

		Map<String, Object> filterComposite = new HashMap<String, Object>();
		filterComposite.put("operator", LogicalOperator.AND);
		filterComposite.put("components", listComponent);

		List<Map<String, Object>> filter = new ArrayList<>();
		filter.add(filterComposite);

		return filter;
	}
}
