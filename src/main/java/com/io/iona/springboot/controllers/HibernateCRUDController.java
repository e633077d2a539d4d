/*
 * Exposes generic Spring MVC endpoints for read-all, CSV export, detail, create, update, delete,
 * delsert and upsert over one DM/DTO pair that a concrete subclass fixes. The constructor builds
 * each flow object once, passing the controller itself as the type resolver. Every endpoint then
 * builds a fresh HibernateDataSource from its parameters, headers and body, plus a
 * HibernateDataUtility around the injected EntityManager, and calls the matching flow's execute.
 * The flow objects are shared by all requests, while per-request data reaches them only through
 * those two arguments. The CSV export reuses the readAll flow and serializes its items with
 * Jackson's CSV module.
 */
package com.io.iona.springboot.controllers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.dataformat.csv.CsvMapper;
import com.fasterxml.jackson.dataformat.csv.CsvSchema;
import com.io.iona.core.data.abstracts.DataTypeResolver;
import com.io.iona.core.data.report.enums.ReportType;
import com.io.iona.implementations.data.persistent.DefaultReadAllResult;
import com.io.iona.implementations.pagination.DefaultPagingParameter;
import com.io.iona.springboot.models.HibernateDelete;
import com.io.iona.springboot.models.HibernateDelsert;
import com.io.iona.springboot.models.HibernateInsert;
import com.io.iona.springboot.models.HibernateReadAll;
import com.io.iona.springboot.models.HibernateUpdate;
import com.io.iona.springboot.models.HibernateUpsert;
import com.io.iona.springboot.models.HibernateViewDetail;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Class-level so every public endpoint below runs inside a Spring transaction around the whole
 * flow, including delsert and upsert, which combine two flows. The flows throw checked
 * exceptions, so those roll back too.
 */
@Transactional(rollbackFor = Exception.class)
public abstract class HibernateCRUDController<DM,DTO> extends DataTypeResolver<DM,DTO>{

  /**
   * Injected by the container, then wrapped in a new HibernateDataUtility on every request rather
   * than handed to the flows at construction.
   */
  @PersistenceContext
  EntityManager entityManager;
  
  /**
   * Each flow receives the controller in its constructor; request data is never stored here but
   * passed to execute on each call.
   */
  private HibernateInsert<DM,DTO> insert;
  private HibernateReadAll<DM, DTO> readAll;
  private HibernateViewDetail<DM, DTO> detail;
  private HibernateUpdate<DM, DTO> update;
  private HibernateDelete<DM, DTO> delete;
  /**
   * delsert and upsert are built from the delete, update and insert instances above, so those
   * flows serve both their own endpoints and the combined ones.
   */
  private HibernateDelsert<DM, DTO> delsert;
  private HibernateUpsert<DM, DTO> upsert;
  
  public HibernateCRUDController() {
    super();
    try {
      this.insert = new HibernateInsert<>(this);
      this.readAll = new HibernateReadAll<>(this);
      this.detail = new HibernateViewDetail<>(this);
      this.update =  new HibernateUpdate<>(this);
      this.delete = new HibernateDelete<>(this);
      // Must come after the delete and insert assignments; placed earlier, HibernateDelsert and
      // HibernateUpsert would receive null.
      this.delsert = new HibernateDelsert<>(this.delete, this.insert);
      this.upsert = new HibernateUpsert<>(this.update, this.insert);
    } catch (Exception e) {
      // The exception is only printed: fields not yet assigned stay null, and the controller is
      // still created.
      e.printStackTrace();
    }
  }

