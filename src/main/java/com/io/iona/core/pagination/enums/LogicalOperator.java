/*
 * Connectives joining filters; DEFAULT prints as empty text, for the first filter of a list.
 */
package com.io.iona.core.pagination.enums;

public enum LogicalOperator {
  DEFAULT(""),
  AND("AND"), 
  OR("OR");
  
  private final String text;

  private LogicalOperator(final String text) {
    this.text = text;
  }

  @Override
  public String toString() {
    return text;
  }
}
