/*
 * Contract for reading validation codes. One code can be fetched by primary key. One can also be
 * fetched by a type constant and org unit, plus either a numeric constant or a string code. All
 * codes of a type for an org unit can be listed or searched. Every method may throw BOException or
 * RemoteException.
 */
package com.cytelin.v21.star.domain.validationcode;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.rmi.RemoteException;
import java.util.Collection;

public interface INewValidationCodeManager {
	public IValidationCode findByPrimaryKey(PrimaryKey primaryKey)
			throws BOException, RemoteException;

	/**
	 * In NewValidationCodeManager, the two single-result lookups return null when nothing matches
	 * and throw BOException when more than one record matches.
	 */
	public IValidationCode getValidationCodeByConstant(int typeConstant,
			IOrganisationalUnitBE orgu, int valcConstant) throws BOException,
			RemoteException;

	public IValidationCode getValidationCodeByCode(int typeConstant,
			IOrganisationalUnitBE orgu, String valcCode) throws BOException,
			RemoteException;

	public Collection getValidationCodesByType(int typeConstant,
			IOrganisationalUnitBE orgu) throws BOException, RemoteException;

	public Collection search(int typeConstant, IOrganisationalUnitBE orgu,
			int searchType, String searchString) throws BOException,
			RemoteException;

}
