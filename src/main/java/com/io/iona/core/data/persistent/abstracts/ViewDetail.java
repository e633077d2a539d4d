package com.io.iona.core.data.persistent.abstracts;

import com.io.iona.core.data.abstracts.DataTypeResolver;
import com.io.iona.core.data.interfaces.models.IDataSource;
import com.io.iona.core.data.interfaces.models.IDataUtility;
import com.io.iona.core.data.persistent.exceptions.DataNotFoundException;
import com.io.iona.core.data.persistent.interfaces.actionflow.AfterViewDetail;
import com.io.iona.core.data.persistent.interfaces.actionflow.BeforeViewDetail;
import com.io.iona.core.data.persistent.interfaces.actionflow.OnViewDetail;
import com.io.iona.core.data.persistent.interfaces.models.ISoftDelete;
import com.io.iona.core.enums.ActionFlow;
import com.io.iona.core.enums.OperationMode;

import java.io.Serializable;

/**
 * Abstract class for view detail data
 *
 * @param <DM> A data model class instance
 * @param <DTO> A data transfer object class instance
 * @param <DR> A data utility class instance
 * @param <DS> A data source interface for passing data on action flow
 */

public abstract class ViewDetail<DM, DTO, DR extends IDataUtility, DS extends IDataSource<DM, DTO>> implements Serializable,
		OnViewDetail<DM, DTO, DR, DS> {

    public DataTypeResolver<DM, DTO> dataTypeResolver;

	private static final long serialVersionUID = 3253815356688191506L;

	private Object implementor;

	public <O extends DataTypeResolver<DM, DTO>> ViewDetail(O implementor) {
		this.implementor = implementor;
		dataTypeResolver = implementor;
	}

    /**
     * Execute view detail action
     *
     * @param dataUtility Data utility object pass into action flow
     * @param dataSource Data source object pass into action flow
     * @return The after-action DTO converted to a map with the model ID
     */
	@SuppressWarnings("unchecked")
	public <O> O execute(DR dataUtility, DS dataSource) throws Exception {

		// A missing record throws DataNotFoundException before any hook runs.
		DM oldDataModel = dataUtility.findByModelID(dataTypeResolver.getDataModelClass(), dataSource.getModelID());
		if (oldDataModel == null)
			throw new DataNotFoundException();

		// Hooks read the stored model from the data source, so it is set before BeforeViewDetail.
		dataSource.setDataModel(oldDataModel);

        OperationMode operationMode = OperationMode.DEFAULT;
        // Soft-delete mode depends only on whether the model class implements ISoftDelete, and it
        // is set before any hook.
        if (ISoftDelete.class.isAssignableFrom(dataTypeResolver.getDataModelClass())){
            operationMode = OperationMode.SOFT_DELETE;
        }
        dataSource.setOperationMode(operationMode);

        // execute beforeViewDetail flow
		if (implementor instanceof BeforeViewDetail) {
			((BeforeViewDetail<DM, DTO, DR, DS>) implementor).beforeViewDetail(dataUtility, dataSource);
		}

		// execute onViewDetail flow
		DM onActionResult = null;
		// An implementor that supplies onViewDetail takes precedence over this class's own.
		if (implementor instanceof OnViewDetail) {
			onActionResult = ((OnViewDetail<DM, DTO, DR, DS>) implementor).onViewDetail(dataUtility, dataSource);
		} else {
			onActionResult = onViewDetail(dataUtility, dataSource);
		}
		// Stored so AfterViewDetail can read the OnViewDetail result from the data source.
		dataSource.setResult(ActionFlow.ON_VIEW_DETAIL, onActionResult);

		DTO afterActionResult = null;
		if (implementor instanceof AfterViewDetail) {
			afterActionResult = ((AfterViewDetail<DM, DTO, DR, DS>) implementor).afterViewDetail(dataUtility,
					dataSource);
		} else {
			// Without AfterViewDetail, the OnViewDetail result is mapped straight to the DTO
			// class.
			afterActionResult = dataUtility.getModelMapper().map(onActionResult,
					dataTypeResolver.getDataTransferObjectClass());
		}

		// Unlike ReadAll, fields marked ViewDetailOnly are not removed here, so the detail map
		// keeps them.
		return (O) dataUtility.convertToMapWithModelID(dataTypeResolver.getDataModelClass(), afterActionResult);
	}

}
