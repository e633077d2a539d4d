package com.io.iona.springboot.storage;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Finds jrxml templates by file name in the folder named by the setting storage.jrxml-location.
 */
@Service
public class StorageService {

	private final Path jrxmlLocation;

	public StorageService(@Value("${storage.jrxml-location}") String jrxmlLocation) {
		this.jrxmlLocation = Paths.get(jrxmlLocation);
	}

	public File loadJrxmlFile(String filename) {
		return jrxmlLocation.resolve(filename).toFile();
	}
}
