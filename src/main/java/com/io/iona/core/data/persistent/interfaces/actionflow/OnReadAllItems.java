/*
 * Read-all item hook that takes the repository, the data source and a paging parameter, and
 * returns a List of DM values.
 */
package com.io.iona.core.data.persistent.interfaces.actionflow;

import com.io.iona.core.data.interfaces.models.IDataSource;
import com.io.iona.core.data.interfaces.models.IDataUtility;
import com.io.iona.core.pagination.abstracts.PagingParameter;

import java.util.List;

public interface OnReadAllItems<DM, DTO, DR extends IDataUtility, DS extends IDataSource<DM, DTO>, P extends PagingParameter<?, ?>> {
	/**
	 * OnReadAll extends this interface, so this method is also part of any OnReadAll
	 * implementation.
	 */
	List<DM> onReadAllItems(DR dataRepository, DS dataSource, P parameter) throws Exception;
}
