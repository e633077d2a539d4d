package com.io.iona.core.data.persistent.implementations;

import com.io.iona.core.data.interfaces.models.IDataSource;
import com.io.iona.core.data.interfaces.models.IDataUtility;
import com.io.iona.core.data.process.abstracts.Process;
import com.io.iona.core.enums.OperationMode;

/**
 * A process meant to run before a data operation; currently yields no result.
 *
 * @param <DM> Class of database model
 * @param <DTO> Class of data transfer object / response model
 * @param <DR> Class of data repository
 * @param <DS> Class of data source
 */
public class PreActionExecutor<DM, DTO, DR extends IDataUtility, DS extends IDataSource<DM, DTO>> extends Process<OperationMode> {

	/**
	 * @param dataRepository
	 * @param dataSource
	 */
	public PreActionExecutor(DR dataRepository, DS dataSource) {
		// The references are stored as given, and neither is checked for null.
		this.dataRepository = dataRepository;
		this.dataSource = dataSource;
	}
	
	private DR dataRepository;
	private DS dataSource;
	
	/**
	 * The return type must match the Process<OperationMode> superclass; changing one means
	 * changing the other.
	 */
	@Override
	public OperationMode execute() throws Exception {
		return null;
	}

}
