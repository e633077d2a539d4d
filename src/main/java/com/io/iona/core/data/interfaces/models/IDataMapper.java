package com.io.iona.core.data.interfaces.models;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.modelmapper.ModelMapper;

/**
 * Interface ini digunkan untuk mendukung fitur yang menggunakan utilitas
 * <code>ModelMapper</code> atau <code>ObjectMapper</code>
 */
public interface IDataMapper {
	/**
	 * DataUtility returns the MapperFactory instances here, not new mappers.
	 */
	public ModelMapper getModelMapper();

	public ObjectMapper getObjectMapper();
}
