/*
 * Mutable holder for one request's data: a data model, its DTO, a model ID, the operation mode,
 * request headers and parameters, and results stored per ActionFlow. Each value is set and read
 * through plain accessors with no checks, so callers must set headers and parameters before
 * looking anything up. The deprecated result store keeps at most one object per ActionFlow.
 */
package com.io.iona.core.data.abstracts;

import com.io.iona.core.data.interfaces.models.IDataSource;
import com.io.iona.core.data.interfaces.models.IRequest;
import com.io.iona.core.enums.ActionFlow;
import com.io.iona.core.enums.OperationMode;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Class ini merupakan representasi dari data yaitu dari Data Transfer Object
 * (DTO) ke Data Model (DM).
 * </p>
 * 
 */

public abstract class DataSource<DM, DTO> implements IDataSource<DM, DTO>, IRequest {
	private DM dataModel;
	private DTO dataTransferObject;
	private String modelID;
	private OperationMode operationMode;
	/**
	 * Created empty with each instance; setResult replaces any earlier value stored for the same
	 * flow.
	 */
	private EnumMap<ActionFlow, Object> actionFlowResult = new EnumMap<>(ActionFlow.class);
	private Map<String, String> requestParameters;
	private Map<String, String> requestHeaders;

	@Override
	public DM getDataModel() {
		return dataModel;
	}

	@Override
	public void setDataModel(DM dataModel) {
		this.dataModel = dataModel;
	}

	@Override
	public DTO getDataTransferObject() {
		return dataTransferObject;
	}

	@Override
	public void setDataTransferObject(DTO dataTransferObject) {
		this.dataTransferObject = dataTransferObject;
	}

	@Override
	public String getModelID() {
		return modelID;
	}

	@Override
	public void setModelID(String modelID) {
		this.modelID = modelID;
	}

	@Override
	public void setOperationMode(OperationMode operationMode) {
		this.operationMode = operationMode;
	}

	@Override
	public OperationMode getOperationMode() {
		return operationMode;
	}
	
	@Deprecated
	@Override
	public <O> O getResult(ActionFlow actionFlow, Class<O> classType) {
		// Returns null when nothing was stored for the flow, and throws ClassCastException when
		// the stored object is not a classType.
		return classType.cast(actionFlowResult.get(actionFlow));
	}

	@Deprecated
	@SuppressWarnings("unchecked")
	@Override
	public <O> List<O> getListResult(ActionFlow actionFlow, Class<O> classType) {
		// Builds a new list of only the stored elements that are instances of classType; other
		// elements are silently dropped. The stored value must be a List, and a flow with nothing
		// stored makes the loop throw NullPointerException.
		List<O> result = new ArrayList<>();
		for (Object object : (List<Object>) actionFlowResult.get(actionFlow)) {
			if (classType.isInstance(object)) {
				result.add(classType.cast(object));
			}
		}
		return result;
	}
	

	@Deprecated
	@Override
	public void setResult(ActionFlow actionFlow, Object result) {
		actionFlowResult.put(actionFlow, result);
	}

	@Override
	public String getRequestHeaderValue(String key) {
		// Throws NullPointerException until setRequestHeaders has been called; an absent key gives
		// null.
		return requestHeaders.get(key);
	}

	@Override
	public void setRequestHeaders(Map<String, String> requestHeaders) {
		this.requestHeaders = requestHeaders;
	}

	@Override
	public String getRequestParameterValue(String key) {
		// Throws NullPointerException until setRequestParameters has been called; an absent key
		// gives null.
		return requestParameters.get(key);
	}

	@Override
	public void setRequestParameters(Map<String, String> requestParameters) {
		this.requestParameters = requestParameters;
	}
	
}
