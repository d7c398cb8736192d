/*
 * Implements IValidationTypeService by obtaining a manager from ValidationTypeHome on every call
 * and forwarding the arguments unchanged; no state is kept between calls. Search and find map to
 * the manager's searchByCode and findByCode, so their results follow those code-based queries.
 */
package com.cytelin.v21.star.maintenance.service.validationtype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.validationtype.ValidationTypeHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTO;

import java.rmi.RemoteException;

public class ValidationTypeService extends BusinessObject implements IValidationTypeService {

	protected ValidationTypeService() throws BOException, RemoteException {

	}// ValidationTypeService

	public void save(ValidationTypeDTO dto) throws BOException, RemoteException {
		ValidationTypeHome.create().save(dto);
	}// save

	public void delete(ValidationTypeDTO dto) throws BOException, RemoteException {
		ValidationTypeHome.create().delete(dto);
	}// delete

	public RecordBlock search(String code, int searchType, int startRecord, int blockSize) throws BOException, RemoteException {
		// The service's search is the manager's searchByCode; searchType is passed on as given,
		// and its meaning is set there.
		return ValidationTypeHome.create().searchByCode(code, searchType, startRecord, blockSize);
	}// search

	public ValidationTypeDTO find(String code) throws BOException, RemoteException {
		return ValidationTypeHome.create().findByCode(code);
	}// find

	public ValidationTypeDTO findByConstant(int constant) throws BOException, RemoteException {
		return ValidationTypeHome.create().findByConstant(constant);
	}// findByConstant

	public ValidationTypeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
		// The cast is needed because the manager's findByPrimaryKey returns a broader type; a row
		// of another type would raise ClassCastException here.
		return (ValidationTypeDTO) ValidationTypeHome.create().findByPrimaryKey(primaryKey);
	}// findByPrimaryKey

}// ValidationTypeService
