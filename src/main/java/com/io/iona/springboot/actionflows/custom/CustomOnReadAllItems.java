/*
 * Fixes OnReadAllItems' utility, source and paging type parameters to HibernateDataUtility,
 * HibernateDataSource<DM, DTO> and DefaultPagingParameter, the paging type the controllers build
 * from request parameters; no members.
 */
package com.io.iona.springboot.actionflows.custom;

import com.io.iona.core.data.persistent.interfaces.actionflow.OnReadAllItems;
import com.io.iona.implementations.pagination.DefaultPagingParameter;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;

public interface CustomOnReadAllItems<DM, DTO> extends OnReadAllItems<DM,
                                                DTO,
                                                HibernateDataUtility,
                                                HibernateDataSource<DM, DTO>,
                                                DefaultPagingParameter> {

  
}
