package com.io.iona.core.data.interfaces.models;

import com.io.iona.core.enums.ActionFlow;
import com.io.iona.core.enums.OperationMode;

import java.util.List;

/**
 * Interface ini digunkan untuk mendukung pendeklarasian yang di gunakan di
 * class model data.<br/>
 * Interface ini digunakan bersama dengan implementasi class
 * {@link com.io.iona.core.data.abstracts.DataSource}
 */
public interface IDataSource<DM, DTO> {
	/**
	 * Setter ini digunkan untuk menginjecsikan value modelID
	 * 
	 * @param modelID - value modelID
	 */
	public void setModelID(String modelID);
	
	/**
	 * Setter ini digunkan untuk menginjecsikan value dataModel
	 * 
	 * @param dm - value dataModel
	 */
	public void setDataModel(DM dm);

	/**
	 * Setter ini digunkan untuk menginjecsikan value dataTransferObject
	 * 
	 * @param dto - value dataTransferObject
	 */
	public void setDataTransferObject(DTO dto);
	
	/**
	 * Setter ini digunkan untuk menginjecsikan OPERATION_MODE
	 * 
	 * @param operationMode - value operationMode
	 */
	public void setOperationMode(OperationMode operationMode);
	
	/**
	 * Setter ini digunkan untuk menginjecsikan value actionFlowResult
	 * 
	 * @param actionFlow - value actionFlow
	 * @param result - value Result
	 */
	@Deprecated
	public void setResult(ActionFlow actionFlow, Object result);
	
	/**
	 * Getter ini digunkan untuk mengambil ID dari model
	 * 
	 * @return String - value dari modelID
	 */
	public String getModelID();

	/**
	 * Getter ini digunkan untuk mengambil datamodel
	 * 
	 * @return DM - value dari dataModel
	 */
	public DM getDataModel();

	/**
	 * Getter ini digunkan untuk mengambil dataTransferObject
	 * 
	 * @return DTO - value dari dataTransferObject
	 */
	public DTO getDataTransferObject();
	
	/**
	 * Getter ini digunkan untuk mengambil OPERATION_MODE
	 * 
	 * @return OperationMode - value dari operationMode
	 */
	public OperationMode getOperationMode();
	
	/**
	 * Getter ini digunkan untuk mendapatkan objek hasil dari action flow yang
	 * disimpan melalui {@link #setResult(ActionFlow, Object)}
	 * 
	 * @param actionFlow - value actionFlow
	 * @param classType - value classType
	 * @return O - value dari actionFlowResult.
	 */
	@Deprecated
	public <O> O getResult(ActionFlow actionFlow, Class<O> classType);
	
	/**
	 * Getter ini digunkan untuk mendapatkan objek list hasil dari action flow yang
	 * disimpan melalui {@link #setResult(ActionFlow, Object)}
	 * 
	 * @param actionFlow - value actionFlow
	 * @param classType -  value classType
	 * @return List<O> - value dari actionFlowResult.
	 */
	@Deprecated
	public <O> List<O> getListResult(ActionFlow actionFlow, Class<O> classType);
}
