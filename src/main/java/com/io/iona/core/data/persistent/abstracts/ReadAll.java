package com.io.iona.core.data.persistent.abstracts;

import com.io.iona.core.data.abstracts.DataTypeResolver;
import com.io.iona.core.data.annotations.ViewDetailOnly;
import com.io.iona.core.data.interfaces.models.IDataSource;
import com.io.iona.core.data.interfaces.models.IDataUtility;
import com.io.iona.core.data.persistent.interfaces.actionflow.AfterReadAll;
import com.io.iona.core.data.persistent.interfaces.actionflow.BeforeReadAll;
import com.io.iona.core.data.persistent.interfaces.actionflow.OnReadAll;
import com.io.iona.core.data.persistent.interfaces.models.IReadAllResult;
import com.io.iona.core.data.persistent.interfaces.models.ISoftDelete;
import com.io.iona.core.enums.ActionFlow;
import com.io.iona.core.enums.OperationMode;
import com.io.iona.core.pagination.abstracts.PagingParameter;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Abstract class for read all data
 *
 * @param <DM> A data model class instance
 * @param <DTO> A data transfer object class instance
 * @param <DR> A data utility class instance
 * @param <DS> A data source interface for passing data on action flow
 */
@SuppressWarnings("unchecked")
public abstract class ReadAll<DM, DTO, DR extends IDataUtility, DS extends IDataSource<DM, DTO>,
        P extends PagingParameter<?, ?>> implements Serializable, OnReadAll<DM, DTO, DR, DS, P> {

    public DataTypeResolver<DM, DTO> dataTypeResolver;

    private static final long serialVersionUID = 1791342504614621887L;

    private Object implementor;

    /**
     * Initialize by {@link DataTypeResolver} object and object of implementor
     *
     * @param implementor Implementor object
     */
    public <O extends DataTypeResolver<DM, DTO>> ReadAll(O implementor) {
        this.implementor = implementor;
        dataTypeResolver = implementor;
    }

    /**
     * Execute read all action
     *
     * @param dataUtility Data utility object pass into action flow
     * @param dataSource Data source object pass into action flow
     * @param readAllResultType Read all result type
     * @param <O> Read all result type, which is extended from IReadAllResult.
     * @return A instantiated object from readAllResultType parameter, which extends
     * from IReadAllResult.
     */
    public <O extends IReadAllResult> O execute(DR dataUtility, DS dataSource, P pagingParameter,
                                                Class<O> readAllResultType) throws Exception {

        // The mode is set before BeforeReadAll so every hook can read it.
        OperationMode operationMode = OperationMode.DEFAULT;
        if (ISoftDelete.class.isAssignableFrom(dataTypeResolver.getDataModelClass())) {
            operationMode = OperationMode.SOFT_DELETE;
        }
        dataSource.setOperationMode(operationMode);

        /*
        Execute BeforeReadAll action flow
         */
        if (implementor instanceof BeforeReadAll) {
            ((BeforeReadAll<DM, DTO, DR, DS, P>) implementor)
                    .beforeReadAll(dataUtility, dataSource, pagingParameter);
        }

        List<Map<String, Object>> transformedItems = new ArrayList<>();
        List<DM> dataModelItems = new ArrayList<>();
        int totalItems = 0;

        /*
        Execute OnReadAllItems action flow
         */
        if (implementor instanceof OnReadAll) {
            OnReadAll<DM, DTO, DR, DS, P> implementation = ((OnReadAll) implementor);
            dataModelItems = implementation.onReadAllItems(dataUtility, dataSource, pagingParameter);
            // The total comes from a separate call, so it counts every matching row, not just this
            // page. For example, a page of 10 items can carry a total of 57.
            totalItems = implementation.onReadAllTotalItems(dataUtility, dataSource, pagingParameter);
        } else {
            dataModelItems = onReadAllItems(dataUtility, dataSource, pagingParameter);
            totalItems = onReadAllTotalItems(dataUtility, dataSource, pagingParameter);
        }

        // Both results are stored before AfterReadAll so it can read them from the data source.
        dataSource.setResult(ActionFlow.ON_READ_ALL_ITEMS, dataModelItems);
        dataSource.setResult(ActionFlow.ON_READ_ALL_TOTAL_ITEMS, totalItems);

        /*
        Execute AfterReadAll action flow
         */
        List<DTO> dataTransferObjectItems = new ArrayList<>();
        // AfterReadAll replaces the default mapping entirely. It must return a non-null list,
        // because the loop below iterates it directly.
        if (implementor instanceof AfterReadAll) {
            dataTransferObjectItems = ((AfterReadAll<DM, DTO, DR, DS, P>) implementor)
                    .afterReadAll(dataUtility, dataSource, pagingParameter);
        } else {
            // A null or empty item list leaves the DTO list empty.
            if (dataModelItems != null && dataModelItems.size() > 0) {
                for (DM item : dataModelItems) {
                    dataTransferObjectItems.add(dataUtility.getModelMapper().map(item,
                            dataTypeResolver.getDataTransferObjectClass()));
                }
            }
        }

        /*
        Convert each item to Map with model ID
         */
        for (DTO dataTransferObjectItem : dataTransferObjectItems) {
            Map<String, Object> mapItem = dataUtility.convertToMapWithModelID(
                    dataTypeResolver.getDataModelClass(), dataTransferObjectItem);
            // Only fields declared on the DTO class itself are checked, not inherited ones.
            // Annotated fields are removed from each list entry by field name.
            for (Field field : dataTypeResolver.getDataTransferObjectClass().getDeclaredFields()) {
                field.setAccessible(true);
                if (field.isAnnotationPresent(ViewDetailOnly.class)) {
                    mapItem.remove(field.getName());
                }
            }
            transformedItems.add(mapItem);
        }

        // readAllResultType must have an accessible no-argument constructor.
        O readAllResult = readAllResultType.newInstance();
        readAllResult.setItems(transformedItems);
        // The total comes from onReadAllTotalItems, not from the size of the items list.
        readAllResult.setTotalItems(totalItems);

        return readAllResult;
    }

}
