/*
 * Replaces a record by running a delete and then an insert with the same data utility and data
 * source, and returns the insert's mapped result.
 */
package com.io.iona.core.data.persistent.abstracts;

import com.io.iona.core.data.interfaces.models.IDataSource;
import com.io.iona.core.data.interfaces.models.IDataUtility;

import java.io.Serializable;

public abstract class Delsert<DM, DTO, DR extends IDataUtility, DS extends IDataSource<DM, DTO>>
		implements Serializable {

	private static final long serialVersionUID = 3747662634572502018L;

	private Delete<DM, DTO, DR, DS> deleteInstance;

	private Insert<DM, DTO, DR, DS> insertInstance;

	public Delsert(Delete<DM, DTO, DR, DS> deleteInstance, Insert<DM, DTO, DR, DS> insertInstance) {
		this.deleteInstance = deleteInstance;
		this.insertInstance = insertInstance;
	}

	/**
	 * The delete's return value is discarded. The delete throws DataNotFoundException when the
	 * model ID matches nothing, and then the insert never runs. Both steps share one data source,
	 * so the insert replaces the data model that the delete set.
	 */
	public <O> O execute(DR dataUtility, DS dataSource) throws Exception {

		// execute delete
		deleteInstance.execute(dataUtility, dataSource);
		return insertInstance.execute(dataUtility, dataSource);
	}

}