  @RequestMapping(value = "/readAll", method = RequestMethod.GET)
  @ResponseBody
  public DefaultReadAllResult ionaReadAllEndpoint(@RequestParam String filter,
                                                  @RequestParam String orderby,
                                                  @RequestParam("top") Integer pageTotalRows,
                                                  @RequestParam("skip") Integer pageNumber,
                                                  @RequestParam Map<String, String> requestParameters,
                                                  @RequestHeader Map<String, String> requestHeaders) throws Exception {
    HibernateDataSource<DM,DTO> dataSource = new HibernateDataSource<>(requestParameters, requestHeaders);
    HibernateDataUtility dataUtility = new HibernateDataUtility(entityManager);
    // top is passed as pageTotalRows and skip as pageNumber, so top=20&skip=2 gives
    // DefaultPagingParameter(filter, orderby, 20, 2).
    DefaultPagingParameter pagingParameter =  new DefaultPagingParameter(filter, orderby, pageTotalRows, pageNumber);
    // Passing DefaultReadAllResult.class makes execute return that type, which @ResponseBody
    // serializes as the response.
    return readAll.execute(dataUtility, dataSource, pagingParameter, DefaultReadAllResult.class);
  }
  
  @RequestMapping(value = "/readAllAsCSV", method = RequestMethod.GET)
  @ResponseBody
  public ResponseEntity<byte[]> ionaReadAllAsCSVEndpoint(@RequestParam String filename,
                                                          @RequestParam String filter,
                                                           @RequestParam String orderby,
                                                           @RequestParam("top") Integer pageTotalRows,
                                                           @RequestParam("skip") Integer pageNumber,
                                                           @RequestParam Map<String, String> requestParameters,
                                                           @RequestHeader Map<String, String> requestHeaders) throws Exception {
    HibernateDataSource<DM,DTO> dataSource = new HibernateDataSource<>(requestParameters, requestHeaders);
    HibernateDataUtility dataUtility = new HibernateDataUtility(entityManager);
    DefaultPagingParameter pagingParameter =  new DefaultPagingParameter(filter, orderby, pageTotalRows, pageNumber);
    // Runs the same flow with the same inputs as /readAll, so the file holds exactly the rows that
    // endpoint would return.
    DefaultReadAllResult result= readAll.execute(dataUtility, dataSource, pagingParameter, DefaultReadAllResult.class);
    ByteArrayOutputStream reportStream = new ByteArrayOutputStream();
    
    // With zero items nothing is written, not even a header row, and the response below still goes
    // out with an empty body.
    if(result.getTotalItems() > 0){
      CsvMapper mapper = new CsvMapper();
      // Columns come from the DTO class rather than the items' runtime types; a header row is
      // written first, and fields are separated by ';' instead of a comma.
      CsvSchema schema = mapper.schemaFor(this.getDataTransferObjectClass())
          .withUseHeader(true)
          .withColumnSeparator(';');
      
      // Item values without a DTO column, such as modelID, are left out.
      ObjectWriter writer = mapper.writer(schema).with(JsonGenerator.Feature.IGNORE_UNKNOWN);
      // Encodes the text as UTF-8 into reportStream; under Jackson's default settings writeValue
      // closes this writer, flushing it before toByteArray reads the buffer.
      OutputStreamWriter writerOutputStream = new OutputStreamWriter(reportStream,"UTF-8");
      writer.writeValue(writerOutputStream, result.getItems());
    }
    
      // Sent as a download with the TXT report content type; filename=orders yields
      // Content-Disposition: attachment; filename="orders." followed by ReportType.TXT's
      // extension, inside the quotes.
      return   ResponseEntity.ok().contentType(MediaType.parseMediaType(ReportType.TXT.getContentType()))
                  .header("Content-Disposition", 
                        new StringBuilder()
                              .append("attachment; filename=")
                              .append("\"").append(filename).append(".")
                              .append(ReportType.TXT.getFileExtension())
                              .append("\"").toString())
                  .body(reportStream.toByteArray());
  }

