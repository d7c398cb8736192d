/*
 * Older manager contract for validation codes, extending IDataBusinessObject and working on
 * DeprecatedValidationCodeDTO and OrganisationalUnitDTO values. It offers single lookups, searches
 * that return a RecordBlock, resolution of an org unit for a validation type, an add check and a
 * copy operation keyed by two primary keys. Every method may throw BOException or RemoteException.
 */
package com.cytelin.v21.star.domain.validationcode;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTO;

import java.rmi.RemoteException;

public interface IValidationCodeManager extends IDataBusinessObject {
	/**
	 * Here the validation type is given as a PrimaryKey but the org unit as a String id. In
	 * findByConstant both are passed as objects.
	 */
	public DeprecatedValidationCodeDTO find(int codeConstant,
			PrimaryKey validationTypeId, String orguId) throws BOException,
			RemoteException;

	/**
	 * Retrieves a validation code by constant and org unit.
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	public DeprecatedValidationCodeDTO findByConstant(int constant,
			OrganisationalUnitDTO orgUnit, int code) throws BOException,
			RemoteException;

	/**
	 * Both search methods take firstResult and maxResults and return a RecordBlock.
	 * searchWithFilter also takes a searchString.
	 */
	public RecordBlock search(int codeConstant, PrimaryKey typePK,
			String codeType, int searchType, int firstResult, int maxResults)
			throws BOException, RemoteException;

	public RecordBlock searchWithFilter(int codeConstant, PrimaryKey typePK,
			String codeType, int searchType, String searchString,
			int firstResult, int maxResults) 
			throws BOException, RemoteException;

	/**
	 * @param vType
	 *            validation type
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public OrganisationalUnitDTO getOrgUnit(PrimaryKey orgUnitPK,
			ValidationTypeDTO vType) throws BOException, RemoteException;

	public boolean allowAdd(PrimaryKey vtPK, ValidationTypeDTO vType)
			throws BOException, RemoteException;

	public int copySystemClientToCompany(PrimaryKey posuPK, PrimaryKey compPK)
			throws BOException, RemoteException;

	/**
	 * These two lookups identify both the type and the org unit by PrimaryKey. The first matches
	 * on the string code, the second on the int code.
	 */
	DeprecatedValidationCodeDTO fetchByTypeIdOrguIdValcCode(PrimaryKey vtPK,
			PrimaryKey orguPK, String valcCode) throws BOException,
			RemoteException;

	DeprecatedValidationCodeDTO findByTypeOrgUnitConstant(PrimaryKey vtPk, PrimaryKey orguPk,
			int valcCode) throws BOException, RemoteException;
}
