package com.io.iona.springboot.controllers;

import com.io.iona.core.data.report.abstracts.Report;
import com.io.iona.core.data.report.enums.ReportType;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;
import com.io.iona.springboot.storage.StorageService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import net.sf.jasperreports.engine.data.JsonDataSource;

import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Transactional
public abstract class HibernateReportController<DM,DTO> extends Report {

    /**
     * The container injects the EntityManager, which is handed to a new HibernateDataUtility on
     * each request.
     */
    @PersistenceContext EntityManager entityManager;
    private final StorageService storageService;

    private String jrxmlPdf;
    private String jrxmlXls;
    private String jrxmlXlsx;
    private String jrxmlTxt;

    /**
     * Constructor which initializes all report types with the same file.
     * @param storageService
     * @param jrxmlFileName
     */
    public HibernateReportController(StorageService storageService, String jrxmlFileName) {
        // All four report types share one template. The setters below can replace any of them
        // later.
        this.storageService = storageService;
        setJrxmlPdf(jrxmlFileName);
        setJrxmlTxt(jrxmlFileName);
        setJrxmlXls(jrxmlFileName);
        setJrxmlXlsx(jrxmlFileName);
    }

    /**
     * Constructor which initializes pdf / txt report types with one file,
     * and xls / xlsx report types with another one.
     * @param storageService
     * @param jrxmlPdf
     * @param jrxmlExcel
     */
    public HibernateReportController(StorageService storageService, String jrxmlPdf, String jrxmlExcel) {
        // Txt reuses the pdf template, and both Excel formats share the second file.
        this.storageService = storageService;
        setJrxmlPdf(jrxmlPdf);
        setJrxmlTxt(jrxmlPdf);
        setJrxmlXls(jrxmlExcel);
        setJrxmlXlsx(jrxmlExcel);
    }

    /**
     * Constructor which initializes pdf, xls and xlsx report types with different jrxml files;
     * the txt report type uses the pdf file.
     * @param storageService
     * @param jrxmlPdf
     * @param jrxmlXls
     * @param jrxmlXlsx
     */
    public HibernateReportController(StorageService storageService, String jrxmlPdf, String jrxmlXls, String jrxmlXlsx){
        // Txt falls back to the pdf template because this constructor takes no separate txt file.
        this.storageService = storageService;
        setJrxmlPdf(jrxmlPdf);
        setJrxmlTxt(jrxmlPdf);
        setJrxmlXls(jrxmlXls);
        setJrxmlXlsx(jrxmlXlsx);
    }

    /**
     * Constructor which initializes each report type with one different jrxml file.
     * @param storageService
     * @param jrxmlPdf
     * @param jrxmlXls
     * @param jrxmlXlsx
     * @param jrxmlTxt
     */
    public HibernateReportController(StorageService storageService, String jrxmlPdf, String jrxmlXls, String jrxmlXlsx, String jrxmlTxt) {
        this.storageService = storageService;
        setJrxmlPdf(jrxmlPdf);
        setJrxmlTxt(jrxmlTxt);
        setJrxmlXls(jrxmlXls);
        setJrxmlXlsx(jrxmlXlsx);
    }

