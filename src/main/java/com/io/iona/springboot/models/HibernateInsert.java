/*
 * Stores a new entity by passing the data source's model to EntityManager.persist. It returns that
 * same instance, which persist makes managed.
 */
package com.io.iona.springboot.models;

import com.io.iona.core.data.abstracts.DataTypeResolver;
import com.io.iona.core.data.persistent.abstracts.Insert;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;

import javax.persistence.EntityManager;

public class HibernateInsert<DM, DTO> extends Insert<DM, DTO, HibernateDataUtility, HibernateDataSource<DM, DTO>> {
	private static final long serialVersionUID = 8189113066727720645L;

	public <O extends DataTypeResolver<DM, DTO>> HibernateInsert(O implementor) {
		super(implementor);
	}
	
	@Override
	public DM onInsert(HibernateDataUtility dataUtility, HibernateDataSource<DM, DTO> dataSource) throws Exception {
		EntityManager em = dataUtility.getEntityManager();
		DM dataModel = dataSource.getDataModel();
		
		// Every operation mode, soft delete included, takes the default branch, so the mode never
		// changes how an insert is done.
		switch (dataSource.getOperationMode()) {
		default:
			em.persist(dataModel);
			break;
		}
		
		return dataModel;
	}
}
