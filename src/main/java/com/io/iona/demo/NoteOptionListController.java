/*
 * Serves option lists of notes under /note-options, each entry keyed by the NoteDTO field marked
 * as option key.
 */
package com.io.iona.demo;

import com.io.iona.springboot.controllers.HibernateOptionListController;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/note-options")
public class NoteOptionListController extends HibernateOptionListController<Note, NoteDTO> {
}
