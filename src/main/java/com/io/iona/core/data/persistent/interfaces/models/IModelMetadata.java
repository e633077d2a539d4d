/*
 * Gives primary-key field names for a class and primary-key values for an object.
 */
package com.io.iona.core.data.persistent.interfaces.models;

public interface IModelMetadata {
	String[] getPKFieldNames(Class<?> clazz) throws Exception;
	Object[] getPKFieldValues(Object object) throws Exception;
}
