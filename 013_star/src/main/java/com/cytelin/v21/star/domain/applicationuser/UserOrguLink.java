/*
 * Reads links between application users and organisational units through the UserOrguLink DAO.
 * fetchByUserId hands its work to TransactionPattern through an anonymous
 * TransactionContextPatternBody, which receives the transaction and calls the DAO. The other two
 * methods create, begin, commit and roll back a transaction context by hand. In those methods,
 * configuration and persistence failures are logged when error logging is enabled and rethrown as
 * BOException.
 */
package com.cytelin.v21.star.domain.applicationuser;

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
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.applicationuser.IUserOrguLinkDAO;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDAOHome;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;

import java.rmi.RemoteException;

public class UserOrguLink extends DataBusinessObject implements IUserOrguLink
{
	/**
	 * The constructor is protected, so outside the package instances come from UserOrguLinkHome.
	 */
	protected UserOrguLink() throws BOException, java.rmi.RemoteException
	{
		super();
	}
	
	protected IDbDAO getDAO() throws PersistenceConfigException
	{
		return UserOrguLinkDAOHome.create();
	}

	public RecordBlock fetchByUserId(PrimaryKey userId) throws BOException, RemoteException
	{
                // The body reaches the outer instance through UserOrguLink.this to use its getDAO.
                // It captures userId, which must stay effectively final for the anonymous class to
                // compile.
                ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
                {
                  public Object invoke(ITransactionContext transaction) throws PersistenceException, BOException, RemoteException
                  {
                        IUserOrguLinkDAO dao = (IUserOrguLinkDAO)UserOrguLink.this.getDAO();
                        // Asks for records from 1 with a block size of -1, the values
                        // IApplicationUser documents as the first record and the entire remaining
                        // set.
                        return dao.fetchByUserId(transaction, userId, 1, -1);
                  }
                };

                // The body's invoke is typed to return Object, hence the cast back to RecordBlock
                // here.
                return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
	}

    public UserOrguLinkDTO fetchByUserIdOrguId(PrimaryKey userId, PrimaryKey orguId) throws BOException, RemoteException
    {
		ITransactionContext transactionContext = null;

		RecordBlock block = null;

		try {

			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());

			IUserOrguLinkDAO dao = UserOrguLinkDAOHome.create();

			// Looks up the single link for this user and unit pair; the DTO from the DAO is
			// returned as is once the commit succeeds.
			UserOrguLinkDTO dto = dao.fetchByUserIdOrguId(transactionContext, userId, orguId);
			transactionContext.commit();

			return dto;
		} catch (PersistenceConfigException ce)	{

			if (log.isErrorEnabled())
			{
				log.error("Could not get an instance of IUserOrguLinkDAO", ce);
			}

			throw new BOException("Could not get an instance of IUserOrguLinkDAO", ce);

		} catch (PersistenceException de) {

			if (log.isErrorEnabled())
			{
				log.error("Could not search UserOrguLink due to an error in the persistence layer", de);
			}

			throw new BOException("Could not search UserOrguLink due to an error in the persistence layer", de);
		} finally {
            try
            {
                // The context is null when its creation failed. A rollback failure is only logged,
                // so the result or the exception in flight survives.
                if(transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
            	log.error("Error attempting to rollback after earlier error", pe2);
            }
		}
    
    }
	public RecordBlock searchByOrguCodeAndNameWithinUser(String orguCode, int orguCodeSelection, String orguName, int orguNameSelection, PrimaryKey userId, int startRecord, int blockSize) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;

		RecordBlock block = null;

		try	{

			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());

			IUserOrguLinkDAO dao = UserOrguLinkDAOHome.create();

			// Both selection ints go to the DAO unchanged. Per IUserOrguLink they choose the
			// comparison applied to the unit code and to the unit name. The search is limited to
			// the given user's links, and startRecord and blockSize pass through for paging.
			block = dao.searchByOrguCodeAndNameWithinUser(transactionContext, orguCode, orguCodeSelection, orguName, orguNameSelection, userId, startRecord, blockSize);
			transactionContext.commit();

			return block;
		} catch (PersistenceConfigException ce) {

			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IUserOrguLinkDAO", ce);
			}

			throw new BOException("Could not get an instance of IUserOrguLinkDAO", ce);
		} catch (PersistenceException de)
		{

			if (log.isErrorEnabled())
			{
				log.error("Could not search UserOrguLink due to an error in the persistence layer", de);
			}

			throw new BOException("Could not search UserOrguLink due to an error in the persistence layer", de);
		} finally {

			try
            {
            if (transactionContext != null)
                {
                	transactionContext.rollback();
                }
            } catch (PersistenceException pe2)
            {

            	log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
	}
}
