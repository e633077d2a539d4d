/*
 * Drives the demo controllers through MockMvc against the application's database. Each test starts
 * from products 1 to 3 (p1 to p3, descriptions d1 to d3) and notes 1 and 2 (n1, n2), made through
 * the create endpoints, and checks responses and the tables through JdbcTemplate. A controller's
 * exception reaches the test from perform and is checked by its cause. The last test calls update
 * and delsert directly inside a transaction.
 */
package com.io.iona.demo;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasKey;
import static org.hamcrest.Matchers.not;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.io.iona.core.data.persistent.exceptions.DataNotFoundException;
import com.io.iona.core.data.persistent.exceptions.DataValidationException;
import com.io.iona.springboot.models.HibernateDelete;
import com.io.iona.springboot.models.HibernateDelsert;
import com.io.iona.springboot.models.HibernateInsert;
import com.io.iona.springboot.models.HibernateUpdate;
import com.io.iona.springboot.sources.HibernateDataSource;
import com.io.iona.springboot.sources.HibernateDataUtility;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

@SpringBootTest
@AutoConfigureMockMvc
class DemoControllersTest {

	@Autowired
	MockMvc mvc;
	@Autowired
	JdbcTemplate jdbc;
	@Autowired
	ProductController productController;
	@Autowired
	EntityManager entityManager;
	@Autowired
	PlatformTransactionManager transactionManager;

	@BeforeEach
	void threeProductsAndTwoNotes() throws Exception {
		// Clears both tables so each test sees only the rows created below.
		jdbc.execute("delete from product; delete from note");
		for (int id = 1; id <= 3; id++) {
			send(post("/products/create"), "{\"id\":" + id + ",\"name\":\"p" + id + "\",\"description\":\"d" + id + "\"}");
			if (id < 3)
				send(post("/notes/create"), "{\"id\":" + id + ",\"text\":\"n" + id + "\"}");
		}
	}

	ResultActions send(MockHttpServletRequestBuilder request, String body)
			throws Exception {
		// Every request sent this way must answer 200, so a failing setup create stops the test.
		return mvc.perform(request.contentType(MediaType.APPLICATION_JSON).content(body)).andExpect(status().isOk());
	}

	Throwable failure(RequestBuilder request) {
		// MockMvc wraps an exception a controller throws, so the cause is the controller's own
		// exception.
		return assertThrows(Exception.class, () -> mvc.perform(request)).getCause();
	}

	List<String> productNames() {
		// Ordered by id, so the order of rows is checked as well as their names.
		return jdbc.queryForList("select name from product order by id", String.class);
	}

	@Test
	void readAllFiltersOrdersAndPagesWithoutDetailOnlyFields() throws Exception {
		// OR of ids 2 and 3 matches two rows; id descending gives 3, 2, skip 1 with top 1 leaves
		// only p2, and totalItems still counts both.
		mvc.perform(get("/products/readAll").param("filter", "[{\"operator\":\"OR\",\"components\":["
				+ "{\"fieldname\":\"p.id\",\"operator\":\"EQUAL\",\"value\":2},"
				+ "{\"fieldname\":\"p.id\",\"operator\":\"EQUAL\",\"value\":3}]}]").param("orderby", "p.id desc")
				.param("top", "1").param("skip", "1"))
				.andExpect(jsonPath("$.totalItems").value(2))
				.andExpect(jsonPath("$.items[*].name", contains("p2")))
				.andExpect(jsonPath("$.items[0].modelID").value("id:2;"))
				.andExpect(jsonPath("$.items[0]", not(hasKey("description"))));
	}

