package com.io.iona.demo;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * The example web application: serves the demo controllers on an in-memory H2 database.
 */
@SpringBootApplication(scanBasePackages = "com.io.iona")
public class DemoApplication {
	public static void main(String[] args) {
		SpringApplication.run(DemoApplication.class, args);
	}
}
