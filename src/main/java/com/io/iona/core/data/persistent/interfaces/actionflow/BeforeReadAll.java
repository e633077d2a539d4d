/*
 * Pre-read-all hook with a void return that receives the repository, the data source and a paging
 * parameter, and acts only by side effects or by throwing.
 */
package com.io.iona.core.data.persistent.interfaces.actionflow;

import com.io.iona.core.data.interfaces.models.IDataSource;
import com.io.iona.core.data.interfaces.models.IDataUtility;
import com.io.iona.core.pagination.abstracts.PagingParameter;

public interface BeforeReadAll<DM, DTO, DR extends IDataUtility, DS extends IDataSource<DM, DTO>, P extends PagingParameter<?, ?>> {
	void beforeReadAll(DR dataRepository, DS dataSource, P parameter) throws Exception;
}
