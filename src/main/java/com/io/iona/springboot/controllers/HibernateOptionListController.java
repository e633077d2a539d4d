/*
 * Exposes one GET endpoint that returns an option list for the DM/OLO pair a subclass fixes. A
 * HibernateOptionList flow is created once in the constructor with the controller as resolver.
 * Each request then builds a HibernateDataSource, a HibernateDataUtility over the injected
 * EntityManager and a DefaultPagingParameter, and passes them to that flow.
 */
package com.io.iona.springboot.controllers;

import com.io.iona.core.data.abstracts.DataTypeResolver;
import com.io.iona.implementations.data.persistent.DefaultOptionListResult;
import com.io.iona.implementations.pagination.DefaultPagingParameter;
import com.io.iona.springboot.models.HibernateOptionList;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

public abstract class HibernateOptionListController<DM,OLO> extends DataTypeResolver<DM,OLO> {

  @PersistenceContext
  EntityManager entityManager;
  private HibernateOptionList<DM, OLO> optionList;
  
  /**
   * If creating the flow throws, the exception is printed, optionList stays null, and the
   * controller is still created.
   */
  public HibernateOptionListController() {
    super();
    try {
      this.optionList = new HibernateOptionList<>(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * filter, orderby, top and skip are required; top is passed as pageTotalRows and skip as
   * pageNumber, and the full parameter and header maps also reach the data source.
   */
  @RequestMapping(value = "/optionList", method = RequestMethod.GET)
  @ResponseBody
  public List<DefaultOptionListResult> ionaOptionListEndpoint(@RequestParam String filter,
                                                              @RequestParam String orderby,
                                                              @RequestParam("top") Integer pageTotalRows,
                                                              @RequestParam("skip") Integer pageNumber,
                                                              @RequestParam Map<String, String> requestParameters,
                                                              @RequestHeader Map<String, String> requestHeaders) throws Exception {
    HibernateDataSource<DM,OLO> dataSource = new HibernateDataSource<>(requestParameters, requestHeaders);
    HibernateDataUtility dataUtility = new HibernateDataUtility(entityManager);
    DefaultPagingParameter pagingParameter =  new DefaultPagingParameter(filter, orderby, pageTotalRows, pageNumber);
    // DefaultOptionListResult.class matches the declared List<DefaultOptionListResult> return type
    // that @ResponseBody serializes.
    return optionList.execute(dataUtility, dataSource, pagingParameter, DefaultOptionListResult.class);
  }
}
