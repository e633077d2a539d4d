/*
 * Checks the process base classes: a result is computed once and then reused, a dependency is
 * found by its class, and a customizable process uses the custom executor only when that object
 * implements the executor interface.
 */
package com.io.iona.core.data.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.io.iona.core.data.process.abstracts.CustomizableProcess;
import com.io.iona.core.data.process.abstracts.Process;

import org.junit.jupiter.api.Test;

class ProcessTest {

	static class Counter extends Process<Integer> {
		int runs;

		@Override
		public Integer execute() {
			return ++runs;
		}
	}

	static class Doubler extends Process<Integer> {
		Doubler(Process<?>... dependencies) {
			super(dependencies);
		}

		@Override
		public Integer execute() throws Exception {
			// Reads the Counter dependency's result, which runs the counter if it has not run yet.
			return getDependencyResult(Counter.class) * 2;
		}
	}

	interface Greeter {
		String greet();
	}

	static class Greeting extends CustomizableProcess<String, Greeter> {
		Greeting(Object customExecutor) throws Exception {
			// Default executor, used when the custom one is not a Greeter.
			super((Greeter) () -> "default", customExecutor);
		}

		@Override
		public String execute() {
			return getExecutor().greet();
		}
	}

	@Test
	void resultIsComputedOnceAndDependenciesAreFoundByClass() throws Exception {
		Counter counter = new Counter();
		Doubler doubler = new Doubler(counter);
		assertEquals(2, doubler.getResult());
		assertEquals(2, doubler.getResult());
		// The second getResult reuses the stored result, so Counter ran once.
		assertEquals(1, counter.runs);
		assertSame(counter, doubler.getDependency(Counter.class));
		// With no Counter among the dependencies, the lookup throws.
		assertThrows(Exception.class, () -> new Doubler().getResult());
	}

	@Test
	void customExecutorIsChosenOnlyWhenItImplementsTheExecutorType() throws Exception {
		assertEquals("custom", new Greeting((Greeter) () -> "custom").getResult());
		assertEquals("default", new Greeting("not a greeter").getResult());
		// getResultClass gives the result type argument, String here.
		assertEquals(String.class, new Greeting("").getResultClass());
	}
}
