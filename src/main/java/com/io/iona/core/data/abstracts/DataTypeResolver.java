/*
 * Finds the concrete classes a subclass binds to DM and DTO once, at construction, so they can be
 * used at runtime despite type erasure.
 */
package com.io.iona.core.data.abstracts;

import com.io.iona.core.data.interfaces.models.IDataTypeResolver;

import net.jodah.typetools.TypeResolver;

/**
 * Class ini digunkan untuk mendukung untuk mendapatkan <code>Class</code>
 * dari sebuah type
 */
public abstract class DataTypeResolver<DM, DTO> implements IDataTypeResolver<DM, DTO> {
	private Class<DM> dataModelClass;
	private Class<DTO> dataTransferObjectClass;

	@SuppressWarnings("unchecked")
	public DataTypeResolver() {
		// Resolves against the runtime subclass, which must declare concrete type arguments; index
		// 0 is DM and index 1 is DTO.
		Class<?>[] typeArguments = TypeResolver.resolveRawArguments(DataTypeResolver.class, getClass());
		this.dataModelClass = (Class<DM>) typeArguments[0];
		this.dataTransferObjectClass = (Class<DTO>) typeArguments[1];
	}

	@Override
	public Class<DM> getDataModelClass() {
		return dataModelClass;
	}

	@Override
	public Class<DTO> getDataTransferObjectClass() {
		return dataTransferObjectClass;
	}
}
