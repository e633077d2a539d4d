/*
 * Checks how DefaultPagingParameter turns filter JSON and order-by text into query fragments:
 * quote doubling, plain passthrough, cutting at a semicolon and refusing names that are not
 * property paths.
 */
package com.io.iona.implementations.pagination;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class DefaultPagingParameterTest {

	@Test
	void likeAndQuotedStringValuesDoubleTheirSingleQuotes() throws Exception {
		String filter = "[{\"operator\":\"AND\",\"components\":[{\"fieldname\":\"n.name\",\"operator\":\"LIKE\",\"value\":\"o'k\"},"
				+ "{\"fieldname\":\"n.code\",\"operator\":\"EQUAL\",\"value\":\"it's\"}]}]";
		// LIKE puts % on both sides of the value, and each single quote is doubled, so o'k becomes
		// o''k.
		assertEquals(" ( n.name LIKE('%o''k%') AND n.code='it''s' ) ",
				new DefaultPagingParameter(filter, "n.name", 10, 0).getFilter());
	}

	@Test
	void plainFilterIsPassedThroughAndEmptyFilterGivesNoCondition() throws Exception {
		// The leading true passes the filter text through unchanged.
		assertEquals("n.id = 1", new DefaultPagingParameter(true, "n.id = 1", "n.id", 10, 0).getFilter());
		assertEquals("", new DefaultPagingParameter("", "n.id", 10, 0).getFilter());
	}

	@Test
	void orderByIsCutAtTheFirstSemicolon() {
		// Text from the first semicolon on is dropped.
		assertEquals("n.name desc", new DefaultPagingParameter("", "n.name desc; drop table note", 10, 0).getOrderby());
		assertEquals("n.name", new DefaultPagingParameter("", "n.name", 10, 0).getOrderby());
	}

	@Test
	void fieldNamesAndOrdersThatAreNotPropertyPathsAreRefused() {
		assertEquals("n.name DESC, n.id", new DefaultPagingParameter("", "n.name DESC, n.id", 10, 0).getOrderby());
		// A function call is not a property path and is refused, while comma-separated paths with
		// DESC are kept.
		assertThrows(IllegalArgumentException.class, () -> new DefaultPagingParameter("", "upper(n.name)", 10, 0).getOrderby());
		assertThrows(Exception.class, () -> new DefaultPagingParameter(
				"[{\"fieldname\":\"upper(n.name)\",\"operator\":\"EQUAL\",\"value\":\"X\"}]", "", 10, 0).getFilter());
	}
}