	@Test
	void readAllAsCSVAndViewAsCSVWriteASemicolonFileWithAHeaderRow() throws Exception {
		// The list and view endpoints must write the same file.
		for (String path : List.of("/products/readAllAsCSV", "/product-view/viewAsCSV")) {
			// LIKE "1" keeps only p1; the header reads description, id, name, strings are quoted,
			// description stays empty although the row holds d1, and filename sets list.txt.
			mvc.perform(get(path).param("filename", "list").param("filter", "[{\"fieldname\":\"p.name\",\"operator\":\"LIKE\",\"value\":\"1\"}]")
					.param("orderby", "")
					.param("top", "10").param("skip", "0"))
					.andExpect(header().string("Content-Disposition", "attachment; filename=\"list.txt\""))
					.andExpect(content().string("description;id;name\n;1;\"p1\"\n"));
		}
	}

	@Test
	void viewReadsLikeReadAll() throws Exception {
		// An empty filter matches all three; name descending with top 2 gives p3 then p2.
		mvc.perform(get("/product-view/view").param("filter", "").param("orderby", "p.name desc")
				.param("top", "2").param("skip", "0"))
				.andExpect(jsonPath("$.totalItems").value(3))
				.andExpect(jsonPath("$.items[*].modelID", contains("id:3;", "id:2;")));
	}

	@Test
	void detailGivesTheWholeRecordAndAnUnknownModelIDAnError() throws Exception {
		// Detail includes the description that readAll leaves out.
		mvc.perform(get("/products/detail").param("modelID", "id:2;"))
				.andExpect(jsonPath("$.description").value("d2"))
				.andExpect(jsonPath("$.modelID").value("id:2;"));
		// No product has id 9, so detail throws DataNotFoundException.
		assertInstanceOf(DataNotFoundException.class, failure(get("/products/detail").param("modelID", "id:9;")));
	}

	@Test
	void createStoresTheRecordWithItsModelID() throws Exception {
		// The new record comes back with a modelID built from its key.
		send(post("/products/create"), "{\"id\":4,\"name\":\"p4\"}").andExpect(jsonPath("$.modelID").value("id:4;"));
		assertEquals(List.of("p1", "p2", "p3", "p4"), productNames());
	}

	@Test
	void updateStoresTheChangedRecord() throws Exception {
		// modelID picks the row; the body holds its new values.
		send(put("/products/update").param("modelID", "id:2;"), "{\"id\":2,\"name\":\"changed\"}")
				.andExpect(jsonPath("$.name").value("changed"));
		assertEquals(List.of("p1", "changed", "p3"), productNames());
	}

	@Test
	void deleteRemovesAProductForReal() throws Exception {
		// Delete answers with the removed record.
		mvc.perform(delete("/products/delete").param("modelID", "id:1;")).andExpect(jsonPath("$.name").value("p1"));
		assertEquals(List.of("p2", "p3"), productNames());
	}

	@Test
	void softDeletedNoteIsKeptButHiddenFromReadAllOptionListAndDetail() throws Exception {
		// Note is soft-deleted, so deleting note 1 sets is_deleted to 1 and keeps the row.
		mvc.perform(delete("/notes/delete").param("modelID", "id:1;")).andExpect(jsonPath("$.text").value("n1"));
		assertEquals(1, jdbc.queryForObject("select is_deleted from note where id = 1", Integer.class));
		// readAll hides the soft-deleted row, so only n2 is left and totalItems is 1.
		mvc.perform(get("/notes/readAll").param("filter", "").param("orderby", "").param("top", "10").param("skip", "0"))
				.andExpect(jsonPath("$.totalItems").value(1))
				.andExpect(jsonPath("$.items[*].text", contains("n2")));
		// LIKE "n" matches both texts, yet only key 2 comes back, with the remaining DTO field
		// under values.
		mvc.perform(get("/note-options/optionList").param("filter", "[{\"fieldname\":\"n.text\",\"operator\":\"LIKE\",\"value\":\"n\"}]")
				.param("orderby", "n.id").param("top", "10").param("skip", "0"))
				.andExpect(content().json("[{\"key\":2,\"values\":{\"text\":\"n2\"}}]", true));
		// Detail treats the soft-deleted note as absent.
		assertEquals("No Data Found", failure(get("/notes/detail").param("modelID", "id:1;")).getMessage());
	}

