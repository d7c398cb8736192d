/*
 * Implements the newer validation code lookups by running each DAO query inside the transaction
 * pattern. Each method builds an anonymous TransactionContextPatternBody. Its invoke gets a DAO
 * from ValidationCodeDAOHome.create() and runs one query.
 * TransactionPattern.invokeTransactionPattern executes that body, and the result is cast to
 * SingleRecordBlock or RecordBlock. The by-constant and by-code lookups allow at most one match.
 * The class has no fields, so calls share no state of their own.
 */
package com.cytelin.v21.star.domain.validationcode;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.validationcode.ValidationCodeDAOHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;

public class NewValidationCodeManager implements INewValidationCodeManager {

	/* Get a single ValidationCode based on its primary key. */
	public IValidationCode findByPrimaryKey(final PrimaryKey primaryKey)
			throws BOException, RemoteException {

		// Parameters are final so that the anonymous body can capture them. A new DAO is created
		// on each invoke.
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transaction)
					throws PersistenceException {
				return ValidationCodeDAOHome.create()
						.findByPrimaryKey(primaryKey);
			}
		};
		// The transaction result must be a SingleRecordBlock, or a ClassCastException follows. Its
		// record is then cast to IValidationCode.
		return (IValidationCode) ((SingleRecordBlock) TransactionPattern
				.invokeTransactionPattern(txnBody)).getRecord();
	}

	/* Get a single ValidationCode based on its type, orgunit and constant. */
	public IValidationCode getValidationCodeByConstant(
			final int typeConstant, final IOrganisationalUnitBE orgu,
			final int valcConstant) throws BOException, RemoteException {
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transaction)
					throws PersistenceException {
				// The org unit entity is cast to IPersistenceOrgUnit inside invoke, so an orgu
				// that does not implement that interface fails there with a ClassCastException.
				return ValidationCodeDAOHome.create().findByConstant(
						typeConstant, (IPersistenceOrgUnit) orgu, valcConstant);
			}
		};
		// The cast to ArrayList needs getRecords to return that concrete type.
		Collection filteredRecords = (ArrayList) ((RecordBlock) TransactionPattern
				.invokeTransactionPattern(txnBody)).getRecords();
		// More than one record is an error, none yields null, and exactly one is returned. For
		// example, two matches for the same constant throw BOException.
		if (filteredRecords.size() > 1) {
			throw new BOException(
					"Too many records returned for this constant");
		}

		if (filteredRecords.size() == 0) {
			return null;
		}

		return (IValidationCode) filteredRecords.iterator().next();
	}

	/* Get a single ValidationCode based on its type, orgunit and code. */
	public IValidationCode getValidationCodeByCode(final int typeConstant,
			final IOrganisationalUnitBE orgu, final String valcCode)
			throws BOException, RemoteException {
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transaction)
					throws PersistenceException {
				return ValidationCodeDAOHome.create().findByCode(typeConstant,
						(IPersistenceOrgUnit) orgu, valcCode);
			}
		};
		// Same single-result rule as getValidationCodeByConstant, but keyed on the string code
		// instead of the int constant.
		Collection filteredRecords = (ArrayList) ((RecordBlock) TransactionPattern
				.invokeTransactionPattern(txnBody)).getRecords();
		if (filteredRecords.size() > 1) {
			throw new BOException("Too many records returned for this code");
		}
		if (filteredRecords.size() == 0) {
			return null;
		}
		return (IValidationCode) filteredRecords.iterator().next();
	}

	/*
	 * Get a collection of all ValidationCodes owned by a specified OrgUnit and
	 * of a specified ValidationType.
	 */
	public Collection getValidationCodesByType(int typeConstant,
			IOrganisationalUnitBE orgu) throws BOException, RemoteException {

		// Delegates with searchType 1 and an empty searchString, so the result is exactly what
		// search returns for those arguments.
		return this.search(typeConstant, orgu, 1,
				"");
	}

	/*
	 * Search for ValidationCodes of a ValidationType for an OrgUnit that match
	 * the search criteria.
	 */
	public Collection search(final int typeConstant,
			final IOrganisationalUnitBE orgu, final int searchType,
			final String searchString) throws BOException, RemoteException {
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transaction)
					throws PersistenceException {

				return ValidationCodeDAOHome.create().search(typeConstant,
						(IPersistenceOrgUnit) orgu, searchType, searchString);
			}
		};

		// The whole matching list is returned with no count check, unlike the single-record
		// lookups.
		return (ArrayList) ((RecordBlock) TransactionPattern
				.invokeTransactionPattern(txnBody)).getRecords();
	}
}
