/*
 * Fixes BeforeReadAll's utility, source and paging type parameters to HibernateDataUtility,
 * HibernateDataSource<DM, DTO> and DefaultPagingParameter, the paging type the controllers build
 * from filter, orderby, top and skip; it adds no members.
 */
package com.io.iona.springboot.actionflows.custom;

import com.io.iona.core.data.persistent.interfaces.actionflow.BeforeReadAll;
import com.io.iona.implementations.pagination.DefaultPagingParameter;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;

public interface CustomBeforeReadAll<DM, DTO> extends BeforeReadAll<DM,
                                                      DTO,
                                                      HibernateDataUtility,
                                                      HibernateDataSource<DM, DTO>,
                                                      DefaultPagingParameter> {

  
}
