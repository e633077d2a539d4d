/*
 * Chooses between inserting and updating a record, depending on whether the primary key values in
 * the incoming transfer object have changed. All persistence work is delegated to the supplied
 * Insert and Update instances.
 */
package com.io.iona.core.data.persistent.abstracts;

import com.io.iona.core.data.annotations.WithModelID;
import com.io.iona.core.data.interfaces.models.IDataSource;
import com.io.iona.core.data.interfaces.models.IDataUtility;

import java.io.Serializable;

public abstract class Upsert<DM, DTO, DR extends IDataUtility, DS extends IDataSource<DM, DTO>>
		implements Serializable {

	private static final long serialVersionUID = -6480566313552860985L;

	private Update<DM, DTO, DR, DS> updateInstance;

	private Insert<DM, DTO, DR, DS> insertInstance;

	public Upsert(Update<DM, DTO, DR, DS> updateInstance, Insert<DM, DTO, DR, DS> insertInstance) {
		this.updateInstance = updateInstance;
		this.insertInstance = insertInstance;
	}

	public <O> O execute(DR dataUtility, DS dataSource) throws Exception {

        // The transfer object class is read from the insert instance's resolver; the Update's
        // resolver is not consulted here.
        Class<?> dataTransferObjectClass = insertInstance.dataTypeResolver.getDataTransferObjectClass();
        if (dataTransferObjectClass.isAnnotationPresent(WithModelID.class)) {
            boolean isPKFieldValuesChanged = dataUtility.isMutablePrimaryKeys(dataSource.getModelID(),
                    dataSource.getDataTransferObject());
            // A reported key change routes to insert, which does not remove the record under the
            // old model ID. Otherwise, and whenever the class lacks WithModelID, update runs, and
            // it throws DataNotFoundException if the model ID matches nothing.
            if (isPKFieldValuesChanged) {
                return insertInstance.execute(dataUtility, dataSource);
            } else {
                return updateInstance.execute(dataUtility, dataSource);
            }
        } else {
            return updateInstance.execute(dataUtility, dataSource);
        }
	}
}
