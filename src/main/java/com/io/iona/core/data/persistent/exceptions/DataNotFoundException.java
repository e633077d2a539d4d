/*
 * Checked exception for a lookup that found no data. It also implements IResponse, so it carries a
 * string response code and an object payload that can be read and replaced after it is thrown.
 */
package com.io.iona.core.data.persistent.exceptions;

import com.io.iona.core.data.interfaces.models.IResponse;

/**
 * Exception when there's no data found.
 */
public class DataNotFoundException extends Exception implements IResponse {
	private static final long serialVersionUID = 1L;
    
    private String responseCode;
    private Object responseData;
    
    public DataNotFoundException() { 
    	// Passes a new Exception as the cause, so getMessage returns that cause's toString. The
    	// response code and response data are left null.
    	super(new Exception("No Data Found"));
    	
    }
    
    public DataNotFoundException(String responseCode, Object responseData, Exception ex) {
    	// The given exception becomes the cause. The code and data are stored exactly as passed.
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
