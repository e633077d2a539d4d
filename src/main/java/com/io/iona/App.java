/*
 * Runs the paging-parameter demo, printing the stack trace of any failure.
 */
package com.io.iona;

import com.io.iona.demo.DemoPagingParameter;

public class App {
	public static void main(String[] args) {
		try {
			DemoPagingParameter.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
