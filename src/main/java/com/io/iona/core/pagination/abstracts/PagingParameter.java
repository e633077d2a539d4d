/*
 * Holds a raw paging request of JSON filter, order-by text, page size and page number, and turns
 * the filter into a result of type R through an IPagingFilter chosen by class. Subclasses supply
 * the no-argument getFilter of IPagingParameter, as DefaultPagingParameter does, by calling the
 * three-argument getFilter here.
 */
package com.io.iona.core.pagination.abstracts;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Strings;
import com.io.iona.core.pagination.enums.LogicalOperator;
import com.io.iona.core.pagination.interfaces.IPagingFilter;
import com.io.iona.core.pagination.interfaces.IPagingParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class PagingParameter<R,B> implements IPagingParameter<R> {
	
	/**
	 * An item is a dotted field name plus an optional ASC or DESC in any case; ORDER_BY allows a
	 * comma-separated list, so "p.name DESC, id" matches while "name desc desc" does not.
	 */
	private static final String ORDER_ITEM = PagingFilter.FIELD_NAME + "(\\s+(?i:asc|desc))?";
	private static final String ORDER_BY = "\\s*" + ORDER_ITEM + "(\\s*,\\s*" + ORDER_ITEM + ")*\\s*";

	private String filter;
	private String orderby;
	private Integer pageTotalRows;
	private Integer pageNumber;

	public PagingParameter(String filter, String orderby, Integer pageTotalRows, Integer pageNumber) {
		this.filter = filter;
		this.orderby = orderby;
		this.pageTotalRows = pageTotalRows;
		this.pageNumber = pageNumber;
	}
	
	public final R getFilter(Class<? extends IPagingFilter<R, B>> pagingFilterClass, R result, B builder) throws Exception {
		
		ObjectMapper mapper = new ObjectMapper();
		
		// A null or empty filter becomes an empty list, so build returns the given result
		// unchanged; otherwise the text must be a JSON array of objects.
		List<Map<String, Object>> listFilter = Strings.isNullOrEmpty(filter) ? new ArrayList<Map<String, Object>>() : mapper.readValue(filter, List.class);

		IPagingFilter<R, B> pagingFilter = pagingFilterClass.newInstance();
		return pagingFilter.build(listFilter, LogicalOperator.DEFAULT, result, builder);
	}

	@Override
	public String getOrderby() {
		// Text from the first semicolon on is dropped before validation, so "name; x" is checked
		// and returned as "name"; null or empty orders come back as they are.
		String order = orderby != null && orderby.contains(";") ? orderby.substring(0, orderby.indexOf(";")) : orderby;
		// An order is a list of field names, each with an optional ASC or DESC.
		if (!Strings.isNullOrEmpty(order) && !order.matches(ORDER_BY))
			throw new IllegalArgumentException("Invalid order by: " + order);
		return order;
	}	

	@Override
	public Integer getPageTotalRows() {
		return pageTotalRows;
	}

	@Override
	public Integer getPageNumber() {
		return pageNumber;
	}
}
