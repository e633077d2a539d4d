/*
 * Serves a read-only product listing under /product-view, as JSON and CSV, through ProductDTO.
 */
package com.io.iona.demo;

import com.io.iona.springboot.controllers.HibernateViewController;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/product-view")
public class ProductViewController extends HibernateViewController<Product, ProductDTO> {
}
