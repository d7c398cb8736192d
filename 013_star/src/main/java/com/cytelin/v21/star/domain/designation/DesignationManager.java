/*
 * Each public method puts one DesignationDAOHome call inside an anonymous
 * TransactionContextPatternBody and passes it to TransactionPattern.invokeTransactionPattern. The
 * Object that comes back is cast to the method's return type. The write methods (save,
 * addDesignationPersonLink, updateDesignationPersonLink) pass the transaction context given to
 * invoke on to the DAO. The finders pass only the org unit plus a code or key. A new DAO is made
 * on every call, and the class declares no fields of its own.
 */
package com.cytelin.v21.star.domain.designation;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.designation.DesignationDAOHome;
import com.cytelin.v21.star.persistence.designation.IDesignationDTO;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.rmi.RemoteException;

/**
 * An implementation of the Designation interface, for component Designation.
 * 
 */
public class DesignationManager extends DataBusinessObject implements IDesignationManager
{

	/**
	 * Constructor. Instances are normally created via DesignationManagerHome.
	 * @throws BOException the BO exception
	 * @throws RemoteException the remote exception
	 */
	public DesignationManager() throws BOException, RemoteException
	{
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
	 */
	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException
	{
		// No DAO is supplied here; every method below obtains one from DesignationDAOHome instead.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.domain.designation.IDesignationManager#findAllDesignationsByCode(com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit, java.lang.String)
	 */
	public RecordBlock findAllDesignationsByCode(final IPersistenceOrgUnit orgUnit, final String code) throws BOException, RemoteException
	{
		// The body is built with this manager as its constructor argument, and the pattern
		// supplies the ITransactionContext that invoke receives.
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
		{
			public Object invoke(ITransactionContext transaction) throws PersistenceException, BOException, RemoteException
			{
				// The supplied transaction is not forwarded, and the DAO query gets only orgUnit
				// and code, which are declared final so the anonymous class can capture them.
				return DesignationDAOHome.create().findAllDesignationsByCode(orgUnit, code);
			}
		};
		// invoke's result comes back as Object, so a DAO result of another type fails here with
		// ClassCastException, while a null result passes through the cast as null.
		return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.domain.designation.IDesignationManager#findAllDesignations(com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit)
	 */
	public RecordBlock findAllDesignations(final IPersistenceOrgUnit orgUnit) throws BOException, RemoteException
	{
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
		{
			public Object invoke(ITransactionContext transaction) throws PersistenceException, BOException, RemoteException
			{
				// Same shape as findAllDesignationsByCode, but the query is scoped by org unit
				// alone.
				return DesignationDAOHome.create().findAllDesignations(orgUnit);
			}
		};
		return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.domain.designation.IDesignationManager#findDesignationByCode(com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit, java.lang.String)
	 */
	public IDesignationDTO findDesignationByCode(final IPersistenceOrgUnit orgUnit, final String code) throws BOException, RemoteException
	{
	    ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
		{
			public Object invoke(ITransactionContext transaction) throws PersistenceException, BOException, RemoteException
			{
				// Returns a single DTO rather than a block, so a lookup that finds nothing can
				// surface to the caller as null.
				return DesignationDAOHome.create().findDesignationByCode(orgUnit, code);
			}
		};
		return (IDesignationDTO) TransactionPattern.invokeTransactionPattern(txnBody);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.domain.designation.IDesignationManager#findDesignationByID(com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit, com.cytelin.v21.star.framework.persistence.PrimaryKey)
	 */
	public IDesignationDTO findDesignationByID(final IPersistenceOrgUnit orgUnit, final PrimaryKey designationID) throws BOException, RemoteException
	{
	    ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
		{
			public Object invoke(ITransactionContext transaction) throws PersistenceException, BOException, RemoteException
			{
				// Lookup by designation key within the org unit; the transaction argument is again
				// unused.
				return DesignationDAOHome.create().findDesignationByID(orgUnit, designationID);
			}
		};
		return (IDesignationDTO) TransactionPattern.invokeTransactionPattern(txnBody);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.domain.designation.IDesignationManager#save(com.cytelin.v21.star.persistence.designation.IDesignationDTO)
	 */
	public void save(final IDesignationDTO designation) throws BOException, RemoteException
	{
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
		{
			public Object invoke(ITransactionContext transactionContext) throws BOException, RemoteException, PersistenceException
			{
				// Unlike the finders, the save receives the pattern's transaction context, so the
				// write takes part in the transaction the pattern manages.
				DesignationDAOHome.create().save(transactionContext, designation);
				// save produces no value, so the body returns null and the caller below discards
				// it.
				return null;
			}
		};
		// The returned Object is ignored; failures reach the caller only as the BOException or
		// RemoteException the pattern throws.
		TransactionPattern.invokeTransactionPattern(txnBody);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.domain.designation.IDesignationManager#findDesignationByPerson(com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit, com.cytelin.v21.star.framework.persistence.PrimaryKey)
	 */
	public IDesignationDTO findDesignationByPerson(final IPersistenceOrgUnit orgUnit, final PrimaryKey personID) throws BOException, RemoteException
	{
	    ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
		{
			public Object invoke(ITransactionContext transaction) throws PersistenceException, BOException, RemoteException
			{
				// The interface documents a null result for a person without a designation, and
				// the cast below lets that null through unchanged.
				return DesignationDAOHome.create().findDesignationByPerson(orgUnit, personID);
			}
		};
		return (IDesignationDTO) TransactionPattern.invokeTransactionPattern(txnBody);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.domain.designation.IDesignationManager#addDesignationPersonLink(com.cytelin.v21.star.persistence.designation.IDesignationDTO, com.cytelin.v21.star.framework.persistence.PrimaryKey)
	 */
	public void addDesignationPersonLink(final IDesignationDTO designation, final PrimaryKey personID) throws BOException, RemoteException
	{
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
		{
			public Object invoke(ITransactionContext transactionContext) throws BOException, RemoteException, PersistenceException
			{
				// The new designation–person link is inserted using the supplied transaction
				// context.
				DesignationDAOHome.create().insertDesignationPersonLink(transactionContext, designation, personID);
				return null;
			}
		};
		TransactionPattern.invokeTransactionPattern(txnBody);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.domain.designation.IDesignationManager#updateDesignationPersonLink(com.cytelin.v21.star.persistence.designation.IDesignationDTO, com.cytelin.v21.star.framework.persistence.PrimaryKey)
	 */
	public void updateDesignationPersonLink(final IDesignationDTO designation, final PrimaryKey personID) throws BOException, RemoteException
	{
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
		{
			public Object invoke(ITransactionContext transactionContext) throws BOException, RemoteException, PersistenceException
			{
				// Changes an existing link rather than inserting one, using the same transaction
				// context handling as addDesignationPersonLink.
				DesignationDAOHome.create().updateDesignationPersonLink(transactionContext, designation, personID);
				return null;
			}
		};
		// As with save, the null returned by the body is ignored.
		TransactionPattern.invokeTransactionPattern(txnBody);
	}
}
