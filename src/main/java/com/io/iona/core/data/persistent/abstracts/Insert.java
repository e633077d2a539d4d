package com.io.iona.core.data.persistent.abstracts;

import com.io.iona.core.data.abstracts.DataTypeResolver;
import com.io.iona.core.data.interfaces.models.IDataSource;
import com.io.iona.core.data.interfaces.models.IDataUtility;
import com.io.iona.core.data.persistent.interfaces.actionflow.AfterInsert;
import com.io.iona.core.data.persistent.interfaces.actionflow.BeforeInsert;
import com.io.iona.core.data.persistent.interfaces.actionflow.OnInsert;
import com.io.iona.core.data.persistent.interfaces.models.ISoftDelete;
import com.io.iona.core.enums.ActionFlow;
import com.io.iona.core.enums.OperationMode;

import java.io.Serializable;

/**
 * Abstract class for insert data
 *
 * @param <DM> A data model class instance
 * @param <DTO> A data transfer object class instance
 * @param <DR> A data utility class instance
 * @param <DS> A data source interface for passing data on action flow
 */
public abstract class Insert<DM, DTO, DR extends IDataUtility, DS extends IDataSource<DM, DTO>>
		implements Serializable, OnInsert<DM, DTO, DR, DS> {

	public DataTypeResolver<DM, DTO> dataTypeResolver;

	private static final long serialVersionUID = -5573758410218258555L;

	private Object implementor;

	/**
	 * Initialize by {@link DataTypeResolver} object and object of implementor
	 *
	 * @param implementor Implementor object
	 */
	public <O extends DataTypeResolver<DM, DTO>> Insert(O implementor) {
		this.implementor = implementor;
		dataTypeResolver = implementor;
	}

	/**
	 * Execute insert action
	 *
	 * @param dataUtility Data utility object pass into action flow
	 * @param dataSource Data source object pass into action flow
	 * @return The after-action DTO converted to a map with the model ID
	 */
	@SuppressWarnings("unchecked")
	public <O> O execute(DR dataUtility, DS dataSource) throws Exception {

		// The model is built from the incoming DTO before any hook runs, so BeforeInsert sees it
		// through the data source and may change it.
		DM dataModel = dataUtility.getModelMapper().map(dataSource.getDataTransferObject(),
				dataTypeResolver.getDataModelClass());
		dataSource.setDataModel(dataModel);

        OperationMode operationMode = OperationMode.DEFAULT;
        // Soft-delete mode depends only on whether the model class implements ISoftDelete, and it
        // is set before hooks run.
        if (ISoftDelete.class.isAssignableFrom(dataTypeResolver.getDataModelClass())){
            operationMode = OperationMode.SOFT_DELETE;
        }
        dataSource.setOperationMode(operationMode);

        // execute beforeInsert flow
		if (implementor instanceof BeforeInsert) {
			((BeforeInsert<DM, DTO, DR, DS>) implementor).beforeInsert(dataUtility, dataSource);
		}

		// execute onInsert flow
		DM onActionResult = null;
		// An implementor that supplies onInsert takes precedence over this class's own.
		if (implementor instanceof OnInsert) {
			onActionResult = ((OnInsert<DM, DTO, DR, DS>) implementor).onInsert(dataUtility, dataSource);
		} else {
			onActionResult = onInsert(dataUtility, dataSource);
		}
		// Stored so AfterInsert can read the inserted model from the data source.
		dataSource.setResult(ActionFlow.ON_INSERT, onActionResult);

		// execute afterInsert flow
		DTO afterActionResult = null;
		if (implementor instanceof AfterInsert) {
			afterActionResult = ((AfterInsert<DM, DTO, DR, DS>) implementor).afterInsert(dataUtility, dataSource);
		} else {
			// Without AfterInsert, the OnInsert result is mapped straight to the DTO class.
			afterActionResult = dataUtility.getModelMapper().map(onActionResult,
					dataTypeResolver.getDataTransferObjectClass());
		}
		// O is unchecked at compile time. Callers actually receive the map built by
		// convertToMapWithModelID.
		return (O) dataUtility.convertToMapWithModelID(dataTypeResolver.getDataModelClass(), afterActionResult);
	}

}
