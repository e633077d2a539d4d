/*
 * Fixes Delsert's generic types to the Hibernate data utility and data source. It adds no
 * behaviour of its own and only passes the given delete and insert operations to the parent
 * constructor.
 */
package com.io.iona.springboot.models;

import com.io.iona.core.data.persistent.abstracts.Delete;
import com.io.iona.core.data.persistent.abstracts.Delsert;
import com.io.iona.core.data.persistent.abstracts.Insert;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;

public class HibernateDelsert<DM, DTO> extends Delsert<DM, DTO, HibernateDataUtility, HibernateDataSource<DM, DTO>> {
	private static final long serialVersionUID = 2082774246658129858L;
	
	/**
	 * Both arguments must use HibernateDataUtility and HibernateDataSource, so HibernateDelete and
	 * HibernateInsert instances fit here.
	 */
	public HibernateDelsert(Delete<DM, DTO, HibernateDataUtility, HibernateDataSource<DM, DTO>> deleteInstance,
			Insert<DM, DTO, HibernateDataUtility, HibernateDataSource<DM, DTO>> insertInstance) {
		super(deleteInstance, insertInstance);
	}
	
}
