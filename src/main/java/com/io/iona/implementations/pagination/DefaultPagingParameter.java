/*
 * Paging parameter with a String filter result: by default the JSON filter is rendered through
 * DefaultPagingFilter, and with isPlainFilter set the filter text is returned as given without
 * parsing.
 */
package com.io.iona.implementations.pagination;

import com.io.iona.core.pagination.abstracts.PagingParameter;

import java.io.Serializable;

public class DefaultPagingParameter extends PagingParameter<String,StringBuilder>	 implements Serializable {

	private static final long serialVersionUID = -6567304653983356537L;
	
	/**
	 * Own copy of the filter text, since the one in PagingParameter is private; read only when
	 * isPlainFilter is true.
	 */
	private String filter;
	private boolean isPlainFilter;
	
	public DefaultPagingParameter(boolean isPlainFilter, String filter, String orderby, Integer pageTotalRows, Integer pageNumber) {
		super(filter, orderby, pageTotalRows, pageNumber);
		this.isPlainFilter = isPlainFilter;
		this.filter = filter;
	}

	public DefaultPagingParameter(String filter, String orderby, Integer pageTotalRows, Integer pageNumber) {
		super(filter, orderby, pageTotalRows, pageNumber);
		this.isPlainFilter = false;
		this.filter = filter;
	}
	
	@Override
	public String getFilter() throws Exception {
		
		if (isPlainFilter == false) {
			StringBuilder filterResult = new StringBuilder();
			return getFilter(DefaultPagingFilter.class, "", filterResult);
		}
		else {
			return this.filter;
		}
	}

}
