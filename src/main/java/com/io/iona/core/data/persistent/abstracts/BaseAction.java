/*
 * Declares a generic three-stage action contract: a before stage that yields a map of named
 * values, an on stage that yields a data model, and an after stage that yields a transfer object.
 */
package com.io.iona.core.data.persistent.abstracts;

import com.io.iona.core.data.interfaces.models.IDataSource;
import com.io.iona.core.data.interfaces.models.IDataUtility;

import java.util.Map;

public abstract class BaseAction<R, DM, DTO, DR extends IDataUtility, DS extends IDataSource<DM, DTO>, BA, OA, AA> {

	/**
	 * The cast to a type parameter is unchecked and erased, so nothing is verified here; the
	 * instance itself becomes the default before-stage handler.
	 */
	private BA defaultBeforeActionImplementor = (BA) this;

	private OA defaultOnActionImplementor = (OA) this;

	private AA defaultAfterActionImplementor = (AA) this;

	private Object customImplementor;

	public BaseAction(Object customImplementor) throws Exception {

		this.customImplementor = customImplementor;

	}

	public abstract Map<String, Object> executeBeforeAction(BA beforeAction, DR dataUtility, DS dataSource) throws Exception;

	public abstract DM executeOnAction(OA onAction, DR dataUtility, DS dataSource) throws Exception;

	public abstract DTO executeAfterAction(AA afterAction, DR dataUtility, DS dataSource) throws Exception;

}
