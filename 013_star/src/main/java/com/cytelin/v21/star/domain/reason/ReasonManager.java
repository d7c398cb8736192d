package com.cytelin.v21.star.domain.reason;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.reason.IReasonActionDAO;
import com.cytelin.v21.star.persistence.reason.IReasonDAO;
import com.cytelin.v21.star.persistence.reason.IReasonDTO;
import com.cytelin.v21.star.persistence.reason.ReasonActionDAOHome;
import com.cytelin.v21.star.persistence.reason.ReasonDAOHome;

import java.rmi.RemoteException;

/**
 * Every lookup runs its DAO call inside TransactionPattern. The int and IReasonType overloads
 * reduce to the String-typed versions.
 */
public final class ReasonManager implements IReasonManager {

	private ILog log = LogFactory.getLog(ReasonManager.class);

	/**
	 * Creates a new ReasonManager instance. We can only get access to this class
	 * via the factory
	 */
	protected ReasonManager() throws BOException, RemoteException {
	}

	/**
	 * Saves the object to the database
	 * 
	 * @param reason
	 *            reason
	 * 
	 * @throws BOException
	 *             BOException
	 */
	public void save(final IReason reason) throws BOException, RemoteException {
		// The DAO work runs inside the pattern body so the save uses the transaction context it is
		// handed.
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(
				this) {
			public Object invoke(ITransactionContext transaction)
					throws com.cytelin.v21.star.framework.persistence.PersistenceException,
					BOException, RemoteException {

				IReasonDAO dao = ReasonDAOHome.create();
				// The reason must also implement IReasonDTO, as ReasonBase does, or this cast
				// throws.
				dao.save(transaction, (IReasonDTO) reason);

				return null;
			}
		};

		TransactionPattern.invokeTransactionPattern(txnBody);
	}

	/**
	 * Not implemented; always throws.
	 * 
	 * @param reason
	 *            reason
	 * 
	 * @throws BOException
	 *             BOException
	 */
	public void delete(final IReason reason) throws BOException,
			RemoteException {
		throw new BOException("Reason delete method not yet implemented");
	}

	/**
	 * Finds reason by primary key.
	 * 
	 * @param primaryKey
	 * @param orgUnit
	 * @return reason
	 * @throws BOException
	 */
	public IReason findByPrimaryKey(IOrganisationalUnitBE orgUnit,
			final PrimaryKey primaryKey) throws BOException, RemoteException {
		// The body only returns the block; the record is extracted and given its org unit after
		// the transaction.
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(
				this) {
			public Object invoke(ITransactionContext transaction)
					throws com.cytelin.v21.star.framework.persistence.PersistenceException,
					BOException, RemoteException {
				IReasonDAO dao = ReasonDAOHome.create();
				// orgUnit is not used for the lookup; it is only attached to the result.
				SingleRecordBlock block = dao.findByPrimaryKey(primaryKey);
				return block;
			}
		};

		// getRecord can yield null when nothing matches, which is checked below.
		IReason result = (IReason) ((SingleRecordBlock) TransactionPattern
				.invokeTransactionPattern(txnBody)).getRecord();
		// The DAO result carries no org unit. Attaching it here lets getActions fetch actions;
		// without it the reason reports none.
		if (result != null)
			((IReasonDTO) result).setOrgUnit((IPersistenceOrgUnit) orgUnit);
		return result;
	}

	/**
	 * Searches reason by code and reason type.
	 * 
	 * @param orgUnit
	 * @param reasonType
	 * @param reasonCode
	 * @param searchType
	 * @return list of reasons
	 * @throws BOException
	 */
	public RecordBlock searchByReasonCode(IOrganisationalUnitBE orgUnit,
			final String reasonType, final String reasonCode,
			final int searchType) throws BOException, RemoteException {
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(
				this) {
			public Object invoke(ITransactionContext transaction)
					throws com.cytelin.v21.star.framework.persistence.PersistenceException,
					BOException, RemoteException {
				IReasonDAO dao = ReasonDAOHome.create();
				// The DAO takes searchType before reasonType and reasonCode, unlike this method's
				// parameter order.
				RecordBlock block = dao.searchByCode(
						(IPersistenceOrgUnit) orgUnit, searchType, reasonType,
						reasonCode);
				return block;
			}
		};

		return (RecordBlock) TransactionPattern.invokeTransactionPattern(
				txnBody);
	}

