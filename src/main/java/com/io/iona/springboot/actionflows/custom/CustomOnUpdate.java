/*
 * Fixes OnUpdate's utility and source type parameters to HibernateDataUtility and
 * HibernateDataSource<DM, DTO>, leaving implementers to choose DM and DTO; it adds no members.
 */
package com.io.iona.springboot.actionflows.custom;

import com.io.iona.core.data.persistent.interfaces.actionflow.OnUpdate;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;

public interface CustomOnUpdate<DM, DTO> extends OnUpdate<DM,
                                                DTO,
                                                HibernateDataUtility,
                                                HibernateDataSource<DM, DTO>> {

  
}