	@Test
	void delsertReplacesTheRecordAndARefusedInsertKeepsIt() throws Exception {
		// Delsert deletes the record named by modelID and inserts the body, so 1 goes and 7 comes
		// with its own modelID.
		send(put("/products/delsert").param("modelID", "id:1;"), "{\"id\":7,\"name\":\"p7\"}")
				.andExpect(jsonPath("$.modelID").value("id:7;"));
		assertEquals(List.of("p2", "p3", "p7"), productNames());
		// The insert hook refuses the empty name, and product 2 is still present afterwards, so
		// its delete was not kept.
		assertInstanceOf(DataValidationException.class, failure(put("/products/delsert").param("modelID", "id:2;")
				.contentType(MediaType.APPLICATION_JSON).content("{\"id\":8,\"name\":\"\"}")));
		assertEquals(List.of("p2", "p3", "p7"), productNames());
	}

	@Test
	void upsertUpdatesWhenTheKeyIsKeptAndInsertsWhenItChanged() throws Exception {
		// Same key in modelID and body: row 1 is updated in place.
		send(put("/products/upsert").param("modelID", "id:1;"), "{\"id\":1,\"name\":\"kept\"}");
		// Key changed from 2 to 4: row 4 is added and row 2 stays, as the list below shows.
		send(put("/products/upsert").param("modelID", "id:2;"), "{\"id\":4,\"name\":\"new\"}")
				.andExpect(jsonPath("$.modelID").value("id:4;"));
		assertEquals(List.of("kept", "p2", "p3", "new"), productNames());
		// With no modelID there is no record to match, so upsert throws DataNotFoundException.
		assertInstanceOf(DataNotFoundException.class, failure(put("/products/upsert")
				.contentType(MediaType.APPLICATION_JSON).content("{\"id\":5,\"name\":\"p5\"}")));
	}

	@Test
	void beforeInsertHookRefusesAnEmptyName() throws Exception {
		// Create runs the before-insert hook, which refuses the empty name, and no row is added.
		assertInstanceOf(DataValidationException.class, failure(post("/products/create")
				.contentType(MediaType.APPLICATION_JSON).content("{\"id\":6,\"name\":\"\"}")));
		assertEquals(List.of("p1", "p2", "p3"), productNames());
	}

	@Test
	void updateWithDelsertDeletesAndInsertsOnlyWhenTheKeyChanged() throws Exception {
		// Built on the controller directly so update can be called with delsert outside HTTP.
		HibernateUpdate<Product, ProductDTO> update = new HibernateUpdate<>(productController);
		HibernateDelsert<Product, ProductDTO> delsert = new HibernateDelsert<>(
				new HibernateDelete<>(productController), new HibernateInsert<>(productController));
		// An empty name passes a plain update, while the insert hook would refuse it.
		updateWithDelsert(update, delsert, "id:1;", 1L, "");
		// Key 2 becomes 5, so row 2 is replaced by p5.
		updateWithDelsert(update, delsert, "id:2;", 5L, "p5");
		assertEquals(List.of("", "p3", "p5"), productNames());
	}

	void updateWithDelsert(HibernateUpdate<Product, ProductDTO> update, HibernateDelsert<Product, ProductDTO> delsert,
			String modelID, Long id, String name) {
		ProductDTO dto = new ProductDTO();
		dto.setId(id);
		dto.setName(name);
		// The shared entity manager writes only inside a transaction; this one commits when the
		// callback returns.
		new TransactionTemplate(transactionManager).executeWithoutResult(status -> {
			try {
				update.execute(delsert, new HibernateDataUtility(entityManager),
						new HibernateDataSource<Product, ProductDTO>(Map.of("modelID", modelID), Map.of(), dto));
			} catch (Exception e) {
				// The callback cannot throw checked exceptions, so they are rethrown unchecked,
				// which also rolls the transaction back.
				throw new IllegalStateException(e);
			}
		});
	}
}
