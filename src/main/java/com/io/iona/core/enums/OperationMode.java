/*
 * Two operation modes, DEFAULT and SOFT_DELETE, each printing as its own name through toString.
 */
package com.io.iona.core.enums;

public enum OperationMode {
  DEFAULT("DEFAULT"),
  SOFT_DELETE("SOFT_DELETE");

  private final String text;

  private OperationMode(final String text) {
    this.text = text;
  }

  @Override
  public String toString() {
    return text;
  }
}
