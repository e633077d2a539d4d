/*
 * Serves the CRUD endpoints under /notes for Note records, read and written as NoteDTO.
 */
package com.io.iona.demo;

import com.io.iona.springboot.controllers.HibernateCRUDController;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/notes")
public class NoteController extends HibernateCRUDController<Note, NoteDTO> {
}
