/*
 * Checked exception for data that failed validation. It implements IResponse, so it carries a
 * string response code and an object payload that can be read or changed later.
 */
package com.io.iona.core.data.persistent.exceptions;

import com.io.iona.core.data.interfaces.models.IResponse;

/**
 * Exception when a data failed validation.
 */
public class DataValidationException extends Exception implements IResponse {
	private static final long serialVersionUID = 1L;
    
    private String responseCode;
    private Object responseData;
    
    public DataValidationException(String responseCode, Object responseData, Exception ex) {
    	// There is no no-argument form, so callers must supply a cause, a code and a payload.
    	// These are stored as given, with no null checks.
    	super(ex);
    	
        this.responseCode = responseCode;
        this.responseData = responseData;
    }

	@Override
	public String getResponseCode() {
		return responseCode;
	}

	@Override
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	@Override
	public Object getResponseData() {
		return responseData;
	}

	@Override
	public void setResponseData(Object responseData) {
		this.responseData = responseData;
	}
}
