/*
 * Fixes AfterViewDetail's utility and source type parameters to HibernateDataUtility and
 * HibernateDataSource<DM, DTO>, so implementers choose only DM and DTO; it adds no members.
 */
package com.io.iona.springboot.actionflows.custom;

import com.io.iona.core.data.persistent.interfaces.actionflow.AfterViewDetail;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;

public interface CustomAfterViewDetail<DM, DTO> extends AfterViewDetail<DM,
                                                DTO,
                                                HibernateDataUtility,
                                                HibernateDataSource<DM, DTO>> {

  
}
