/*
 * Read-all hook that receives the repository, the data source and a paging parameter, and returns
 * a List of DTO values.
 */
package com.io.iona.core.data.persistent.interfaces.actionflow;

import com.io.iona.core.data.interfaces.models.IDataSource;
import com.io.iona.core.data.interfaces.models.IDataUtility;
import com.io.iona.core.pagination.abstracts.PagingParameter;

import java.util.List;

public interface AfterReadAll<DM, DTO, DR extends IDataUtility, DS extends IDataSource<DM, DTO>, P extends PagingParameter<?, ?>> {
	/**
	 * P may be any PagingParameter subtype, so implementations get the caller's concrete parameter
	 * type.
	 */
	List<DTO> afterReadAll(DR dataRepository, DS dataSource, P parameter) throws Exception;
}
