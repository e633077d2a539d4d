/*
 * Lists the formats a report can be generated in, each pairing the content type sent with the
 * response and the extension given to the downloaded file.
 */
package com.io.iona.core.data.report.enums;

public enum ReportType {
  PDF("application/pdf", "pdf"),
  XLS("application/vnd.ms-excel", "xls"),
  XLSX("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx"),
  TXT("text/plain", "txt");

  private final String contentType;
  private final String fileExtension;

  private ReportType(final String contentType, final String fileExtension) {
    this.contentType = contentType;
    this.fileExtension = fileExtension;
  }

  public String getContentType() {
    return contentType;
  }

  public String getFileExtension() {
    return fileExtension;
  }
}
