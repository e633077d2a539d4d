package com.io.iona.core.data.interfaces.models;

/**
 * Interface ini digunkan untuk mendukung untuk mendapatkan {@link Class} dari sebuah type<br/>
 * Interface ini digunakan bersama dengan implementasi class {@link com.io.iona.core.data.abstracts.DataTypeResolver}
 *
 */
public interface IDataTypeResolver<DM,DTO> {
	/**
	 * Getter ini digunakan untuk mendapatkan class model data
	 * 
	 * @return Class DM - value dari dataModelClass
	 */
	public Class<DM> getDataModelClass();
	
	/**
	 * Getter ini digunakan untuk mendapatkan class model data transfer object
	 * 
	 * @return Class DTO - value dari dataTransferObjectClass
	 */
	public Class<DTO> getDataTransferObjectClass();
}
