/*
 * Fixes AfterReadAll's utility, source and paging type parameters to HibernateDataUtility,
 * HibernateDataSource<DM, DTO> and DefaultPagingParameter, which the controllers build from
 * filter, orderby, top and skip; it adds no members.
 */
package com.io.iona.springboot.actionflows.custom;

import com.io.iona.core.data.persistent.interfaces.actionflow.AfterReadAll;
import com.io.iona.implementations.pagination.DefaultPagingParameter;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;

public interface CustomAfterReadAll<DM, DTO> extends AfterReadAll<DM,
                                                DTO,
                                                HibernateDataUtility,
                                                HibernateDataSource<DM, DTO>,
                                                DefaultPagingParameter> {

  
}
