/*
 * Pre-delete hook with a void return, so it can act only by side effects or by throwing.
 */
package com.io.iona.core.data.persistent.interfaces.actionflow;

import com.io.iona.core.data.interfaces.models.IDataSource;
import com.io.iona.core.data.interfaces.models.IDataUtility;

public interface BeforeDelete<DM, DTO, DR extends IDataUtility, DS extends IDataSource<DM, DTO>> {
	void beforeDelete(DR dataRepository, DS dataSource) throws Exception;
}
