/*
 * Builds JasperReports output from a JRXML template and a JSON data source. getReportOutputStream
 * loads, compiles and fills the template, then picks the exporter matching the ReportType and
 * writes the whole report into a new in-memory byte stream. generateAsBytes returns those bytes,
 * while generateAsFile writes them to a timestamped file under DIRECTORY_PATH and returns that
 * file. cleansingReportFolder removes that folder tree with every written report. Subclasses
 * supply the two response wrappers and may override the protected setup methods to change exporter
 * settings.
 */
package com.io.iona.core.data.report.abstracts;

import com.io.iona.core.data.report.enums.ReportType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.stream.Stream;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JsonDataSource;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleTextReportConfiguration;
import net.sf.jasperreports.export.SimpleWriterExporterOutput;
import net.sf.jasperreports.export.SimpleXlsReportConfiguration;
import net.sf.jasperreports.export.SimpleXlsxReportConfiguration;

public abstract class Report {

	/**
	 * Written reports go in one subfolder of this folder per report type.
	 */
	public static final String DIRECTORY_PATH = "/report/";

	public File generateAsFile(ReportType reportType, InputStream jrxmlInputStream, JsonDataSource dataSource)
			throws Exception {

		ByteArrayOutputStream reportOutputStream = getReportOutputStream(reportType, jrxmlInputStream, dataSource);
		// Whatever reportType.toString() returns is used both as the subfolder name and as the
		// file extension.
		String filePath = getFileName(reportType.toString());
		// Both streams are closed even if writeTo fails, so the file handle is released.
		try (ByteArrayOutputStream reportStreamData = reportOutputStream;
				OutputStream outputStream = new FileOutputStream(filePath)) {
			reportStreamData.writeTo(outputStream);
		}
		// The File only names the path that the write above has just filled.
		return new File(filePath);
	}

	public byte[] generateAsBytes(ReportType reportType, InputStream jrxmlInputStream, JsonDataSource dataSource)
			throws Exception {
		ByteArrayOutputStream reportOutputStream = getReportOutputStream(reportType, jrxmlInputStream, dataSource);
		// The whole report is held in memory, so its size is bounded by the heap.
		return reportOutputStream.toByteArray();
	}

	/**
	 * Wraps the report's bytes into a download named filename plus the report type's extension.
	 */
	public abstract Object response(ReportType reportType, String filename, byte[] fileBytes) throws Exception;

	/**
	 * Wraps a report file, as written by generateAsFile, into a download under the file's own name.
	 */
	public abstract Object response(ReportType reportType, File file) throws Exception;

	public void cleansingReportFolder() throws Exception {
		// Every type subfolder goes too; the next generateAsFile call recreates the one it needs
		// through createFolder.
		deleteFolder(DIRECTORY_PATH);
	}

	/**
	 * Keeps all pages on one sheet and drops empty rows; unlike the XLSX setup, cell type
	 * detection stays off here.
	 */
	protected void setupXLSReportConfiguration(SimpleXlsReportConfiguration xlsReportConfiguration) {
		xlsReportConfiguration.setOnePagePerSheet(false);
		xlsReportConfiguration.setRemoveEmptySpaceBetweenRows(true);
		xlsReportConfiguration.setDetectCellType(false);
		xlsReportConfiguration.setWhitePageBackground(false);
	}

	protected void setupXLSXReportConfiguration(SimpleXlsxReportConfiguration xlsxReportConfiguration) {
		xlsxReportConfiguration.setOnePagePerSheet(false);
		xlsxReportConfiguration.setRemoveEmptySpaceBetweenRows(true);
		xlsxReportConfiguration.setDetectCellType(true);
		xlsxReportConfiguration.setCollapseRowSpan(false);
		xlsxReportConfiguration.setWhitePageBackground(false);
	}

	protected void setupTXTReportConfiguration(SimpleTextReportConfiguration textReportConfiguration) {
		// Character cell size in pixels, used to map the page layout onto a text grid.
		textReportConfiguration.setCharHeight(new Float("13.9"));
		textReportConfiguration.setCharWidth(new Float("7"));
		textReportConfiguration.setOverrideHints(false);
	}

	public ByteArrayOutputStream getReportOutputStream(ReportType reportType, InputStream jrxmlInputStream,
			JsonDataSource dataSource) throws Exception {

		// Checked before any template work; the default branch below covers constants with no
		// case.
		if (reportType == null) {
			throw new Exception("Cannot Generate Report, please define the jrxml template for selected report.");
		}

		// The template is compiled and filled before the type is chosen, so template and data
		// errors surface for every type.
		SimpleExporterInput reportExporterInput = getExporterInput(jrxmlInputStream, dataSource);

		// Each call gets a fresh stream, which the caller then owns.
		ByteArrayOutputStream reportStream = new ByteArrayOutputStream();
		switch (reportType) {
		case PDF:
			generateReportStreamAsPDF(reportExporterInput, reportStream);
			break;

		case XLS:
			generateReportStreamAsXLS(reportExporterInput, reportStream);
			break;

		case XLSX:
			generateReportStreamAsXLSX(reportExporterInput, reportStream);
			break;

		case TXT:
			generateReportStreamAsTXT(reportExporterInput, reportStream);
			break;
		default:
			throw new Exception("Unknown Report Type!");
		}

		return reportStream;
	}