  /**
   * Hands all query parameters and headers, with no body, to the view-detail flow and returns
   * whatever object it produces.
   */
  @RequestMapping(value = "/detail", method = RequestMethod.GET)
  @ResponseBody
  public Object ionaDetailEndpoint(@RequestParam Map<String, String> requestParameters,
                                   @RequestHeader Map<String, String> requestHeaders) throws Exception {
    HibernateDataSource<DM,DTO> dataSource = new HibernateDataSource<>(requestParameters, requestHeaders);
    HibernateDataUtility dataUtility = new HibernateDataUtility(entityManager);
    return detail.execute(dataUtility, dataSource);
  }

  /**
   * Spring binds the JSON body to DTO; query parameters are not read by this endpoint.
   */
  @RequestMapping(value = "/create", method = RequestMethod.POST)
  @ResponseBody
  public Object ionaInsertEndpoint(@RequestBody DTO requestBody,
                                   @RequestHeader Map<String, String> requestHeaders) throws Exception {
    // An empty parameter map stands in for query parameters, with the bound body as the third
    // argument.
    HibernateDataSource<DM,DTO> dataSource = new HibernateDataSource<DM,DTO>(new HashMap<String, String>(), requestHeaders, requestBody);
    HibernateDataUtility dataUtility = new HibernateDataUtility(entityManager);
    return insert.execute(dataUtility, dataSource);
  }
  
  /**
   * Body, query parameters and headers together form the data source for the update flow.
   */
  @RequestMapping(value = "/update", method = RequestMethod.PUT)
  @ResponseBody
  public Object ionaUpdateEndpoint(@RequestBody DTO requestBody,
                                   @RequestParam Map<String, String> requestParameters,
                                   @RequestHeader Map<String, String> requestHeaders) throws Exception {
    HibernateDataSource<DM,DTO> dataSource = new HibernateDataSource<DM,DTO>(requestParameters, requestHeaders,requestBody);
    HibernateDataUtility dataUtility = new HibernateDataUtility(entityManager);
    return update.execute(dataUtility, dataSource);
  }
  /**
   * modelID must be present for Spring to call this method, but its value reaches the flow only
   * inside requestParameters, which also holds it.
   */
  @RequestMapping(value = "/delete", method = RequestMethod.DELETE)
  @ResponseBody
  public Object ionaDeleteEndpoint(@RequestParam String modelID,
                                   @RequestParam Map<String, String> requestParameters,
                                   @RequestHeader Map<String, String> requestHeaders) throws Exception {
    HibernateDataSource<DM,DTO> dataSource = new HibernateDataSource<DM,DTO>(requestParameters, requestHeaders);
    HibernateDataUtility dataUtility = new HibernateDataUtility(entityManager);
    return delete.execute(dataUtility, dataSource);
  }
  /**
   * Same inputs as /update, handed to the delsert flow built from the delete and insert flows.
   */
  @RequestMapping(value = "/delsert", method = RequestMethod.PUT)
  @ResponseBody
  public Object ionaDelsertEndpoint(@RequestBody DTO requestBody,
                                    @RequestParam Map<String, String> requestParameters,
                                    @RequestHeader Map<String, String> requestHeaders) throws Exception {
    HibernateDataSource<DM,DTO> dataSource = new HibernateDataSource<DM,DTO>(requestParameters, requestHeaders,requestBody);
    HibernateDataUtility dataUtility = new HibernateDataUtility(entityManager);
    return delsert.execute(dataUtility, dataSource);
  }
  /**
   * Same inputs as /update, handed to the upsert flow built from the update and insert flows.
   */
  @RequestMapping(value = "/upsert", method = RequestMethod.PUT)
  @ResponseBody
  public Object ionaUpsertEndpoint(@RequestBody DTO requestBody,
                                   @RequestParam Map<String, String> requestParameters,
                                   @RequestHeader Map<String, String> requestHeaders) throws Exception {
    HibernateDataSource<DM,DTO> dataSource = new HibernateDataSource<DM,DTO>(requestParameters, requestHeaders,requestBody);
    HibernateDataUtility dataUtility = new HibernateDataUtility(entityManager);
    return upsert.execute(dataUtility, dataSource);
  }
}
