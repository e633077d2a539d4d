/*
 * Comparison operators for filter components; toString yields the query text, "=" for EQUAL.
 */
package com.io.iona.core.pagination.enums;

public enum ComparisonOperator {
  EQUAL("="),
  LIKE("LIKE");

  private final String text;

  private ComparisonOperator(final String text) {
    this.text = text;
  }

  @Override
  public String toString() {
    return text;
  }
}
