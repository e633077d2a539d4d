/*
 * Builds and parses model IDs in the form "name:value;name:value;" and reshapes objects into maps
 * and option-list results. buildModelID pairs the names from getPKFieldNames with the values from
 * getPKFieldValues. convertToEmbeddedID and isMutablePrimaryKeys split that same format on
 * delimiter and then on operator.
 */
package com.io.iona.core.data.abstracts;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Strings;
import com.io.iona.core.data.annotations.OptionListKey;
import com.io.iona.core.data.annotations.WithModelID;
import com.io.iona.core.data.interfaces.models.IDataUtility;
import com.io.iona.core.data.persistent.interfaces.models.IOptionListResult;
import com.io.iona.core.factories.MapperFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.modelmapper.ModelMapper;

/**
 * Class ini digunkan untuk mendukung utilitas data yang di gunakan secara umum.
 */
public abstract class DataUtility implements IDataUtility {
	/**
	 * delimiter ends each entry and operator separates its name from its value, e.g.
	 * "id:7;seq:2;".
	 */
	final static public String delimiter = ";";
	final static public String operator = ":";

	@Override
	public ModelMapper getModelMapper() {
		return MapperFactory.getModelMapper();
	}

	@Override
	public ObjectMapper getObjectMapper() {
		return MapperFactory.getObjectMapper();
	}
	
	@Override
	public <O> O convertToEmbeddedID(Class<O> embeddedIdTypeClass,String modelID) throws Exception {
		List<String> values = new ArrayList<>();
		// String.split drops trailing empty strings, so "id:7;" gives just ["id:7"].
		String[] primaryKeys = modelID.split(delimiter);

		// The target class needs a public constructor taking one String, or NoSuchMethodException
		// is thrown.
		Constructor<O> constructor = embeddedIdTypeClass.getConstructor(String.class);

		for (String primaryKey : primaryKeys) {
			// The limit of 2 keeps later colons in the value, so "id:a:b" gives "a:b"; an entry
			// with no colon throws ArrayIndexOutOfBoundsException.
			String[] primaryKeyValue = primaryKey.split(operator, 2);
			values.add(primaryKeyValue[1]);
		}

		// Only the first value is used, so "id:7;seq:2;" constructs the ID from "7".
		return constructor.newInstance(values.get(0));
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Map<String, Object> convertToMapWithModelID(Class<?> dmTypeClass, Object object) throws Exception {
		Map<String, Object> result = getObjectMapper().convertValue(object, Map.class);
		
		// The annotation is checked on the object's runtime class, not on dmTypeClass; when it is
		// present, the built ID overwrites any "modelID" entry already in the map.
		if(object.getClass().isAnnotationPresent(WithModelID.class)) {
			String modelID = buildModelID(dmTypeClass, object);
			result.put("modelID", modelID);
		}
		
		return result;
	}

	@Override
	public <O extends IOptionListResult> O convertToOptionListObject(Class<O> optionListResultType, Object object) throws Exception {
		Object key = null;
		Map<String, Object> mapValue = new HashMap<>();
		// Requires an accessible no-argument constructor on the result type.
		O result = optionListResultType.newInstance();
		// Only fields declared on the object's own class are read, not inherited ones, and no
		// static ones. The key field is not added to the values map.
		Field[] fields = object.getClass().getDeclaredFields();

		for (Field field : fields) {
			if (Modifier.isStatic(field.getModifiers()))
				continue;
			if(field.isAnnotationPresent(OptionListKey.class)) {
				field.setAccessible(true);
				// If several fields carry the annotation, the last one visited wins.
				key = field.get(object);
			} else {
				field.setAccessible(true);
				mapValue.put(field.getName(), field.get(object));
			}
		}
		
		// Also thrown when the key field exists but holds null.
		if(key == null) throw new Exception("One or more field must have an Annotation @OptionListKey!");
		
		result.setKey(key);
		result.setValues(mapValue);
		
		return result;
	}

	@Override
	public boolean isMutablePrimaryKeys(String oldModelId, Object result) throws Exception {
		// A null or empty old ID skips the comparison and returns false.
		if (!Strings.isNullOrEmpty(oldModelId)) {
			// Uses a fresh default ObjectMapper, not the shared one, and compares by toString: for
			// old "id:5;", a result id of 5 means no change, while a result id of 6 returns true
			// at once.
			ObjectMapper mapper = new ObjectMapper();
			String stringResult = mapper.writeValueAsString(result);
			@SuppressWarnings("unchecked")
			Map<String, Object> mapResult = mapper.readValue(stringResult, Map.class);

			String[] listPKNameWithValue = oldModelId.split(delimiter);

			for (String pkNameWithValue : listPKNameWithValue) {
				String[] pkNameAndValue = pkNameWithValue.split(operator, 2);
				String pkName = pkNameAndValue[0];
				String pkValue = pkNameAndValue[1];

				Object currentPKValue = mapResult.get(pkName);

				if (currentPKValue == null)
					throw new Exception(String.format("Value for PK name '%s' cannot be empty or null", pkName));

				if (!pkValue.equals(currentPKValue.toString()))
					return true;
			}
		}
		return false;
	}

	@Override
	public String buildModelID(Object dataModel) throws Exception {
		// Uses the object's own runtime class as the model type.
		return buildModelID(dataModel.getClass(), dataModel);
	}
	
	@Override
	public String buildModelID(Class<?> dmTypeClass ,Object object) throws Exception {
		StringBuilder itemPK = new StringBuilder();
		String[] pkFieldnames = getPKFieldNames(dmTypeClass);
		// Names and values are paired by index, so both arrays must use the same order. The object
		// (often a DTO) is mapped to dmTypeClass first, so its key field is read under the model's
		// key name.
		Object[] pkFieldvalues = getPKFieldValues(getModelMapper().map(object, dmTypeClass));
			
		for(int i = 0; i < pkFieldnames.length; i++) {
			String primaryKeyName = pkFieldnames[i];
			Object primaryKeyValue = pkFieldvalues[i];
			
			// A missing key value aborts the whole ID rather than writing "null".
			if (primaryKeyValue == null)
				throw new Exception(String.format("PK name '%s' doesn't exist , please include '%s' at your Item.",
						primaryKeyName, primaryKeyName));

			// Each pair ends with the delimiter, so names [id, seq] and values [7, 2] give
			// "id:7;seq:2;"; no key names give an empty string.
			itemPK.append(primaryKeyName).append(operator).append(primaryKeyValue).append(delimiter);
		}
		
		return itemPK.toString();
	}

}
