/*
 * Insert hook that takes the repository and data source and returns a DM value rather than a DTO.
 */
package com.io.iona.core.data.persistent.interfaces.actionflow;

import com.io.iona.core.data.interfaces.models.IDataSource;
import com.io.iona.core.data.interfaces.models.IDataUtility;

public interface OnInsert<DM, DTO, DR extends IDataUtility, DS extends IDataSource<DM, DTO>> {
	DM onInsert(DR dataRepository, DS dataSource) throws Exception;
}
