/*
 * Gives the core data layer JPA access: it finds a record by its modelID and reads primary key
 * field names and values by reflection. Key fields are those marked @Id or @EmbeddedId on the
 * class or any superclass, made accessible so field.get works on private fields.
 */
package com.io.iona.springboot.sources;

import com.google.common.base.Strings;
import com.io.iona.core.data.abstracts.DataUtility;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EmbeddedId;
import javax.persistence.EntityManager;
import javax.persistence.Id;

public class HibernateDataUtility extends DataUtility {

	private EntityManager entityManager;

	public HibernateDataUtility(EntityManager entityManager) {
		this.entityManager = entityManager;
	}

	public EntityManager getEntityManager() {
		return entityManager;
	}

	/**
	 * Reads a modelID written by buildModelID, e.g. "id:7;", and returns null when there is no
	 * record for it.
	 */
	@Override
	public <O> O findByModelID(Class<O> modelClass, String modelID) throws Exception {
		if (Strings.isNullOrEmpty(modelID))
			return null;
		// Only the first key field found is used, whether plain or embedded.
		Field pkField = getPKFields(modelClass).get(0);
		// For a plain key, "id:7;" splits to the first segment "id:7", then to the text after the
		// first operator, "7", which the object mapper converts to the field type, Long 7.
		Object primaryKey = pkField.isAnnotationPresent(EmbeddedId.class)
				? convertToEmbeddedID(pkField.getType(), modelID)
				: getObjectMapper().convertValue(modelID.split(delimiter)[0].split(operator, 2)[1], pkField.getType());
		return entityManager.find(modelClass, primaryKey);
	}

	@Override
	public String[] getPKFieldNames(Class<?> clazz) throws Exception {
		return getPKFields(clazz).stream().map(Field::getName).toArray(String[]::new);
	}

	@Override
	public Object[] getPKFieldValues(Object object) throws Exception {
		List<Object> values = new ArrayList<>();
		for (Field field : getPKFields(object.getClass())) {
			values.add(field.get(object));
		}
		return values.toArray();
	}

	/**
	 * Walks from the class up through each superclass, so inherited keys count; the class's own
	 * fields come first.
	 */
	private List<Field> getPKFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<>();
		for (Class<?> current = clazz; current != null; current = current.getSuperclass()) {
			for (Field field : current.getDeclaredFields()) {
				if (field.isAnnotationPresent(Id.class) || field.isAnnotationPresent(EmbeddedId.class)) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}
}
