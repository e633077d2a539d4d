/*
 * Read and write access to request headers and parameters, each a string map looked up by key.
 */
package com.io.iona.core.data.interfaces.models;

import java.util.Map;

public interface IRequest {
	public String getRequestHeaderValue(String key);
	public void setRequestHeaders(Map<String,String> requestHeaders);
	
	public String getRequestParameterValue(String key);
	public void setRequestParameters(Map<String,String> requestParameters);
}
