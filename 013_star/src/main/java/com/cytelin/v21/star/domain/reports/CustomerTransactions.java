package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.CustomerTransactionsDAOHome;
import com.cytelin.v21.star.persistence.reports.ICustomerTransactionsDAO;

import java.rmi.RemoteException;

/**
 * CustomerTransactions business object. Implementations can
 * either delegate methods to the DAO and/or specify business logic.
 * 
 * NOTE: No validation takes place at this level.
 * 
 * @class CustomerTransactions.java
 */
public class CustomerTransactions extends DataBusinessObject implements ICustomerTransactions {

    /**
     * Constructor
     * @throws BOException
     * @throws RemoteException
     */
    protected CustomerTransactions() throws BOException, RemoteException {
        super();
    }

    /** 
     * Return the specific BO DAO instance to access the persistence layer
     * @return the specific BO DAO instance
     * @throws PersistenceConfigException
     */
	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException {
		// This is the same DAO source the find methods use. They call
		// CustomerTransactionsDAOHome.create() themselves because this return type is IDbDAO, not
		// ICustomerTransactionsDAO.
		return CustomerTransactionsDAOHome.create();
	}

	/**
	 * Outer form of the four-filter search: it opens, commits and closes its own transaction
	 * around the overload that takes a context. Paging here is start then blockSize, and both are
	 * int, so swapped arguments compile and change the page.
	 */
	public RecordBlock findByAccountNumberCardNumberAndLineType(
			String companyId, String officeId, String appStartDate,
			String appEndDate, String accNo, String cardNo, String lineType,
			int start, int blockSize) throws BOException, RemoteException {
        // Stays null until the inner call returns, and is handed back only after commit succeeded.
        ITransactionContext transactionContext = null;
	    RecordBlock block = null;
	    
        // The inner overload already wraps DAO errors in BOException, so the catches below only
        // see failures from creating, beginning or committing the context. BOException and
        // RemoteException from the inner call escape unwrapped, and the finally block still runs.
        try {
        	// Create transaction context
        	transactionContext = TransactionContextHome.create(this);
			// Begin a new transaction under the given transaction context for this class
			transactionContext.begin(this.getClass().getName());
	        // Begin must come before this call, because the inner overload works only within the
	        // context it is given and never starts one.
	        block = this.findByAccountNumberCardNumberAndLineType(transactionContext, companyId, officeId, appStartDate, appEndDate, accNo, cardNo, lineType, start, blockSize);
        	// Commit is the last step in the try, so any exception before it leaves the work
        	// uncommitted for the rollback in finally.
        	transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICustomerTransactionsDAO", ce);
            }
            throw new BOException("Could not get an instance of ICustomerTransactionsDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions account number, lineType and card number due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions account number, lineType and card number due to an error in the persistence layer", de);
        } finally {
            // Rollback is called whenever a context was created, even after a successful commit.
            // The null check covers a failing TransactionContextHome.create(). A rollback failure
            // is logged and dropped, so it cannot replace the returned block or an exception
            // already in flight.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch(PersistenceException e) {
                log.error("Error attempting to rollback after earlier error", e);
            }
        }
	    // Reached only when commit returned without error.
	    return block;
	}

	/**
	 * Executes the findByAccountNumberCardNumberAndLineType method specified in the DAO.
	 * @param transactionContext - The transaction context.
	 * @param companyId - The company id.
	 * @param officeId - The office id.
	 * @param appStartDate - The start date.
	 * @param appEndDate - The end date.
	 * @param accNo - The account number.
	 * @param cardNo - The card number.
	 * @param lineType - The line type.
	 * @param blockSize - The page size (for paging).
	 * @param start - The first record to return (for paging).
	 * @return RecordBlock
	 * @throws BOException A BO exception will be thrown if an instance of a DAO can't be found or the persistence layer fails.
	 * @throws RemoteException 
	 */
    public RecordBlock findByAccountNumberCardNumberAndLineType(ITransactionContext transactionContext, String companyId, String officeId, String appStartDate, String appEndDate, String accNo, String cardNo, String lineType, int start, int blockSize) throws BOException, RemoteException {
        // Joins the caller's transaction without beginning, committing or rolling it back, so the
        // caller decides the outcome. Argument order is start then blockSize, matching the DAO
        // call below.
        try {
        	// A fresh DAO is obtained on each call. A configuration failure surfaces as
        	// BOException before any query runs.
        	ICustomerTransactionsDAO dao = CustomerTransactionsDAOHome.create();
            // Every filter and both paging values go to the DAO unchanged. Nulls, empty strings
            // and negative paging are not checked at this level.
            return dao.findByAccountNumberCardNumberAndLineType(transactionContext, companyId, officeId, appStartDate, appEndDate, accNo, cardNo, lineType, start, blockSize);
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICustomerTransactionsDAO", ce);
            }
            throw new BOException("Could not get an instance of ICustomerTransactionsDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions account number, lineType and card number due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions account number, lineType and card number due to an error in the persistence layer", de);
        } 
	}	
    
    /**
     * Find all CustomerTransactions
     * @param offset the starting row for each block
     * @param listSize the list size (number of returned rows) for each block
     * @return <code>RecordBlock</code>
     * @throws <code>BOException</code>
     * @throws <code>RemoteException</code>
     */
    public RecordBlock findAll(String companyId, String officeId, String appStartDate, String appEndDate, int offset, int listSize) throws BOException, RemoteException {
        // One transaction per call: it is committed on success and rolled back in finally on every
        // path. offset and listSize pass through as given.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        
        // Failures from the query arrive already wrapped as BOException, so these catches cover
        // only context creation, begin and commit.
        try {
            // Create transaction context
            transactionContext = TransactionContextHome.create(this);
            // Begin a new transaction under the given transaction context for this class
            transactionContext.begin(this.getClass().getName());
            // Must run after begin, because the inner overload uses the context as it finds it.
            block = this.findAll(transactionContext, companyId, officeId, appStartDate, appEndDate, offset, listSize);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICustomerTransactionsDAO", ce);
            }
            throw new BOException("Could not get an instance of ICustomerTransactionsDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);
        } finally {
            // A rollback failure is only logged and never rethrown, so the outcome of the try
            // block stands.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch(PersistenceException e) {
                log.error("Error attempting to rollback after earlier error", e);
            }
        }
        // Only reached when commit returned without error.
        return block;
    }

	/**
	 * Executes the findAll method specified in the DAO.
	 * @param <code>ITransactionContext</code>
	 * @param offset the starting row for each block
     * @param listSize the list size (number of returned rows) for each block
	 * @return <code>RecordBlock</code>
	 * @throws <code>BOException</code> A BO exception will be thrown if an instance of a DAO can't be found or the persistence layer fails.
	 * @throws <code>RemoteException</code>
	 */
    public RecordBlock findAll(ITransactionContext transactionContext, String companyId, String officeId, String appStartDate, String appEndDate, int offset, int listSize) throws BOException, RemoteException {
        // Running inside the given context lets several finds share one transaction. This method
        // never begins, commits or rolls it back.
        try {
            ICustomerTransactionsDAO dao = CustomerTransactionsDAOHome.create();
            // Date strings go to the DAO as given; their format is not checked here.
            return dao.findAll(transactionContext, companyId, officeId, appStartDate, appEndDate, offset, listSize);
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICustomerTransactionsDAO", ce);
            }
            throw new BOException("Could not get an instance of ICustomerTransactionsDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);
        }
    }

    /**
     * Find CustomerTransactions by account number
     * @param offset the starting row for each block
     * @param listSize the list size (number of returned rows) for each block
     * @return <code>RecordBlock</code>
     * @throws <code>BOException</code>
     * @throws <code>RemoteException</code>
     */
    public RecordBlock findByAccountNumber(String companyId, String officeId, String appStartDate, String appEndDate, String accNo, int offset, int listSize) throws BOException, RemoteException {
        // Account-number search in its own transaction. accNo reaches the DAO unchanged, so a null
        // or blank value is left to the DAO.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        
        // Only failures from context creation, begin and commit reach these catches. Query errors
        // come back from the inner call as BOException.
        try {
            // Create transaction context
            transactionContext = TransactionContextHome.create(this);
            // Begin a new transaction under the given transaction context for this class
            transactionContext.begin(this.getClass().getName());
            // Runs after begin, because the inner overload never starts a transaction itself.
            block = this.findByAccountNumber(transactionContext, companyId, officeId, appStartDate, appEndDate, accNo, offset, listSize);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICustomerTransactionsDAO", ce);
            }
            throw new BOException("Could not get an instance of ICustomerTransactionsDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions account number due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions account number due to an error in the persistence layer", de);
        } finally {
            try {
                // Also runs after a successful commit. A failure is logged and swallowed, so the
                // block or the pending exception still reaches the caller.
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch(PersistenceException e) {
                log.error("Error attempting to rollback after earlier error", e);
            }
        }
        return block;
    }

    /**
     * Executes the findByAccountNumber method specified in the DAO.
     * @param <code>ITransactionContext</code>
     * @param offset the starting row for each block
     * @param listSize the list size (number of returned rows) for each block
     * @return <code>RecordBlock</code>
     * @throws <code>BOException</code> A BO exception will be thrown if an instance of a DAO can't be found or the persistence layer fails.
     * @throws <code>RemoteException</code>
     */
    public RecordBlock findByAccountNumber(ITransactionContext transactionContext, String companyId, String officeId, String appStartDate, String appEndDate, String accNo, int offset, int listSize) throws BOException, RemoteException {
        // Participates in the caller's transaction, and the caller commits or rolls back.
        try {
            ICustomerTransactionsDAO dao = CustomerTransactionsDAOHome.create();
            // Paging arguments are offset then listSize, both int, so their order must be kept
            // when editing.
            return dao.findByAccountNumber(transactionContext, companyId, officeId, appStartDate, appEndDate, accNo, offset, listSize);
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICustomerTransactionsDAO", ce);
            }
            throw new BOException("Could not get an instance of ICustomerTransactionsDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions account numberdue to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions account number due to an error in the persistence layer", de);
        }
    }

    /**
     * Find CustomerTransactions by card number
     * @param offset the starting row for each block
     * @param listSize the list size (number of returned rows) for each block
     * @return <code>RecordBlock</code>
     * @throws <code>BOException</code>
     * @throws <code>RemoteException</code>
     */
    public RecordBlock findByCardNumber(String companyId, String officeId, String appStartDate, String appEndDate, String cardNo, int offset, int listSize) throws BOException, RemoteException {
        // Card-number search in its own transaction. cardNo is passed unchanged.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        
        // Only failures from context creation, begin and commit reach these catches. The inner
        // call has already converted DAO errors to BOException.
        try {
            // Create transaction context
            transactionContext = TransactionContextHome.create(this);
            // Begin a new transaction under the given transaction context for this class
            transactionContext.begin(this.getClass().getName());
            block = this.findByCardNumber(transactionContext, companyId, officeId, appStartDate, appEndDate, cardNo, offset, listSize);
            // Commit is the last step in the try, so an earlier failure leaves nothing committed
            // before the finally rollback.
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICustomerTransactionsDAO", ce);
            }
            throw new BOException("Could not get an instance of ICustomerTransactionsDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions card number due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions card number due to an error in the persistence layer", de);
        } finally {
            try {
                // Null when TransactionContextHome.create() failed, in which case there is nothing
                // to roll back.
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch(PersistenceException e) {
                log.error("Error attempting to rollback after earlier error", e);
            }
        }
        return block;
    }

    /**
     * Executes the findByCardNumber method specified in the DAO.
     * @param <code>ITransactionContext</code>
     * @param offset the starting row for each block
     * @param listSize the list size (number of returned rows) for each block
     * @return <code>RecordBlock</code>
     * @throws <code>BOException</code> A BO exception will be thrown if an instance of a DAO can't be found or the persistence layer fails.
     * @throws <code>RemoteException</code>
     */
    public RecordBlock findByCardNumber(ITransactionContext transactionContext, String companyId, String officeId, String appStartDate, String appEndDate, String cardNo, int offset, int listSize) throws BOException, RemoteException {
        // Uses the caller's context and performs no begin, commit or rollback here.
        try {
            ICustomerTransactionsDAO dao = CustomerTransactionsDAOHome.create();
            // The DAO receives offset and listSize exactly as given, including zero or negative
            // values.
            return dao.findByCardNumber(transactionContext, companyId, officeId, appStartDate, appEndDate, cardNo, offset, listSize);
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICustomerTransactionsDAO", ce);
            }
            throw new BOException("Could not get an instance of ICustomerTransactionsDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions card number due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions card number due to an error in the persistence layer", de);
        }
    }
    
    /**
     * Find CustomerTransactions by line type
     * @param offset the starting row for each block
     * @param listSize the list size (number of returned rows) for each block
     * @return <code>RecordBlock</code>
     * @throws <code>BOException</code>
     * @throws <code>RemoteException</code>
     */
    public RecordBlock findByLineType(String companyId, String officeId, String appStartDate, String appEndDate, String lineType, int offset, int listSize) throws BOException, RemoteException {
        // Line-type search in its own transaction. lineType is passed unchanged to the DAO.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        
        // Query errors come back from the inner call as BOException and skip these catches. Only
        // context creation, begin and commit failures land here.
        try {
            // Create transaction context
            transactionContext = TransactionContextHome.create(this);
            // Begin a new transaction under the given transaction context for this class
            transactionContext.begin(this.getClass().getName());
            // Must follow begin, because the inner overload relies on an already started context.
            block = this.findByLineType(transactionContext, companyId, officeId, appStartDate, appEndDate, lineType, offset, listSize);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICustomerTransactionsDAO", ce);
            }
            throw new BOException("Could not get an instance of ICustomerTransactionsDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions lineType due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions lineType due to an error in the persistence layer", de);
        } finally {
            try {
                // Called on every path once a context exists, including after commit. A failure is
                // logged and never rethrown.
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch(PersistenceException e) {
                log.error("Error attempting to rollback after earlier error", e);
            }
        }
        return block;
    }

    /**
     * Executes the findByLineType method specified in the DAO.
     * @param <code>ITransactionContext</code>
     * @param offset the starting row for each block
     * @param listSize the list size (number of returned rows) for each block
     * @return <code>RecordBlock</code>
     * @throws <code>BOException</code> A BO exception will be thrown if an instance of a DAO can't be found or the persistence layer fails.
     * @throws <code>RemoteException</code>
     */
    public RecordBlock findByLineType(ITransactionContext transactionContext, String companyId, String officeId, String appStartDate, String appEndDate, String lineType, int offset, int listSize) throws BOException, RemoteException {
        // Joins the caller's transaction; the caller owns begin, commit and rollback.
        try {
            ICustomerTransactionsDAO dao = CustomerTransactionsDAOHome.create();
            return dao.findByLineType(transactionContext, companyId, officeId, appStartDate, appEndDate, lineType, offset, listSize);
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICustomerTransactionsDAO", ce);
            }
            throw new BOException("Could not get an instance of ICustomerTransactionsDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions lineType due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions lineType due to an error in the persistence layer", de);
        }
    }

    /**
     * Find CustomerTransactions by account number and card number
     * @param offset the starting row for each block
     * @param listSize the list size (number of returned rows) for each block
     * @return <code>RecordBlock</code>
     * @throws <code>BOException</code>
     * @throws <code>RemoteException</code>
     */
    public RecordBlock findByAccountNumberAndCardNumber(String companyId, String officeId, String appStartDate, String appEndDate, String accNo, String cardNo, int offset, int listSize) throws BOException, RemoteException {
        // Account-and-card search in its own transaction. accNo precedes cardNo, and both are
        // String, so swapped arguments compile and query the wrong columns.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        
        // Only failures from creating, beginning or committing the context reach these catches.
        try {
            // Create transaction context
            transactionContext = TransactionContextHome.create(this);
            // Begin a new transaction under the given transaction context for this class
            transactionContext.begin(this.getClass().getName());
            block = this.findByAccountNumberAndCardNumber(transactionContext, companyId, officeId, appStartDate, appEndDate, accNo, cardNo, offset, listSize);
            // Commit is the last step in the try, so a failure before it leaves the transaction
            // for the finally rollback.
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICustomerTransactionsDAO", ce);
            }
            throw new BOException("Could not get an instance of ICustomerTransactionsDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions account number and card number due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions account number and card number due to an error in the persistence layer", de);
        } finally {
            try {
                // Runs after commit as well. A rollback failure is logged and swallowed.
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch(PersistenceException e) {
                log.error("Error attempting to rollback after earlier error", e);
            }
        }
        return block;
    }

    /**
     * Executes the findByAccountNumberAndCardNumber method specified in the DAO.
     * @param <code>ITransactionContext</code>
     * @param offset the starting row for each block
     * @param listSize the list size (number of returned rows) for each block
     * @return <code>RecordBlock</code>
     * @throws <code>BOException</code> A BO exception will be thrown if an instance of a DAO can't be found or the persistence layer fails.
     * @throws <code>RemoteException</code>
     */
    public RecordBlock findByAccountNumberAndCardNumber(ITransactionContext transactionContext, String companyId, String officeId, String appStartDate, String appEndDate, String accNo, String cardNo, int offset, int listSize) throws BOException, RemoteException {
        // Uses the caller's context without beginning, committing or rolling it back.
        try {
            ICustomerTransactionsDAO dao = CustomerTransactionsDAOHome.create();
            // accNo then cardNo, in the same order as this signature.
            return dao.findByAccountNumberAndCardNumber(transactionContext, companyId, officeId, appStartDate, appEndDate, accNo, cardNo, offset, listSize);
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICustomerTransactionsDAO", ce);
            }
            throw new BOException("Could not get an instance of ICustomerTransactionsDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions account number and card number due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions account number and card number due to an error in the persistence layer", de);
        }
    }
    
    /**
     * Find CustomerTransactions by account number and line type
     * @param offset the starting row for each block
     * @param listSize the list size (number of returned rows) for each block
     * @return <code>RecordBlock</code>
     * @throws <code>BOException</code>
     * @throws <code>RemoteException</code>
     */
    public RecordBlock findByAccountNumberAndLineType(String companyId, String officeId, String appStartDate, String appEndDate, String accNo, String lineType, int offset, int listSize) throws BOException, RemoteException {
        // Account-and-line-type search in its own transaction. accNo precedes lineType, and both
        // are String, so a swap compiles.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        
        // Only context creation, begin and commit failures land in these catches. Query errors are
        // already BOException.
        try {
            // Create transaction context
            transactionContext = TransactionContextHome.create(this);
            // Begin a new transaction under the given transaction context for this class
            transactionContext.begin(this.getClass().getName());
            block = this.findByAccountNumberAndLineType(transactionContext, companyId, officeId, appStartDate, appEndDate, accNo, lineType, offset, listSize);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICustomerTransactionsDAO", ce);
            }
            throw new BOException("Could not get an instance of ICustomerTransactionsDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions account number and lineType due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions account number and lineType due to an error in the persistence layer", de);
        } finally {
            try {
                // Called once a context exists, whether or not commit succeeded. Failures are
                // logged only.
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch(PersistenceException e) {
                log.error("Error attempting to rollback after earlier error", e);
            }
        }
        return block;
    }

    /**
     * Executes the findByAccountNumberAndLineType method specified in the DAO.
     * @param <code>ITransactionContext</code>
     * @param offset the starting row for each block
     * @param listSize the list size (number of returned rows) for each block
     * @return <code>RecordBlock</code>
     * @throws <code>BOException</code> A BO exception will be thrown if an instance of a DAO can't be found or the persistence layer fails.
     * @throws <code>RemoteException</code>
     */
    public RecordBlock findByAccountNumberAndLineType(ITransactionContext transactionContext, String companyId, String officeId, String appStartDate, String appEndDate, String accNo, String lineType, int offset, int listSize) throws BOException, RemoteException {
        // Joins the caller's transaction; the caller decides commit or rollback.
        try {
            ICustomerTransactionsDAO dao = CustomerTransactionsDAOHome.create();
            return dao.findByAccountNumberAndLineType(transactionContext, companyId, officeId, appStartDate, appEndDate, accNo, lineType, offset, listSize);
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICustomerTransactionsDAO", ce);
            }
            throw new BOException("Could not get an instance of ICustomerTransactionsDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions account number and lineType due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions account number and lineType due to an error in the persistence layer", de);
        }
    }

    /**
     * Find CustomerTransactions by card number and line type
     * @param offset the starting row for each block
     * @param listSize the list size (number of returned rows) for each block
     * @return <code>RecordBlock</code>
     * @throws <code>BOException</code>
     * @throws <code>RemoteException</code>
     */
    public RecordBlock findByCardNumberAndLineType(String companyId, String officeId, String appStartDate, String appEndDate, String cardNo, String lineType, int offset, int listSize) throws BOException, RemoteException {
        // Card-and-line-type search in its own transaction. cardNo precedes lineType in this
        // signature and in the DAO call, and both are String, so a swap compiles.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        
        // Only failures from context creation, begin and commit reach these catches.
        try {
            // Create transaction context
            transactionContext = TransactionContextHome.create(this);
            // Begin a new transaction under the given transaction context for this class
            transactionContext.begin(this.getClass().getName());
            block = this.findByCardNumberAndLineType(transactionContext, companyId, officeId, appStartDate, appEndDate, cardNo, lineType, offset, listSize);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICustomerTransactionsDAO", ce);
            }
            throw new BOException("Could not get an instance of ICustomerTransactionsDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactionslineType and card number due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions lineType and card number due to an error in the persistence layer", de);
        } finally {
            try {
                // Runs after commit too. A rollback failure is logged and never replaces the
                // result.
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch(PersistenceException e) {
                log.error("Error attempting to rollback after earlier error", e);
            }
        }
        return block;
    }

    /**
     * Executes the findByCardNumberAndLineType method specified in the DAO.
     * @param <code>ITransactionContext</code>
     * @param offset the starting row for each block
     * @param listSize the list size (number of returned rows) for each block
     * @return <code>RecordBlock</code>
     * @throws <code>BOException</code> A BO exception will be thrown if an instance of a DAO can't be found or the persistence layer fails.
     * @throws <code>RemoteException</code>
     */
    public RecordBlock findByCardNumberAndLineType(ITransactionContext transactionContext, String companyId, String officeId, String appStartDate, String appEndDate, String cardNo, String lineType, int offset, int listSize) throws BOException, RemoteException {
        // Uses the caller's context; no begin, commit or rollback here.
        try {
            ICustomerTransactionsDAO dao = CustomerTransactionsDAOHome.create();
            return dao.findByCardNumberAndLineType(transactionContext, companyId, officeId, appStartDate, appEndDate, cardNo, lineType, offset, listSize);
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICustomerTransactionsDAO", ce);
            }
            throw new BOException("Could not get an instance of ICustomerTransactionsDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions lineType and card number due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions lineType and card number due to an error in the persistence layer", de);
        }
    }
}
