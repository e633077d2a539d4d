/*
 * Runs App.main with standard output captured and checks each printed line of the filter, order by
 * and page values; System.out is restored even if main throws.
 */
package com.io.iona;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class AppTest {

	@Test
	void printsTheDemoFilterOrderByAndPage() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			App.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The last empty element makes the expected text end with a line separator.
		assertEquals(String.join(System.lineSeparator(), "Filter : ",
				" ( ( Test1=1 OR Test2=2 ) AND ( Test3=3 OR Test4=4 ) ) ", "Order By : ", "test_only",
				"Page Total Rows : ", "10", "Page Number : ", "1", ""), printed.toString());
	}
}
