package com.io.iona.demo;

/**
 * The body of a product report request: the title printed above the products.
 */
public class ProductReportRequest {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
