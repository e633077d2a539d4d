/*
 * Gathers one request's parameters, headers and optional body for the Hibernate controllers,
 * taking the modelID from the request parameter of that name.
 */
package com.io.iona.springboot.sources;

import com.io.iona.core.data.abstracts.DataSource;

import java.util.Map;

public class HibernateDataSource<DM, DTO> extends DataSource<DM, DTO> {

	public HibernateDataSource(Map<String, String> requestParameters, Map<String, String> requestHeaders) {
		setRequestParameters(requestParameters);
		setRequestHeaders(requestHeaders);
		// The controllers hand the modelID over only as the request parameter "modelID".
		setModelID(requestParameters.get("modelID"));
	}

	/**
	 * Runs the two-argument setup, then stores the body as the data transfer object.
	 */
	public HibernateDataSource(Map<String, String> requestParameters, Map<String, String> requestHeaders, DTO requestBody) {
		this(requestParameters, requestHeaders);
		setDataTransferObject(requestBody);
	}
}
