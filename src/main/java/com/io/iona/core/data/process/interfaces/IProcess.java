package com.io.iona.core.data.process.interfaces;

/*
 * R is the result object expected type
 */
public interface IProcess<R> {
	/**
	 * Computes the result; Process caches it after the first success.
	 */
	R execute() throws Exception;
}
