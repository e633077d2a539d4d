/*
 * Read-only view of a paging request: filter, order, page size, page number.
 */
package com.io.iona.core.pagination.interfaces;

public interface IPagingParameter<R> {
	R getFilter() throws Exception;

	String getOrderby();

	Integer getPageTotalRows();

	Integer getPageNumber();
}