	private void generateReportStreamAsPDF(SimpleExporterInput reportExporterInput, ByteArrayOutputStream reportStream)
			throws Exception {
		SimpleOutputStreamExporterOutput reportExporterOutput = new SimpleOutputStreamExporterOutput(reportStream);
		JRPdfExporter exporter = new JRPdfExporter();
		exporter.setExporterInput(reportExporterInput);
		exporter.setExporterOutput(reportExporterOutput);
		exporter.exportReport();
	}

	private void generateReportStreamAsXLS(SimpleExporterInput reportExporterInput, ByteArrayOutputStream reportStream)
			throws Exception {
		SimpleOutputStreamExporterOutput reportExporterOutput = new SimpleOutputStreamExporterOutput(reportStream);
		SimpleXlsReportConfiguration xlsReportConfiguration = new SimpleXlsReportConfiguration();
		setupXLSReportConfiguration(xlsReportConfiguration);
		JRXlsExporter exporter = new JRXlsExporter();
		exporter.setConfiguration(xlsReportConfiguration);
		exporter.setExporterInput(reportExporterInput);
		exporter.setExporterOutput(reportExporterOutput);
		exporter.exportReport();
	}

	private void generateReportStreamAsXLSX(SimpleExporterInput reportExporterInput, ByteArrayOutputStream reportStream)
			throws Exception {
		SimpleOutputStreamExporterOutput reportExporterOutput = new SimpleOutputStreamExporterOutput(reportStream);
		SimpleXlsxReportConfiguration xlsxReportConfiguration = new SimpleXlsxReportConfiguration();
		setupXLSXReportConfiguration(xlsxReportConfiguration);
		JRXlsxExporter exporter = new JRXlsxExporter();
		exporter.setConfiguration(xlsxReportConfiguration);
		exporter.setExporterInput(reportExporterInput);
		exporter.setExporterOutput(reportExporterOutput);
		exporter.exportReport();
	}

	private void generateReportStreamAsTXT(SimpleExporterInput reportExporterInput, ByteArrayOutputStream reportStream)
			throws Exception {
		// Text output goes through a writer over the same byte stream, whereas the other formats
		// use a plain output stream.
		SimpleWriterExporterOutput reportExporterOutput = new SimpleWriterExporterOutput(reportStream);
		SimpleTextReportConfiguration textReportConfiguration = new SimpleTextReportConfiguration();
		setupTXTReportConfiguration(textReportConfiguration);
		JRTextExporter exporter = new JRTextExporter();
		exporter.setConfiguration(textReportConfiguration);
		exporter.setExporterInput(reportExporterInput);
		exporter.setExporterOutput(reportExporterOutput);
		exporter.exportReport();
	}

	private SimpleExporterInput getExporterInput(InputStream jrxmlInputStream, JsonDataSource dataSource)
			throws Exception {
		// The template is reloaded and recompiled on every call, so each report pays the compile
		// cost.
		JasperDesign jasperDesign = JRXmlLoader.load(jrxmlInputStream);
		JasperReport jasperReport = JasperCompileManager.compileReport(jasperDesign);
		// The parameter map is empty, so the template receives no parameters and reads only fields
		// from the JSON source.
		JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, new HashMap<String, Object>(),
				dataSource);
		return new SimpleExporterInput(jasperPrint);
	}

	private String getFileName(String extension) throws Exception {
		String tempDirectoryName = DIRECTORY_PATH + "/" + extension + "/";
		createFolder(tempDirectoryName);

		String className = getClass().getSimpleName();
		// The simple class name must contain "Controller": for SalesReportController this gives
		// SalesReport, while a name without it makes lastIndexOf return -1 and substring throw.
		className = className.substring(0, className.lastIndexOf("Controller"));

		// Names take the form subfolder plus class prefix plus epoch milliseconds plus extension,
		// e.g. SalesReport followed by the current millis and ".PDF".
		return tempDirectoryName + className + (new Date().getTime()) + "." + extension;
	}

	private void createFolder(String folderName) throws Exception {
		File folder = new File(folderName);
		if (!folder.exists()) {
			// mkdirs also creates missing parent folders such as the report root.
			folder.mkdirs();
		}
	}

	private void deleteFolder(String folderName) throws Exception {
		File folder = new File(folderName);
		// The folder is deleted now with every report in it, the deepest entries first, since
		// File deletion removes a directory only when it is empty.
		if (folder.exists())
			try (Stream<Path> paths = Files.walk(folder.toPath())) {
				paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
	}
}