	/**
	 * Searches reason by code and reason type.
	 * 
	 * @param orgUnit
	 * @param reasonType
	 * @param reasonCode
	 * @param searchType
	 * @return list of reasons
	 * @throws BOException
	 */
	public RecordBlock searchByReasonCode(IOrganisationalUnitBE orgUnit,
			final IReasonType reasonType, final String reasonCode,
			final int searchType) throws BOException, RemoteException {
		// reasonType must be non-null; only its code string reaches the DAO.
		return searchByReasonCode(orgUnit, reasonType.getCode(), reasonCode,
				searchType);
	}

	/**
	 * Searches reason by code and reason type.
	 * 
	 * @param orgUnit
	 * @param reasonType
	 * @param reasonCode
	 * @param searchType
	 * @return list of reasons
	 * @throws BOException
	 */
	public RecordBlock searchByReasonCode(IOrganisationalUnitBE orgUnit,
			final int reasonType, final String reasonCode, final int searchType)
			throws BOException, RemoteException {
		// The int is turned into its decimal string, e.g. 12 becomes "12", and searched like the
		// String overload.
		return searchByReasonCode(orgUnit, reasonType + "", reasonCode,
				searchType);
	}

	/**
	 * Fetches reason by code and by reason type.
	 * 
	 * @param orgUnit
	 * @param reasonType
	 * @param reasonCode
	 * @return reason
	 * @throws BOException
	 */
	public IReason findByReasonCode(IOrganisationalUnitBE orgUnit,
			final String reasonType, final String reasonCode)
			throws BOException, RemoteException {
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(
				this) {
			public Object invoke(ITransactionContext transaction)
					throws com.cytelin.v21.star.framework.persistence.PersistenceException,
					BOException, RemoteException {
				IReasonDAO dao = ReasonDAOHome.create();
				// findByCode takes the code first and the type second, the reverse of this
				// method's parameters. The org unit does not filter the lookup.
				SingleRecordBlock block = dao.findByCode(reasonCode, reasonType);
				return block;
			}
		};

		IReason result = (IReason) ((SingleRecordBlock) TransactionPattern
				.invokeTransactionPattern(txnBody)).getRecord();
		// Same rule as findByPrimaryKey: the org unit is attached only to a found reason.
		if (result != null)
			((IReasonDTO) result).setOrgUnit((IPersistenceOrgUnit) orgUnit);
		return result;
	}

	/**
	 * Fetches reason by code and by reason type.
	 * 
	 * @param orgUnit
	 * @param reasonType
	 * @param reasonCode
	 * @return reason
	 * @throws BOException
	 */
	public IReason findByReasonCode(IOrganisationalUnitBE orgUnit,
			final int reasonType, final String reasonCode)
			throws BOException, RemoteException {
		// The int becomes its decimal string, e.g. 5 becomes "5".
		return findByReasonCode(orgUnit, reasonType + "", reasonCode);
	}

	/**
	 * Fetches reason by code and by reason type.
	 * 
	 * @param orgUnit
	 * @param reasonType
	 * @param reasonCode
	 * @return reason
	 * @throws BOException
	 */
	public IReason findByReasonCode(IOrganisationalUnitBE orgUnit,
			final IReasonType reasonType, final String reasonCode)
			throws BOException, RemoteException {
		// reasonType must be non-null; only its code is used.
		return findByReasonCode(orgUnit, reasonType.getCode(), reasonCode);
	}

	/**
	 * Searches reason by reason type.
	 * 
	 * @param orgUnit
	 * @param reasonType
	 * @return reason records
	 * @throws BOException
	 */
	public RecordBlock fetchByReasonType(IOrganisationalUnitBE orgUnit,
			final String reasonType) throws BOException, RemoteException {
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(
				this) {
			public Object invoke(ITransactionContext transaction)
					throws com.cytelin.v21.star.framework.persistence.PersistenceException,
					BOException, RemoteException {
				IReasonDAO dao = ReasonDAOHome.create();
				// The org unit is passed to the DAO along with the type code.
				RecordBlock block = dao.findByType(
						(IPersistenceOrgUnit) orgUnit, reasonType);
				return block;
			}
		};

		return (RecordBlock) TransactionPattern.invokeTransactionPattern(
				txnBody);
	}

	/**
	 * Searches reason by reason type.
	 * 
	 * @param orgUnit
	 * @param reasonType
	 * @return reason records
	 * @throws BOException
	 */
	public RecordBlock fetchByReasonType(IOrganisationalUnitBE orgUnit,
			final IReasonType reasonType) throws BOException, RemoteException {
		// reasonType must be non-null; only its code is used.
		return fetchByReasonType(orgUnit, reasonType.getCode());
	}

