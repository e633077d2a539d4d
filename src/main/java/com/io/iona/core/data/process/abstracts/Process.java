/*
 * Runs a unit of work once and caches what it returns, letting one process read other processes it
 * was given at construction. getResult calls execute on first use while holding this object's
 * lock; later calls return the stored value. Dependencies are stored by their runtime class name,
 * and getDependency looks them up by the name of the class passed in, so the class asked for must
 * be the dependency's exact runtime class, not a superclass. getDependencyResult then starts that
 * dependency's own lazy execution.
 */
package com.io.iona.core.data.process.abstracts;

import com.io.iona.core.data.process.interfaces.IProcess;

import java.util.HashMap;
import java.util.Map;

public abstract class Process<R> implements IProcess<R> {

	private boolean processed = false;
	private R result;
	private Map<String, Process<?>> mapProcessDependency = new HashMap<>();

	@SafeVarargs
	public Process(Process<?>... processDependencies) {
		if (processDependencies != null)
			for (Process<?> processDependency : processDependencies) {
				String processDependencyName = getDependencyName(processDependency);
				// A second dependency of the same runtime class replaces the first, because both
				// map to one key.
				this.mapProcessDependency.put(processDependencyName, processDependency);
			}
	}

	@SuppressWarnings("unchecked")
	public <O, P extends Process<O>> P getDependency(Class<P> processDependencyClass) throws Exception {
		String processDependencyName = getDependencyName(processDependencyClass);
		if (this.mapProcessDependency.containsKey(processDependencyName)) {
			return (P) this.mapProcessDependency.get(processDependencyName);
		}
		throw new Exception("Cannot found process dependency to " + processDependencyName + "from process "
				+ this.getClass().getSimpleName());
	}

	public <O, P extends Process<O>> O getDependencyResult(Class<P> processDependencyClass) throws Exception {
		Process<O> process = getDependency(processDependencyClass);
		return process.getResult();
	}

	/**
	 * If execute throws, processed stays false, so the next call runs execute again; a null result
	 * is cached like any other.
	 */
	public synchronized R getResult() throws Exception {
		if (!this.processed) {
			this.result = execute();
			this.processed = true;
		}
		return this.result;
	}

	private String getDependencyName(Process<?> processDependency) {
		return processDependency.getClass().getName();
	}

	private String getDependencyName(Class<? extends Process<?>> processDependencyClass) {
		return processDependencyClass.getName();
	}

}
