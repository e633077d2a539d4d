/*
 * Keeps one ModelMapper and one ObjectMapper in static fields, each created on first request with
 * double-checked locking so later callers receive the same instance.
 */
package com.io.iona.core.factories;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.Serializable;

import org.modelmapper.ModelMapper;

public class MapperFactory implements Serializable {

	private static final long serialVersionUID = 2755398195328832388L;

	/**
	 * Volatile so a thread that sees a non-null reference in the unlocked check also sees a fully
	 * constructed mapper.
	 */
	private static volatile ModelMapper modelMapper;
	private static volatile ObjectMapper objectMapper;
	
	// Refuses construction once the shared mappers exist; use the static getters instead
	private MapperFactory() {
		if (modelMapper != null) {
			throw new RuntimeException("Use getModelMapper() method to get the single instance of mapper class.");
		}
		if (objectMapper != null) {
			throw new RuntimeException("Use getObjectMapper() method to get the single instance of mapper class.");
		}
	}
	
	public static ModelMapper getModelMapper() {
		if (modelMapper == null) {
			synchronized (ModelMapper.class) {
				// The second null check inside the lock stops two threads that both saw null from
				// each creating a mapper.
				if (modelMapper == null) {
					modelMapper = new ModelMapper();
				}
			}
		}
		return modelMapper;
	}
	
	public static ObjectMapper getObjectMapper() {
		if (objectMapper == null) {
			synchronized (ObjectMapper.class) {
				if (objectMapper == null) {
					objectMapper = new ObjectMapper();
				}
			}
		}
		return objectMapper;
	}
}
