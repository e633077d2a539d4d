/*
 * Fixes OnReadAll's utility, source and paging type parameters to HibernateDataUtility,
 * HibernateDataSource<DM, DTO> and DefaultPagingParameter, the paging type the controllers build
 * from filter, orderby, top and skip; no members.
 */
package com.io.iona.springboot.actionflows.custom;

import com.io.iona.core.data.persistent.interfaces.actionflow.OnReadAll;
import com.io.iona.implementations.pagination.DefaultPagingParameter;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;

public interface CustomOnReadAll<DM, DTO> extends OnReadAll<DM,
                                                DTO,
                                                HibernateDataUtility,
                                                HibernateDataSource<DM, DTO>,
                                                DefaultPagingParameter> {

  
}
