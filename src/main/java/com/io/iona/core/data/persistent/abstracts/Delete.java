package com.io.iona.core.data.persistent.abstracts;

import com.io.iona.core.data.abstracts.DataTypeResolver;
import com.io.iona.core.data.interfaces.models.IDataSource;
import com.io.iona.core.data.interfaces.models.IDataUtility;
import com.io.iona.core.data.persistent.exceptions.DataNotFoundException;
import com.io.iona.core.data.persistent.interfaces.actionflow.AfterDelete;
import com.io.iona.core.data.persistent.interfaces.actionflow.BeforeDelete;
import com.io.iona.core.data.persistent.interfaces.actionflow.OnDelete;
import com.io.iona.core.data.persistent.interfaces.models.ISoftDelete;
import com.io.iona.core.enums.ActionFlow;
import com.io.iona.core.enums.OperationMode;

import java.io.Serializable;

/**
 * Abstract class for delete data
 *
 * @param <DM> A data model class instance
 * @param <DTO> A data transfer object class instance
 * @param <DR> A data utility class instance
 * @param <DS> A data source interface for passing data on action flow
 */
public abstract class Delete<DM, DTO, DR extends IDataUtility, DS extends IDataSource<DM, DTO>>
		implements Serializable, OnDelete<DM, DTO, DR, DS> {

	public DataTypeResolver<DM, DTO> dataTypeResolver;

	private static final long serialVersionUID = -7037074231502171913L;

	private Object implementor;

	/**
	 * Initialize by {@link DataTypeResolver} object and object of implementor
	 *
	 * @param implementor Implementor object
	 */
	public <O extends DataTypeResolver<DM, DTO>> Delete(O implementor) {
		this.implementor = implementor;
		dataTypeResolver = implementor;
	}

	/**
	 * Execute delete action
	 *
	 * @param dataUtility Data utility object pass into action flow
	 * @param dataSource Data source object pass into action flow
	 * @return The after-action DTO converted to a map with the model ID
	 */
	@SuppressWarnings("unchecked")
	public <O> O execute(DR dataUtility, DS dataSource) throws Exception {

		// The stored record must exist before any hook runs. A null lookup throws
		// DataNotFoundException and no hook is called.
		DM oldDataModel = dataUtility.findByModelID(dataTypeResolver.getDataModelClass(), dataSource.getModelID());
		if (oldDataModel == null)
			throw new DataNotFoundException();
		// Hooks read the record being deleted from the data source, so it is set before
		// BeforeDelete.
		dataSource.setDataModel(oldDataModel);

        OperationMode operationMode = OperationMode.DEFAULT;
        // Soft-delete mode depends only on whether the model class implements ISoftDelete. It is
        // set before any hook so all of them see it.
        if (ISoftDelete.class.isAssignableFrom(dataTypeResolver.getDataModelClass())){
            operationMode = OperationMode.SOFT_DELETE;
        }
        dataSource.setOperationMode(operationMode);

        // execute BeforeDelete flow
		if (implementor instanceof BeforeDelete) {
			((BeforeDelete<DM, DTO, DR, DS>) implementor).beforeDelete(dataUtility, dataSource);
		}

		// execute OnDelete flow
		DM onActionResult = null;
		// An implementor that supplies OnDelete takes precedence over this class's own onDelete.
		if (implementor instanceof OnDelete) {
			onActionResult = ((OnDelete<DM, DTO, DR, DS>) implementor).onDelete(dataUtility, dataSource);
		} else {
			onActionResult = onDelete(dataUtility, dataSource);
		}
		// Stored so AfterDelete can read the OnDelete result from the data source.
		dataSource.setResult(ActionFlow.ON_DELETE, onActionResult);

		// execute AfterDelete flow
		DTO afterActionResult = null;
		if (implementor instanceof AfterDelete) {
			afterActionResult = ((AfterDelete<DM, DTO, DR, DS>) implementor).afterDelete(dataUtility, dataSource);
		} else {
			// Without AfterDelete, the OnDelete result is mapped straight to the DTO class.
			afterActionResult = dataUtility.getModelMapper().map(onActionResult,
					dataTypeResolver.getDataTransferObjectClass());
		}
		// O is unchecked. Callers actually receive the map built by convertToMapWithModelID.
		return (O) dataUtility.convertToMapWithModelID(dataTypeResolver.getDataModelClass(), afterActionResult);
	}

}
