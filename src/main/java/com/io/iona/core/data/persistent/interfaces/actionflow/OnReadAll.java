/*
 * Extends OnReadAllItems, so an implementer supplies both the list of DM items and a separate
 * total count.
 */
package com.io.iona.core.data.persistent.interfaces.actionflow;

import com.io.iona.core.data.interfaces.models.IDataSource;
import com.io.iona.core.data.interfaces.models.IDataUtility;
import com.io.iona.core.pagination.abstracts.PagingParameter;

public interface OnReadAll<DM, DTO, DR extends IDataUtility, DS extends IDataSource<DM, DTO>, P extends PagingParameter<?, ?>> extends OnReadAllItems<DM, DTO, DR, DS, P> {
	/**
	 * The total is an int, so it cannot hold counts above Integer.MAX_VALUE.
	 */
	int onReadAllTotalItems(DR dataRepository, DS dataSource, P parameter) throws Exception;
}
