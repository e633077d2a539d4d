package com.io.iona.demo;

import com.io.iona.core.data.persistent.interfaces.models.ISoftDelete;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * An entity with an assigned key that a delete only marks as deleted (column is_deleted).
 */
@Entity
public class Note implements ISoftDelete {

	@Id
	private Long id;
	private String text;
	private short isDeleted;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public short getIsDeleted() {
		return isDeleted;
	}

	@Override
	public void setIsDeleted(short isDeleted) {
		this.isDeleted = isDeleted;
	}
}
