/*
 * Serves paged, filtered and ordered record lists over GET, either as a DefaultReadAllResult or as
 * a semicolon-separated CSV attachment. Each request builds a fresh HibernateDataSource from its
 * parameters and headers and a HibernateDataUtility over the injected EntityManager. It passes
 * both, with a DefaultPagingParameter, to the one HibernateReadAll made in the constructor.
 * Subclasses fix the DM and DTO types through DataTypeResolver, and the CSV columns are taken from
 * the DTO class.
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
import com.io.iona.springboot.models.HibernateReadAll;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

public abstract class HibernateViewController<DM,DTO> extends DataTypeResolver<DM,DTO> {

    @PersistenceContext EntityManager entityManager;

    private HibernateReadAll<DM,DTO> readAll;

    /**
     * The reader is handed this controller so it can resolve the model and DTO types; if its
     * constructor throws, the stack trace is printed and readAll stays null.
     */
    public HibernateViewController(){
        try {
            this.readAll = new HibernateReadAll<DM,DTO>(this);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * filter, orderby, top and skip are all required request parameters; top becomes the page size
     * and skip the page number. The catch-all requestParameters map also holds these same four
     * values.
     */
    @RequestMapping(value = "/view", method = RequestMethod.GET)
    public @ResponseBody DefaultReadAllResult ionaViewEndpoint(@RequestParam String filter,@RequestParam String orderby,@RequestParam(value = "top") Integer pageTotalRows,@RequestParam(value = "skip") Integer pageNumber,@RequestParam Map<String,String> requestParameters,@RequestHeader Map<String,String> requestHeaders) throws Exception {
        HibernateDataSource<DM,DTO> dataSource = new HibernateDataSource<DM,DTO>(requestParameters,requestHeaders);
        HibernateDataUtility dataUtility = new HibernateDataUtility(entityManager);
        DefaultPagingParameter pagingParameter = new DefaultPagingParameter(filter,orderby,pageTotalRows,pageNumber);
        return this.readAll.execute(dataUtility, dataSource, pagingParameter,DefaultReadAllResult.class);
    }


    /**
     * Runs the same paged query as the view endpoint, then serialises only the returned page of
     * items to CSV. The filename parameter is required and becomes the attachment's base name.
     */
    @RequestMapping(value = "/viewAsCSV", method = RequestMethod.GET)
    public @ResponseBody ResponseEntity<byte[]> ionaViewAsCSVEndpoint(@RequestParam String filename, @RequestParam String filter, @RequestParam String orderby, @RequestParam(value = "top") Integer pageTotalRows, @RequestParam(value = "skip") Integer pageNumber, @RequestParam Map<String,String> requestParameters, @RequestHeader Map<String,String> requestHeaders) throws Exception {
        HibernateDataSource<DM,DTO> dataSource = new HibernateDataSource<DM,DTO>(requestParameters,requestHeaders);
        HibernateDataUtility dataUtility = new HibernateDataUtility(entityManager);
        DefaultPagingParameter pagingParameter = new DefaultPagingParameter(filter,orderby,pageTotalRows,pageNumber);
        DefaultReadAllResult result = this.readAll.execute(dataUtility, dataSource, pagingParameter,DefaultReadAllResult.class);
        ByteArrayOutputStream reportStream = new ByteArrayOutputStream();
        // With zero items nothing is written, so the response is still 200 but has an empty body
        // and no header row.
        if(result.getTotalItems() > 0) {
            CsvMapper mapper = new CsvMapper();
            // Columns come from the DTO class's properties, with a header row first and ';'
            // between values.
            CsvSchema schema = mapper.schemaFor(getDataTransferObjectClass()).withUseHeader(true).withColumnSeparator(';');
            // Item values without a DTO column, such as modelID, are left out.
            ObjectWriter writer = mapper.writer(schema).with(JsonGenerator.Feature.IGNORE_UNKNOWN);
            // writeValue closes this writer by default in Jackson, which flushes the UTF-8 bytes
            // into reportStream before toByteArray reads them.
            OutputStreamWriter writerOutputStream = new OutputStreamWriter(reportStream, "UTF-8");
            writer.writeValue(writerOutputStream, result.getItems());
        }

        // The content type and extension come from ReportType.TXT, so filename=orders is sent as
        // orders followed by the TXT extension.
        return ResponseEntity
                .ok()
                .contentType(MediaType.parseMediaType(ReportType.TXT.getContentType()))
                .header(HttpHeaders.CONTENT_DISPOSITION, "attachment; filename=\"" + filename + "." + ReportType.TXT.getFileExtension() + "\"" )
                .body(reportStream.toByteArray());
    }
}
