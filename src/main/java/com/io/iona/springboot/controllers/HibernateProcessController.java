/*
 * Declares an empty public class with no fields, methods or annotations.
 */
package com.io.iona.springboot.controllers;

public class HibernateProcessController {

}
