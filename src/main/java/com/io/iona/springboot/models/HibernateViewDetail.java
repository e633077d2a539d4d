/*
 * Returns the model already held by the data source without querying again. In soft-delete mode it
 * first checks the deleted flag, so flagged records are never returned.
 */
package com.io.iona.springboot.models;

import com.io.iona.core.data.abstracts.DataTypeResolver;
import com.io.iona.core.data.persistent.abstracts.ViewDetail;
import com.io.iona.core.data.persistent.interfaces.models.ISoftDelete;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;

public class HibernateViewDetail<DM, DTO>
		extends ViewDetail<DM, DTO, HibernateDataUtility, HibernateDataSource<DM, DTO>> {
	private static final long serialVersionUID = -3984580776048629286L;

	public <O extends DataTypeResolver<DM, DTO>> HibernateViewDetail(O implementor) {
		super(implementor);
	}

	@Override
	public DM onViewDetail(HibernateDataUtility dataUtility, HibernateDataSource<DM, DTO> dataSource)
			throws Exception {
		switch (dataSource.getOperationMode()) {
		// Soft-delete mode requires the model to implement ISoftDelete. A flag equal to 1 throws a
		// plain Exception with the message "No Data Found" in place of returning the model.
		case SOFT_DELETE:
			if (((ISoftDelete) dataSource.getDataModel()).getIsDeleted() == 1) {
				throw new Exception("No Data Found");
			}
			break;
		default:
			break;
		}

		return dataSource.getDataModel();
	}

}
