/*
 * Exposes a deleted flag that is stored as a short rather than a boolean.
 */
package com.io.iona.core.data.persistent.interfaces.models;

public interface ISoftDelete {
	short getIsDeleted();
	void setIsDeleted(short isDeleted);
}
