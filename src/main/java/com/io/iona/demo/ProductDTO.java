/*
 * Shape in which products enter and leave the product controllers; the model ID annotation adds a
 * modelID such as "id:2;" to each record.
 */
package com.io.iona.demo;

import com.io.iona.core.data.annotations.ViewDetailOnly;
import com.io.iona.core.data.annotations.WithModelID;

@WithModelID
public class ProductDTO {

	private Long id;
	private String name;
	/**
	 * Left out of readAll items and present in detail.
	 */
	@ViewDetailOnly
	private String description;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
