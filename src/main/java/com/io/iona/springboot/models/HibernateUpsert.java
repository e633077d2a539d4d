/*
 * Fixes Upsert's generic types to the Hibernate data utility and data source. It adds no logic and
 * only passes the given update and insert operations to the parent constructor.
 */
package com.io.iona.springboot.models;

import com.io.iona.core.data.persistent.abstracts.Insert;
import com.io.iona.core.data.persistent.abstracts.Update;
import com.io.iona.core.data.persistent.abstracts.Upsert;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;

public class HibernateUpsert<DM, DTO> extends Upsert<DM, DTO, HibernateDataUtility, HibernateDataSource<DM, DTO>> {
	private static final long serialVersionUID = -6685459897790896305L;

	/**
	 * Both arguments must use HibernateDataUtility and HibernateDataSource, so HibernateUpdate and
	 * HibernateInsert instances fit here.
	 */
	public HibernateUpsert(Update<DM, DTO, HibernateDataUtility, HibernateDataSource<DM, DTO>> updateInstance,
			Insert<DM, DTO, HibernateDataUtility, HibernateDataSource<DM, DTO>> insertInstance) {
		super(updateInstance, insertInstance);
	}
	
}
