/*
 * JPA entity for the product table that the product controllers, view and report all read, and
 * that the CRUD controller writes.
 */
package com.io.iona.demo;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * An entity with an assigned key, deleted for real.
 */
@Entity
public class Product {

	/**
	 * No generated value, so the key must arrive in the request body.
	 */
	@Id
	private Long id;
	private String name;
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
