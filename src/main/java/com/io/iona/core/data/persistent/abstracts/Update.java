/*
 * Updates a stored record through optional before, on and after hooks and returns the outcome as a
 * map carrying the model ID. A second entry point switches to delete-then-insert when the primary
 * key values in the transfer object have changed. Hooks are found by interface checks on the
 * implementor. When a hook is absent, the code falls back to this class's own onUpdate and to
 * plain model mapping.
 */
package com.io.iona.core.data.persistent.abstracts;

import com.io.iona.core.data.abstracts.DataTypeResolver;
import com.io.iona.core.data.annotations.WithModelID;
import com.io.iona.core.data.interfaces.models.IDataSource;
import com.io.iona.core.data.interfaces.models.IDataUtility;
import com.io.iona.core.data.persistent.exceptions.DataNotFoundException;
import com.io.iona.core.data.persistent.interfaces.actionflow.AfterUpdate;
import com.io.iona.core.data.persistent.interfaces.actionflow.BeforeUpdate;
import com.io.iona.core.data.persistent.interfaces.actionflow.OnUpdate;
import com.io.iona.core.data.persistent.interfaces.models.ISoftDelete;
import com.io.iona.core.enums.ActionFlow;
import com.io.iona.core.enums.OperationMode;

import java.io.Serializable;

public abstract class Update<DM, DTO, DR extends IDataUtility, DS extends IDataSource<DM, DTO>>
		implements Serializable, OnUpdate<DM, DTO, DR, DS> {

    public DataTypeResolver<DM, DTO> dataTypeResolver;

	private static final long serialVersionUID = 7221280494250028005L;

	private Object implementor;

	public <O extends DataTypeResolver<DM, DTO>> Update(O implementor) {
		this.implementor = implementor;
		dataTypeResolver = implementor;
	}

	@SuppressWarnings("unchecked")
	public <O> O execute(DR dataUtility, DS dataSource) throws DataNotFoundException, Exception {

		// The lookup only proves that the record exists. The old model is not stored on the data
		// source, unlike in Delete and ViewDetail, so hooks see only the new model.
		DM oldDataModel = dataUtility.findByModelID(dataTypeResolver.getDataModelClass(), dataSource.getModelID());
		if (oldDataModel == null)
			throw new DataNotFoundException();

		// The incoming transfer object is mapped into a fresh model, which becomes the data
		// source's model for every hook that follows.
		DM dataModel = dataUtility.getModelMapper().map(dataSource.getDataTransferObject(),
				dataTypeResolver.getDataModelClass());
		dataSource.setDataModel(dataModel);

        // The mode is set before any hook runs. Models that implement ISoftDelete get SOFT_DELETE,
        // and all others get DEFAULT.
        OperationMode operationMode = OperationMode.DEFAULT;
        if (ISoftDelete.class.isAssignableFrom(dataTypeResolver.getDataModelClass())){
            operationMode = OperationMode.SOFT_DELETE;
        }
        dataSource.setOperationMode(operationMode);

		// execute before update flow
		if (implementor instanceof BeforeUpdate) {
			((BeforeUpdate<DM, DTO, DR, DS>) implementor).beforeUpdate(dataUtility, dataSource);
		}

		// execute update flow
		DM onActionResult = null;
		if (implementor instanceof OnUpdate) {
			onActionResult = ((OnUpdate<DM, DTO, DR, DS>) implementor).onUpdate(dataUtility, dataSource);
		} else {
			onActionResult = onUpdate(dataUtility, dataSource);
		}
		// The on-stage result is stored under ON_UPDATE before the after stage, so an AfterUpdate
		// implementation can read it from the data source.
		dataSource.setResult(ActionFlow.ON_UPDATE, onActionResult);

		// execute after update flow
		DTO afterActionResult = null;
		if (implementor instanceof AfterUpdate) {
			afterActionResult = ((AfterUpdate<DM, DTO, DR, DS>) implementor).afterUpdate(dataUtility, dataSource);
		} else {
			// Without an AfterUpdate hook, the on-stage model is mapped straight to the transfer
			// object class.
			afterActionResult = dataUtility.getModelMapper().map(onActionResult,
					dataTypeResolver.getDataTransferObjectClass());
		}

		return (O) dataUtility.convertToMapWithModelID(dataTypeResolver.getDataModelClass(), afterActionResult);
	}

	/**
	 * Chooses between a plain update and delete-then-insert. The key check is made only for
	 * transfer object classes annotated WithModelID. When isMutablePrimaryKeys reports a change
	 * between the model ID and the incoming object, the old record is deleted and the new one
	 * inserted. Otherwise the normal update path runs.
	 */
	public <O> O execute(Delsert<DM, DTO, DR, DS> delsert, DR dataUtility, DS dataSource) throws Exception {

        Class<?> dataTransferObjectClass = dataTypeResolver.getDataTransferObjectClass();
        if (dataTransferObjectClass.isAnnotationPresent(WithModelID.class)) {

            // when the primary key values have changed, delete and re-insert instead of updating
            boolean isPKFieldValuesChanged = dataUtility.isMutablePrimaryKeys(dataSource.getModelID(),
                    dataSource.getDataTransferObject());
            if (isPKFieldValuesChanged) {
                return delsert.execute(dataUtility, dataSource);
            } else {
                return execute(dataUtility, dataSource);
            }

        } else {
            // Without the annotation, the key check is skipped entirely.
            return execute(dataUtility, dataSource);
        }
	}

}
