/*
 * Fixes BeforeViewDetail's utility and source type parameters to HibernateDataUtility and
 * HibernateDataSource<DM, DTO>, so implementers choose only DM and DTO; it declares no members.
 */
package com.io.iona.springboot.actionflows.custom;

import com.io.iona.core.data.persistent.interfaces.actionflow.BeforeViewDetail;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;

public interface CustomBeforeViewDetail<DM, DTO> extends BeforeViewDetail<DM,
                                                      DTO,
                                                      HibernateDataUtility,
                                                      HibernateDataSource<DM, DTO>> {

  
}
