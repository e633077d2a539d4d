package com.io.iona.core.data.process.abstracts;

import net.jodah.typetools.TypeResolver;

public abstract class CustomizableProcess<R, I> extends Process<R> {

	private I executor;

	private Class<R> resultClass;
	private Class<I> defaultImplementorClass;
	private Class<?> customImplementationClass;

	/**
	 * Uses the custom executor when it implements the resolved executor type,
	 * otherwise falls back to the default executor.
	 */
	@SuppressWarnings("unchecked")
	public <O extends I> CustomizableProcess(O defaultExecutor, Object customExecutor) throws Exception {
		super();
		// Type arguments are resolved from this process's runtime class. That class must extend
		// CustomizableProcess with concrete R and I, or resolution fails.
		Class<?>[] typeArguments = TypeResolver.resolveRawArguments(CustomizableProcess.class, getClass());
		if (typeArguments == null) {
			throw new Exception(
					"Cannot found generic type from current class : " + getClass().getTypeName());
		}
		this.resultClass = (Class<R>) typeArguments[0];
		this.defaultImplementorClass = (Class<I>) typeArguments[1];
		// The custom executor must be non-null, since getClass() is called on it.
		this.customImplementationClass = customExecutor.getClass();

		// The custom executor is used only when its class is assignable to the resolved I. Any
		// other object is ignored silently.
		if (defaultImplementorClass.isAssignableFrom(customImplementationClass)) {
			executor = (I) customExecutor;
		} else {
			executor = defaultExecutor;
		}
	}

	/**
	 * @return the executor
	 */
	public I getExecutor() {
		return executor;
	}

	/**
	 * @return the resultClass
	 */
	public Class<R> getResultClass() {
		return resultClass;
	}

}
