package com.io.iona.core.data.interfaces.models;

import com.io.iona.core.data.persistent.interfaces.models.IModelMetadata;
import com.io.iona.core.data.persistent.interfaces.models.IOptionListResult;

import java.util.Map;

/**
 * Interface ini digunkan untuk mendukung utilitas yang di gunakan di berbagai tempat dan berbagai class.
 * <br/>Interface ini digunakan bersama dengan implementasi class {@link com.io.iona.core.data.abstracts.DataUtility}
 */

public interface IDataUtility extends IModelMetadata, IDataMapper {
	/**
	 * Digunakan untuk mendapatkan Primary Key name sesuai yang di inginkan (dari field name)
	 * dengan formula :
	 * PK1:VALUE1;PK2:VALUE2;....PKN:VALUEN
	 * 
	 * @param dataModel - Data model yang akan di modifikasi
	 * @return String - value dari PK namenya
	 * @throws Exception -  melempar exception jika ada yang salah.
	 */
	public String buildModelID(Object dataModel) throws Exception;
	
	/**
	 * Digunakan untuk mendapatkan Primary Key name sesuai yang di inginkan (dari field name)
	 * dengan formula :
	 * PK1:VALUE1;PK2:VALUE2;....PKN:VALUEN
	 * 
	 * @return String - value dari PK namenya
	 * @throws Exception -  melempar exception jika ada yang salah.
	 */
	public String buildModelID(Class<?> dmTypeClass,Object dataModel) throws Exception;
	
	/**
	 * Digunakan untuk mencari objek sesuai Primary Key
	 * 
	 * @param modelClass - class model
	 * @param modelID - input string Primary Key
	 * @return modelClass - return objek hasil pencarian sesuai Primary key
	 * @throws Exception -  melempar exception jika ada yang salah.
	 */
	public <O> O findByModelID(Class<O> modelClass,String modelID) throws Exception;
	
	/**
	 * Digunakan untuk membuat objek embedded ID dari nilai Primary Key pertama di modelID.
	 * 
	 * @return O - objek embedded ID
	 * @throws Exception - melempar exception jika ada yang salah.
	 */
	public <O> O convertToEmbeddedID(Class<O> embeddedIdTypeClass,String modelID) throws Exception;
	
	/**
	 * Digunakan untuk sebuah optionlist mapping data
	 * @param optionListResultType - Class dari optionListResult
	 * @param object - objek yang memiliki field dengan annotation
	 * {@link com.io.iona.core.data.annotations.OptionListKey}
	 * @return {@link IOptionListResult} - kembalian objek model option list value
	 * @throws Exception - melempar exception jika ada yang salah.
	 */
	public <O extends IOptionListResult> O convertToOptionListObject(Class<O> optionListResultType, Object object) throws Exception;
	
	/**
	 * Digunakan untuk mengubah objek menjadi map, beserta modelID jika class objek memiliki
	 * annotation {@link com.io.iona.core.data.annotations.WithModelID}
	 * @param dmTypeClass - model class yang akan di konkert
	 * @param object - objek yang akan di ubah menjadi map
	 * @return Object - kembalian map, yang bisa di gunakan sebagai sebuah data json
	 * @throws Exception - melempar exception jika ada yang salah.
	 */
	public Map<String, Object> convertToMapWithModelID(Class<?> dmTypeClass, Object object) throws Exception;
	
	/**
	 * Digunakan secara umum di <strong>Update</strong>
	 *  
	 * @param oldModelID - old data model ID
	 * @param object - objek yang nilai Primary Key nya dibandingkan
	 * @return boolean - true jika nilai Primary Key berubah
	 * @throws Exception - melempar exception jika ada yang salah.
	 */
	public boolean isMutablePrimaryKeys(String oldModelID, Object object) throws Exception;
}
