/*
 * Declares save, delete, search and lookups for validation types, all working on
 * ValidationTypeDTO. Unlike the validation-code and weigh-scale service interfaces here, it
 * extends java.rmi.Remote.
 */
package com.cytelin.v21.star.maintenance.service.validationtype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTO;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IValidationTypeService extends Remote {

	public void save(ValidationTypeDTO dto) throws BOException, RemoteException;

	public void delete(ValidationTypeDTO dto) throws BOException, RemoteException;

	/**
	 * Returns one block of matches on the code, positioned by startRecord and sized by blockSize.
	 */
	public RecordBlock search(String code, int searchType, int startRecord, int blockSize) throws BOException, RemoteException;

	public ValidationTypeDTO find(String code) throws BOException, RemoteException;

	public ValidationTypeDTO findByConstant(int constant) throws BOException, RemoteException;

	public ValidationTypeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

}// IValidationTypeService
