/*
 * Holds a response code as text and response data of any type.
 */
package com.io.iona.core.data.interfaces.models;

public interface IResponse {
	public String getResponseCode();
	public void setResponseCode(String responseCode);
	
	public Object getResponseData();
	public void setResponseData(Object responseData);
}