    /**
     * Endpoint for generating the report as PDF.
     * @param requestBody
     * @param requestParameters
     * @param requestHeaders
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/generateAsPDF", method = RequestMethod.PUT)
    public @ResponseBody ResponseEntity<byte[]> ionaGenerateAsPDF(@RequestBody DTO requestBody, @RequestParam Map<String,String> requestParameters, @RequestHeader Map<String,String> requestHeaders) throws Exception {
        // The template is opened from storage on every call, so each request reads the jrxml name
        // currently held in jrxmlPdf.
        try (InputStream jrxmlInputStream = new FileInputStream(storageService.loadJrxmlFile(jrxmlPdf))) {
            // The subclass's getData runs here, before the template is compiled and filled.
            JsonDataSource dataSource = getDataSource(requestBody, requestParameters, requestHeaders);
            byte[] fileBytes = generateAsBytes(ReportType.PDF, jrxmlInputStream, dataSource);
            // The "filename" parameter is optional and must not carry an extension, because response
            // appends the report type's extension. Without it, a subclass named SalesReport downloads
            // as "SalesReport." plus that extension.
            String filename = requestParameters.get("filename") != null ? requestParameters.get("filename") : getClass().getSimpleName();
            return response(ReportType.PDF, filename, fileBytes);
        }
    }

    /**
     * Endpoint for generating the report as Excel.
     * @param requestBody
     * @param requestParameters
     * @param requestHeaders
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/generateAsXLS", method = RequestMethod.PUT)
    public @ResponseBody ResponseEntity<byte[]> ionaGenerateAsXLS(@RequestBody DTO requestBody, @RequestParam Map<String,String> requestParameters, @RequestHeader Map<String,String> requestHeaders) throws Exception {
        try (InputStream jrxmlInputStream = new FileInputStream(storageService.loadJrxmlFile(jrxmlXls))) {
            JsonDataSource dataSource = getDataSource(requestBody,requestParameters,requestHeaders);
            byte[] fileBytes = generateAsBytes(ReportType.XLS, jrxmlInputStream, dataSource);
            String filename = requestParameters.get("filename") != null ? requestParameters.get("filename") : getClass().getSimpleName();
            return response(ReportType.XLS, filename, fileBytes);
        }
    }

    /**
     * Endpoint for generating the report as Excel OOXML.
     * @param requestBody
     * @param requestParameters
     * @param requestHeaders
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/generateAsXLSX", method = RequestMethod.PUT)
    public @ResponseBody ResponseEntity<byte[]> ionaGenerateAsXLSX(@RequestBody DTO requestBody, @RequestParam Map<String,String> requestParameters, @RequestHeader Map<String,String> requestHeaders) throws Exception {
        try (InputStream jrxmlInputStream = new FileInputStream(storageService.loadJrxmlFile(jrxmlXlsx))) {
            JsonDataSource dataSource = getDataSource(requestBody, requestParameters,requestHeaders);
            byte[] fileBytes = generateAsBytes(ReportType.XLSX, jrxmlInputStream, dataSource);
            String filename = requestParameters.get("filename") != null ? requestParameters.get("filename") : getClass().getSimpleName();
            return response(ReportType.XLSX, filename, fileBytes);
        }
    }

    /**
     * Endpoint for generating the report as txt.
     * @param requestBody
     * @param requestParameters
     * @param requestHeaders
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/generateAsTXT", method = RequestMethod.PUT)
    public @ResponseBody ResponseEntity<byte[]> ionaGenerateAsTXT(@RequestBody DTO requestBody, @RequestParam Map<String,String> requestParameters, @RequestHeader Map<String,String> requestHeaders) throws Exception {
        try (InputStream jrxmlInputStream = new FileInputStream(storageService.loadJrxmlFile(jrxmlTxt))) {
            JsonDataSource dataSource = getDataSource(requestBody, requestParameters, requestHeaders);
            byte[] fileBytes = generateAsBytes(ReportType.TXT, jrxmlInputStream, dataSource);
            String filename = requestParameters.get("filename") != null ? requestParameters.get("filename") : getClass().getSimpleName();
            return response(ReportType.TXT, filename, fileBytes);
        }
    }

    /**
     * @see Report#response(ReportType, String, byte[])
     */
    @Override
    public ResponseEntity<byte[]> response(ReportType reportType, String filename, byte[] fileBytes) throws Exception {
        // The report type supplies both the MIME type and the extension added to filename. The
        // name is quoted inside Content-Disposition so that names with spaces stay one value.
        return ResponseEntity
                .ok()
                .contentType(MediaType.parseMediaType(reportType.getContentType()))
                .header(HttpHeaders.CONTENT_DISPOSITION,"attachment; filename=\"" + filename + "." + reportType.getFileExtension() + "\"" )
                .body(fileBytes);
    }

    /**
     * @see Report#response(ReportType, File)
     */
    @Override
    public ResponseEntity<byte[]> response(ReportType reportType, File file) throws Exception {
        // Here the file's own name is sent unchanged, with no extension appended. The whole file
        // is read into memory before the response is built.
        return ResponseEntity
                .ok()
                .contentType(MediaType.parseMediaType(reportType.getContentType()))
                .header(HttpHeaders.CONTENT_DISPOSITION,"attachment; filename=\"" + file.getName() + "\"")
                .body(Files.readAllBytes(file.toPath()));
    }

    /**
     * These setters are protected so a subclass can swap a template after construction. The next
     * request then picks up the new name.
     */
    protected void setJrxmlPdf(String jrxmlPdf) {
        this.jrxmlPdf = jrxmlPdf;
    }

    protected void setJrxmlXls(String jrxmlXls) {
        this.jrxmlXls = jrxmlXls;
    }

    protected void setJrxmlXlsx(String jrxmlXlsx) {
        this.jrxmlXlsx = jrxmlXlsx;
    }

    protected void setJrxmlTxt(String jrxmlTxt) {
        this.jrxmlTxt = jrxmlTxt;
    }

    /**
     * A new HibernateDataSource and HibernateDataUtility are built on each call, so no request
     * state is kept on the controller between calls.
     */
    private JsonDataSource getDataSource(DTO requestBody, Map<String,String> requestParameters, Map<String,String>requestHeaders) throws Exception {
        HibernateDataSource<DM,DTO> dataSource = new HibernateDataSource<DM,DTO>(requestParameters, requestHeaders, requestBody);
        HibernateDataUtility dataUtility = new HibernateDataUtility(entityManager);
        Map<String,Object> data = getData(dataUtility, dataSource);
        // The map is serialized with the utility's ObjectMapper and then parsed back by Jasper's
        // JsonDataSource. Field names in the jrxml must therefore match the JSON keys that mapper
        // produces.
        String jsonData = dataUtility.getObjectMapper().writeValueAsString(data);
        return new JsonDataSource(new ByteArrayInputStream(jsonData.getBytes()));
    }

    /**
     * Returns the data that must be put in the Jasper JSON data source, as a (JSON)Map,
     * which is used to fill the report.
     * @param dataUtility
     * @param dataSource
     * @return map with the data
     * @throws Exception
     */
    public abstract Map<String,Object> getData(HibernateDataUtility dataUtility, HibernateDataSource<DM,DTO> dataSource) throws Exception;
}
