/*
 * Produces the product report under /product-report from the template products.jrxml, filled with
 * the request's title and all products ordered by id.
 */
package com.io.iona.demo;

import com.io.iona.springboot.controllers.HibernateReportController;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;
import com.io.iona.springboot.storage.StorageService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/product-report")
public class ProductReportController extends HibernateReportController<Product, ProductReportRequest> {

	public ProductReportController(StorageService storageService) {
		// Names the template the base class fills; the storage service resolves such names in its
		// template folder.
		super(storageService, "products.jrxml");
	}

	/**
	 * Keys title and products are the names the template reads; the products query uses no filter
	 * or paging from the request.
	 */
	@Override
	public Map<String, Object> getData(HibernateDataUtility dataUtility,
			HibernateDataSource<Product, ProductReportRequest> dataSource) throws Exception {
		Map<String, Object> data = new HashMap<>();
		data.put("title", dataSource.getDataTransferObject().getTitle());
		data.put("products", dataUtility.getEntityManager()
				.createQuery("SELECT p FROM Product p ORDER BY p.id", Product.class).getResultList());
		return data;
	}
}
