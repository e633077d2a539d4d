/*
 * Keeps one IModelMetadata in a static field, created by reflection from the class given on the
 * first call to getModelMetaData; later calls return that instance whatever class they pass.
 */
package com.io.iona.core.factories;

import com.io.iona.core.data.persistent.interfaces.models.IModelMetadata;

public class ObjectFactory {
	
	private static IModelMetadata modelMetadata;
	
	// Refuses construction once the shared instance exists; use getModelMetaData() instead
	private ObjectFactory() {
		if (modelMetadata != null) {
			throw new RuntimeException("Use getModelMetaData() method to get the single instance of mapper class.");
		}		
	}
	
	public static <M extends IModelMetadata> IModelMetadata getModelMetaData(Class<M> modelMetadataClass) throws Exception {
		if (modelMetadata == null) {
			synchronized (modelMetadataClass) {
				if (modelMetadata == null) {
					// Needs an accessible no-argument constructor; reflection failures propagate
					// through throws Exception.
					modelMetadata = modelMetadataClass.newInstance();
				}
			}
		}
		
		return modelMetadata;
	} 
}
