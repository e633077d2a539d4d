/*
 * Fixes AfterInsert's utility and source type parameters to HibernateDataUtility and
 * HibernateDataSource<DM, DTO>, so implementers choose only DM and DTO; it adds no members.
 */
package com.io.iona.springboot.actionflows.custom;

import com.io.iona.core.data.persistent.interfaces.actionflow.AfterInsert;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;

public interface CustomAfterInsert<DM, DTO> extends AfterInsert<DM,
                                                DTO,
                                                HibernateDataUtility,
                                                HibernateDataSource<DM, DTO>> {

  
}