	/**
	 * Searches reason by reason type.
	 * 
	 * @param orgUnit
	 * @param reasonType
	 * @return reason records
	 * @throws BOException
	 */
	public RecordBlock fetchByReasonType(IOrganisationalUnitBE orgUnit,
			final int reasonType) throws BOException, RemoteException {
		// The int becomes its decimal string before the lookup.
		return fetchByReasonType(orgUnit, reasonType + "");
	}

	/**
	 * Searches reason by description and reason type.
	 * 
	 * @param orgUnit
	 * @param reasonType
	 * @param reasonDescription
	 * @param reasonDescriptionSearchType
	 * @return list of reasons
	 * @throws BOException
	 */
	public RecordBlock searchByReasonDescription(IOrganisationalUnitBE orgUnit,
			final String reasonType, final String reasonDescription,
			final int reasonDescriptionSearchType) throws BOException,
			RemoteException {
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(
				this) {
			public Object invoke(ITransactionContext transaction)
					throws com.cytelin.v21.star.framework.persistence.PersistenceException,
					BOException, RemoteException {
				IReasonDAO dao = ReasonDAOHome.create();
				RecordBlock block = dao.searchByReasonDescription(
						(IPersistenceOrgUnit) orgUnit, reasonType,
						reasonDescription, reasonDescriptionSearchType);
				return block;
			}
		};

		return (RecordBlock) TransactionPattern.invokeTransactionPattern(
				txnBody);
	}

	/**
	 * Searches reason by description and reason type.
	 * 
	 * @param orgUnit
	 * @param reasonType
	 * @param reasonDescription
	 * @param reasonDescriptionSearchType
	 * @return list of reasons
	 * @throws BOException
	 */
	public RecordBlock searchByReasonDescription(IOrganisationalUnitBE orgUnit,
			final IReasonType reasonType, final String reasonDescription,
			final int reasonDescriptionSearchType) throws BOException,
			RemoteException {
		// reasonType must be non-null; only its code is used.
		return searchByReasonDescription(orgUnit, reasonType.getCode(),
				reasonDescription, reasonDescriptionSearchType);
	}

	/**
	 * Searches reason by description and reason type.
	 * 
	 * @param orgUnit
	 * @param reasonType
	 * @param reasonDescription
	 * @param reasonDescriptionSearchType
	 * @return list of reasons
	 * @throws BOException
	 */
	public RecordBlock searchByReasonDescription(IOrganisationalUnitBE orgUnit,
			final int reasonType, final String reasonDescription,
			final int reasonDescriptionSearchType) throws BOException,
			RemoteException {
		// The int becomes its decimal string before the search.
		return searchByReasonDescription(orgUnit, reasonType + "",
				reasonDescription, reasonDescriptionSearchType);
	}

	/**
	 * Returns a list of reasons for a given reason type and group constant
	 * 
	 * @param orgUnit
	 * @param reasonType
	 * @param groupConstant
	 * 
	 * @return RecordBlock
	 * 
	 * @throws BOException
	 *             BOException
	 */
	public RecordBlock fetchByReasonTypeAndGroupConst(
			IOrganisationalUnitBE orgUnit, final IReasonType reasonType,
			final int groupConstant) throws BOException, RemoteException {
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(
				this) {
			public Object invoke(ITransactionContext transaction)
					throws com.cytelin.v21.star.framework.persistence.PersistenceException,
					BOException, RemoteException {

				IReasonDAO dao = ReasonDAOHome.create();
				// reasonType is dereferenced inside the transaction body, so a null type fails
				// there rather than before the transaction starts.
				RecordBlock block = dao.findByTypeAndGroupConst(
						(IPersistenceOrgUnit) orgUnit, reasonType.getCode(),
						groupConstant);
				return block;
			}
		};

		return (RecordBlock) TransactionPattern.invokeTransactionPattern(
				txnBody);
	}

	/**
	 * Fetch all actions for a reason
	 * 
	 * @param reason
	 *            IReason
	 * @return RecordBlock
	 * @throws BOException
	 */
	public RecordBlock fetchActions(IReason reason) throws BOException,
			RemoteException {

		// The anonymous body can only capture final locals, and the parameter is not declared
		// final.
		final IReason theReason = reason;
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(
				this) {
			public Object invoke(ITransactionContext transaction)
					throws com.cytelin.v21.star.framework.persistence.PersistenceException,
					BOException, RemoteException {
				IReasonActionDAO dao = ReasonActionDAOHome.create();
				// The DAO is given the reason's own org unit, not one passed by the caller.
				RecordBlock block = dao.findByReason((IReasonDTO) theReason,
						(IPersistenceOrgUnit) theReason.getOrgUnit());
				return block;
			}
		};

		return (RecordBlock) TransactionPattern.invokeTransactionPattern(
				txnBody);
	}

}
