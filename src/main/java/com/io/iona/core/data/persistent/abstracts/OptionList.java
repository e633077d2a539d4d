package com.io.iona.core.data.persistent.abstracts;

import com.io.iona.core.data.abstracts.DataTypeResolver;
import com.io.iona.core.data.interfaces.models.IDataSource;
import com.io.iona.core.data.interfaces.models.IDataUtility;
import com.io.iona.core.data.persistent.interfaces.actionflow.OnReadAllItems;
import com.io.iona.core.data.persistent.interfaces.models.IOptionListResult;
import com.io.iona.core.data.persistent.interfaces.models.ISoftDelete;
import com.io.iona.core.enums.OperationMode;
import com.io.iona.core.pagination.abstracts.PagingParameter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract class for option list data
 *
 * @param <DM> A data model class instance
 * @param <DTO> A data transfer object class instance
 * @param <DR> A data utility class instance
 * @param <DS> A data source interface for passing data on action flow
 */
public abstract class OptionList<DM, DTO, DR extends IDataUtility, DS extends IDataSource<DM, DTO>,
        P extends PagingParameter<?, ?>> implements Serializable, OnReadAllItems<DM, DTO, DR, DS, P> {

    public DataTypeResolver<DM, DTO> dataTypeResolver;

    private static final long serialVersionUID = 7569832724167060257L;

    private Object implementor;

    /**
     * Initialize by {@link DataTypeResolver} object and object of implementor
     *
     * @param implementor Implementor object
     */
    public <O extends DataTypeResolver<DM, DTO>> OptionList(O implementor) {
        this.implementor = implementor;
        // No cast is needed here because O is bounded by DataTypeResolver.
        dataTypeResolver = implementor;
    }

    /**
     * Execute option list action
     *
     * @param dataUtility Data utility object pass into action flow
     * @param dataSource Data source object pass into action flow
     * @param pagingParameter Paging parameter object
     * @return A list of O, which is extended from IOptionListResult.
     */
    @SuppressWarnings("unchecked")
    public <O extends IOptionListResult> List<O> execute(DR dataUtility, DS dataSource, P pagingParameter,
                                     Class<O> optionListResultType) throws Exception {

        // There are no before or after hooks here, but the mode is still set so onReadAllItems can
        // read it from the data source.
        OperationMode operationMode = OperationMode.DEFAULT;
        if (ISoftDelete.class.isAssignableFrom(dataTypeResolver.getDataModelClass())) {
            operationMode = OperationMode.SOFT_DELETE;
        }
        dataSource.setOperationMode(operationMode);

        List<DM> items = new ArrayList<>();
        // An implementor that supplies onReadAllItems takes precedence over this class's own.
        // Unlike the other actions, nothing is stored back in the data source.
        if (implementor instanceof OnReadAllItems) {
            items = ((OnReadAllItems<DM, DTO, DR, DS, P>) implementor).onReadAllItems(dataUtility, dataSource, pagingParameter);
        } else {
            items = onReadAllItems(dataUtility, dataSource, pagingParameter);
        }

        List<O> result = new ArrayList<>();
        // A null or empty item list gives an empty result, never null.
        if (items != null && items.size() > 0) {
            for (DM item : items) {
                // Each item is mapped to the DTO first and then converted to the requested option
                // list type, keeping the original order.
                DTO dataTransferObjectItem = dataUtility.getModelMapper().map(item,
                        dataTypeResolver.getDataTransferObjectClass());
                result.add(dataUtility.convertToOptionListObject(optionListResultType, dataTransferObjectItem));
            }
            return result;
        }

        return result;
    }

}
