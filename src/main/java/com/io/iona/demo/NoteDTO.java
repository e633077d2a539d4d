package com.io.iona.demo;

import com.io.iona.core.data.annotations.OptionListKey;
import com.io.iona.core.data.annotations.WithModelID;

/**
 * Serves the note controller and, keyed by id, the note option list.
 */
@WithModelID
public class NoteDTO {

	@OptionListKey
	private Long id;
	private String text;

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
}
