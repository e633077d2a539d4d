/*
 * Fixes AfterDelete's utility and source type parameters to HibernateDataUtility and
 * HibernateDataSource<DM, DTO>, so implementers choose only DM and DTO; it declares no members of
 * its own.
 */
package com.io.iona.springboot.actionflows.custom;

import com.io.iona.core.data.persistent.interfaces.actionflow.AfterDelete;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;

public interface CustomAfterDelete<DM, DTO> extends AfterDelete<DM,
                                                DTO,
                                                HibernateDataUtility,
                                                HibernateDataSource<DM, DTO>> {

  
}
