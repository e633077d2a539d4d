/*
 * Reads a page of model entities and counts all matching entities, each with its own JPQL string.
 * Both queries share the alias, the filter and the soft-delete condition, so the count matches the
 * rows the list can page through. Only the list query adds ORDER BY and paging.
 */
package com.io.iona.springboot.models;

import com.google.common.base.Strings;
import com.io.iona.core.data.abstracts.DataTypeResolver;
import com.io.iona.core.data.persistent.abstracts.ReadAll;
import com.io.iona.implementations.pagination.DefaultPagingParameter;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;

import java.util.List;

import javax.persistence.Query;

public class HibernateReadAll<DM, DTO>
		extends ReadAll<DM, DTO, HibernateDataUtility, HibernateDataSource<DM, DTO>, DefaultPagingParameter> {
	private static final long serialVersionUID = -8252844366226856289L;

	public <O extends DataTypeResolver<DM, DTO>> HibernateReadAll(O implementor) {
		super(implementor);
	}

	@Override
	public List<DM> onReadAllItems(HibernateDataUtility dataUtility, HibernateDataSource<DM, DTO> dataSource,
			DefaultPagingParameter pagingParameter) throws Exception {

		Class<DM> modelClass = dataTypeResolver.getDataModelClass();
		String modelClassName = modelClass.getSimpleName();
		// The alias is the lower-cased first letter of the simple class name. For example, Order
		// gives "SELECT o FROM Order o", and any filter text must refer to that alias.
		String modelAbbreviation = modelClassName.substring(0, 1).toLowerCase();
		// The first appended condition gets WHERE and every later one gets AND. A filter plus
		// soft-delete mode therefore gives "WHERE <filter> AND is_deleted != 1".
		String conditionPrefix = " WHERE ";
		StringBuilder querySB = new StringBuilder();
		querySB.append("SELECT ");
		querySB.append(modelAbbreviation);
		querySB.append(" FROM ");
		querySB.append(modelClass.getSimpleName());
		querySB.append(" ");
		querySB.append(modelAbbreviation);

		if (!Strings.isNullOrEmpty(pagingParameter.getFilter())) {
			querySB.append(conditionPrefix);
			querySB.append(pagingParameter.getFilter());
			conditionPrefix = " AND ";
		}

		switch (dataSource.getOperationMode()) {
		case SOFT_DELETE:
			querySB.append(conditionPrefix);
			querySB.append("is_deleted != 1");
			conditionPrefix = " AND ";
			break;
		default:
			break;
		}

		if (!Strings.isNullOrEmpty(pagingParameter.getOrderby())) {
			querySB.append(" ORDER BY ");
			querySB.append(pagingParameter.getOrderby());
		}

		Query query = dataUtility.getEntityManager().createQuery(querySB.toString());

		// Both paging values must be non-null or the full result is returned. Pages start at zero:
		// page 3 with 25 rows per page starts at row 75 and returns at most 25 rows.
		if (pagingParameter.getPageNumber() != null && pagingParameter.getPageTotalRows() != null) {
			query = query.setFirstResult(pagingParameter.getPageNumber() * pagingParameter.getPageTotalRows())
					.setMaxResults(pagingParameter.getPageTotalRows());
		}

		return query.getResultList();
	}

	/**
	 * Builds the same conditions as onReadAllItems but selects COUNT over the alias. It leaves out
	 * ORDER BY and paging because neither affects the total.
	 */
	@Override
	public int onReadAllTotalItems(HibernateDataUtility dataUtility, HibernateDataSource<DM, DTO> dataSource,
			DefaultPagingParameter pagingParameter) throws Exception {

		Class<DM> modelClass = dataTypeResolver.getDataModelClass();
		String modelClassName = modelClass.getSimpleName();
		String modelAbbreviation = modelClassName.substring(0, 1).toLowerCase();
		String conditionPrefix = " WHERE ";
		StringBuilder querySB = new StringBuilder();
		querySB.append("SELECT COUNT(");
		querySB.append(modelAbbreviation);
		querySB.append(") FROM ");
		querySB.append(modelClass.getSimpleName());
		querySB.append(" ");
		querySB.append(modelAbbreviation);

		if (!Strings.isNullOrEmpty(pagingParameter.getFilter())) {
			querySB.append(conditionPrefix);
			querySB.append(pagingParameter.getFilter());
			conditionPrefix = " AND ";
		}

		switch (dataSource.getOperationMode()) {
		case SOFT_DELETE:
			querySB.append(conditionPrefix);
			querySB.append("is_deleted != 1");
			conditionPrefix = " AND ";
			break;
		default:
			break;
		}

		Query query = dataUtility.getEntityManager().createQuery(querySB.toString());
		// A JPQL COUNT query returns a Long, which is unboxed here and returned as an int.
		return ((Long) query.getSingleResult()).intValue();
	}
}
