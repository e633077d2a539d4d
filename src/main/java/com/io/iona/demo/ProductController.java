/*
 * Serves product CRUD under /products and, by also implementing the before-insert hook, stops any
 * insert whose Product has a null or empty name with a DataValidationException.
 */
package com.io.iona.demo;

import com.google.common.base.Strings;
import com.io.iona.core.data.persistent.exceptions.DataValidationException;
import com.io.iona.springboot.actionflows.custom.CustomBeforeInsert;
import com.io.iona.springboot.controllers.HibernateCRUDController;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/products")
public class ProductController extends HibernateCRUDController<Product, ProductDTO>
		implements CustomBeforeInsert<Product, ProductDTO> {

	/**
	 * Runs before every insert, the ones of delsert and upsert included.
	 */
	@Override
	public void beforeInsert(HibernateDataUtility dataUtility, HibernateDataSource<Product, ProductDTO> dataSource)
			throws Exception {
		// Checks the Product data model, not the DTO; name "" fails but " " passes, because
		// isNullOrEmpty does not trim.
		if (Strings.isNullOrEmpty(dataSource.getDataModel().getName()))
			throw new DataValidationException("400", "name", new Exception("A product needs a name"));
	}
}
