/*
 * Deletes the data source's model through the utility's EntityManager. In soft-delete mode it sets
 * the model's deleted flag and merges it; in any other mode it removes the row. The model passed
 * in is returned in both cases.
 */
package com.io.iona.springboot.models;

import com.io.iona.core.data.abstracts.DataTypeResolver;
import com.io.iona.core.data.persistent.abstracts.Delete;
import com.io.iona.core.data.persistent.interfaces.models.ISoftDelete;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;

import javax.persistence.EntityManager;

public class HibernateDelete<DM, DTO> extends Delete<DM, DTO, HibernateDataUtility, HibernateDataSource<DM, DTO>> {
	private static final long serialVersionUID = -8138135278897126285L;

	public <O extends DataTypeResolver<DM, DTO>> HibernateDelete(O implementor) {
		super(implementor);
	}

	@Override
	public DM onDelete(HibernateDataUtility dataUtility, HibernateDataSource<DM, DTO> dataSource) throws Exception {
		EntityManager em = dataUtility.getEntityManager();
		DM dataModel = dataSource.getDataModel();

		switch (dataSource.getOperationMode()) {
		// Soft-delete mode requires the model to implement ISoftDelete; otherwise the cast below
		// throws ClassCastException.
		case SOFT_DELETE:
			((ISoftDelete) dataModel).setIsDeleted(Short.valueOf("1"));
			em.merge(dataModel);
			break;
		default:
			// EntityManager.remove accepts only managed instances, so a detached model is merged
			// first and its managed copy is removed.
			em.remove(em.contains(dataModel) ? dataModel : em.merge(dataModel));
			break;
		}

		return dataModel;
	}
}
