/*
 * Insert hook that takes the repository and data source and returns a value of the DTO type.
 */
package com.io.iona.core.data.persistent.interfaces.actionflow;

import com.io.iona.core.data.interfaces.models.IDataSource;
import com.io.iona.core.data.interfaces.models.IDataUtility;

public interface AfterInsert<DM, DTO, DR extends IDataUtility, DS extends IDataSource<DM, DTO>> {
	DTO afterInsert(DR dataRepository, DS dataSource) throws Exception;
}
