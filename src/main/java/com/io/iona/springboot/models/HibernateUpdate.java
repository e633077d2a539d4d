/*
 * Saves changes by merging the data source's model into the persistence context, then returns the
 * model that was passed in.
 */
package com.io.iona.springboot.models;

import com.io.iona.core.data.abstracts.DataTypeResolver;
import com.io.iona.core.data.persistent.abstracts.Update;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;

import javax.persistence.EntityManager;

public class HibernateUpdate<DM, DTO> extends Update<DM, DTO, HibernateDataUtility, HibernateDataSource<DM, DTO>> {
	private static final long serialVersionUID = 6819580129242459466L;

	public <O extends DataTypeResolver<DM, DTO>> HibernateUpdate(O implementor) {
		super(implementor);
	}

	@Override
	public DM onUpdate(HibernateDataUtility dataUtility, HibernateDataSource<DM, DTO> dataSource) throws Exception {
		EntityManager em = dataUtility.getEntityManager();
		DM dataModel = dataSource.getDataModel();

		// Every operation mode takes the default branch, so soft-delete mode updates the same way
		// as any other mode.
		switch (dataSource.getOperationMode()) {
		default:
			// merge copies the model's state onto a managed instance and returns that instance.
			// The result is not kept, so the caller gets the original object.
			em.merge(dataModel);
			break;
		}

		return dataModel;
	}
}
