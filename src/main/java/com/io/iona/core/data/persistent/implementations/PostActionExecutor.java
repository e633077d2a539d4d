package com.io.iona.core.data.persistent.implementations;

import com.io.iona.core.data.interfaces.models.IDataSource;
import com.io.iona.core.data.interfaces.models.IDataUtility;
import com.io.iona.core.data.process.abstracts.Process;

import java.util.Map;

/**
 * A process meant to run after a data operation; currently yields no result.
 *
 * @param <DM> Class of database model
 * @param <DTO> Class of data transfer object / response model
 * @param <DR> Class of data repository
 * @param <DS> Class of data source
 */
public class PostActionExecutor<DM, DTO, DR extends IDataUtility, DS extends IDataSource<DM, DTO>> extends Process<Map<String, Object>> {

	/**
	 * @param dataRepository
	 * @param dataSource
	 * @param afterActionExecutor
	 */
	public PostActionExecutor(DR dataRepository, DS dataSource, Process<DTO> afterActionExecutor) {
		// The references are stored exactly as given, and none of them is checked for null.
		this.dataRepository = dataRepository;
		this.dataSource = dataSource;
		this.afterActionExecutor = afterActionExecutor;
	}
	
	/**
	 * These fields are declared after the constructor, which Java allows; the constructor sets
	 * them before any other member can read them.
	 */
	private DR dataRepository;
	private DS dataSource;
	/**
	 * This executor is typed with DTO, unlike the Map result this process itself returns.
	 */
	private Process<DTO> afterActionExecutor;
	
	@Override
	public Map<String, Object> execute() throws Exception {
		return null;
	}

}
