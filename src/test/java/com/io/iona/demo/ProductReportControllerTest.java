/*
 * Checks product report generation through PUT /product-report/generateAs plus a type for every
 * report type, and through the controller's generateAsBytes and generateAsFile. Each test starts
 * with two products, pen described as blue and ink with no description, inserted straight into the
 * table. Text formats are checked by matching their extracted text, PDF by its leading %PDF
 * signature.
 */
package com.io.iona.demo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.io.iona.core.data.report.enums.ReportType;
import com.io.iona.springboot.storage.StorageService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipInputStream;

import net.sf.jasperreports.engine.data.JsonDataSource;

import org.apache.poi.hssf.extractor.ExcelExtractor;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

@SpringBootTest
@AutoConfigureMockMvc
class ProductReportControllerTest {

	@Autowired
	MockMvc mvc;
	@Autowired
	JdbcTemplate jdbc;
	@Autowired
	ProductReportController controller;
	@Autowired
	StorageService storageService;

	@BeforeEach
	void twoProducts() {
		// Replaces any existing rows so every report lists exactly these two.
		jdbc.execute("delete from product; insert into product (id, name, description) values (1, 'pen', 'blue'), (2, 'ink', null)");
	}

	MockHttpServletRequestBuilder report(ReportType reportType) {
		// The enum name completes the path, so TXT calls generateAsTXT; the body supplies the
		// report title.
		return put("/product-report/generateAs" + reportType).contentType(MediaType.APPLICATION_JSON)
				.content("{\"title\":\"Stock list\"}");
	}

	/**
	 * Turns each format into plain text so one regex can check them all.
	 */
	String text(ReportType reportType, byte[] bytes) throws Exception {
		switch (reportType) {
		case XLS:
			// XLS is a binary workbook, so POI's extractor reads its cell text.
			return new ExcelExtractor(new HSSFWorkbook(new ByteArrayInputStream(bytes))).getText();
		case XLSX:
			StringBuilder text = new StringBuilder();
			// XLSX is a zip of XML parts; joining every entry keeps the cell strings for matching.
			ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes));
			while (zip.getNextEntry() != null)
				text.append(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
			return text.toString();
		default:
			// TXT, and any other type that reaches here, is read as UTF-8.
			return new String(bytes, StandardCharsets.UTF_8);
		}
	}

	@Test
	void generatesTheRecordsAndTheBodysValueAsATextDownload() throws Exception {
		String text = mvc.perform(report(ReportType.TXT).param("filename", "stock"))
				.andExpect(header().string("Content-Disposition", "attachment; filename=\"stock.txt\""))
				.andExpect(content().contentType("text/plain")).andReturn().getResponse().getContentAsString();
		// Title first, then each row's id, name and description in order; (?s) lets .* cross line
		// breaks.
		assertTrue(text.matches("(?s).*Stock list.*1 +pen +blue.*2 +ink.*"), text);
	}

	@Test
	void eachReportTypeHasItsContentTypeAndExtensionAndTheClassNameIsTheDefaultFilename() throws Exception {
		for (ReportType reportType : ReportType.values()) {
			// With no filename parameter, the download is named after the controller class plus
			// the type's extension.
			byte[] bytes = mvc.perform(report(reportType)).andExpect(status().isOk())
					.andExpect(content().contentType(reportType.getContentType()))
					.andExpect(header().string("Content-Disposition",
							"attachment; filename=\"ProductReportController." + reportType.getFileExtension() + "\""))
					.andReturn().getResponse().getContentAsByteArray();
			// PDF text is not extracted; its first four bytes are checked instead.
			if (reportType == ReportType.PDF)
				assertEquals("%PDF", new String(bytes, 0, 4, StandardCharsets.US_ASCII));
			else
				assertTrue(text(reportType, bytes).matches("(?s).*Stock list.*pen.*ink.*"), reportType.toString());
		}
	}

	@Test
	void aTemplateTheFolderDoesNotHoldIsAnError() {
		// An anonymous subclass points the TXT template at a file the folder does not hold.
		ProductReportController missing = new ProductReportController(storageService) {
			{
				setJrxmlTxt("missing.jrxml");
			}
		};
		// Calling the endpoint method directly shows the missing template surfaces as
		// FileNotFoundException.
		assertThrows(FileNotFoundException.class,
				() -> missing.ionaGenerateAsTXT(new ProductReportRequest(), Map.of(), Map.of()));
	}

	@Test
	void generatesAsBytesAndAsAFileUnderTheReportFolder() throws Exception {
		// A JSON data source with the same title and products keys fills the template without
		// getData.
		String data = "{\"title\":\"Direct\",\"products\":[{\"id\":3,\"name\":\"brush\"}]}";
		byte[] bytes = controller.generateAsBytes(ReportType.TXT,
				new FileInputStream(storageService.loadJrxmlFile("products.jrxml")),
				new JsonDataSource(new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8))));
		assertTrue(text(ReportType.TXT, bytes).matches("(?s).*Direct.*3 +brush.*"));

		File file = controller.generateAsFile(ReportType.PDF,
				new FileInputStream(storageService.loadJrxmlFile("products.jrxml")),
				new JsonDataSource(new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8))));
		try {
			// Generated files land under /report/ and the type name, named ProductReport, digits
			// and the type as extension.
			assertEquals(new File("/report/PDF"), file.getParentFile().getAbsoluteFile());
			assertTrue(file.getName().matches("ProductReport\\d+\\.PDF"), file.getName());
			assertEquals("%PDF", new String(Files.readAllBytes(file.toPath()), 0, 4, StandardCharsets.US_ASCII));
		} finally {
			// Deletes the generated file even when an assertion fails.
			file.delete();
		}
	}
}
