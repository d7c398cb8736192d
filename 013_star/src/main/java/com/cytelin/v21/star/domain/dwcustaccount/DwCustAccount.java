/*
 * Fetches blocks of records keyed by account number, each filtered by a different mix of card
 * number, line type and date range, by handing the query to a DAO inside a transaction. Each
 * public fetch runs the same sequence: create a transaction context bound to this object, begin it
 * under the runtime class name, obtain the DAO through getDAO, delegate the query, then commit.
 * Persistence failures are logged and rethrown as BOException. A finally block calls rollback on
 * any context that was created and only logs a rollback failure. Nothing is kept between calls,
 * since each fetch opens and closes its own context.
 */
package com.cytelin.v21.star.domain.dwcustaccount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.dwcustaccount.DwCustAccountDAOHome;
import com.cytelin.v21.star.persistence.dwcustaccount.IDwCustAccountDAO;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * Declares no fields; the log used in every method is not declared in this file, so it is
 * inherited.
 */
public class DwCustAccount extends DataBusinessObject implements IDwCustAccount {


    /**
     * Empty body, so construction is whatever the superclass constructor does, and the declared
     * exceptions let its failures propagate.
     */
    public DwCustAccount() throws BOException, RemoteException {}

    /**
     * Factory hook each fetch calls after its transaction has begun; the return type is the
     * general IDbDAO, so callers cast the result to IDwCustAccountDAO before running a query.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return DwCustAccountDAOHome.create();
    }

    /**
     * Returns the block the DAO builds for one account number, passing start and blockSize through
     * unchanged so that the DAO decides paging and what an empty result looks like.
     */
    public RecordBlock fetchByAccountNumber(String accountNumber, int start, int blockSize)  throws BOException, RemoteException {
        // Both start as null so the finally block can tell whether a context was ever created, and
        // the return statement has a variable in scope.
        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;
        try {
            // If creation fails, transactionContext stays null and the finally block skips
            // rollback, since there is nothing to undo.
            transactionContext = TransactionContextHome.create(this);
            // getClass() gives the runtime class, so a subclass instance begins its transaction
            // under the subclass name rather than DwCustAccount.
            transactionContext.begin(getClass().getName());
            // The cast assumes getDAO yields an IDwCustAccountDAO; a ClassCastException is not
            // caught here and would pass straight to the caller after the finally block runs.
            IDwCustAccountDAO dao = (IDwCustAccountDAO)getDAO();
            recordBlock = dao.fetchByAccountNumber(transactionContext, accountNumber, start, blockSize);
            // Reached only when the query returned without throwing, so a failed query never
            // commits.
            transactionContext.commit();

        }  catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISupplierDAO", ce);
            }
            throw new BOException("Could not get an instance of ISupplierDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find supplier data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find supplier data due to an error in the persistence layer", de);
        } finally {
            // The nested try keeps a rollback failure from replacing the BOException already in
            // flight, or from discarding a result that has already been committed.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        // Any exception path has rethrown before this point, so this only returns whatever the DAO
        // produced after a committed transaction.
        return recordBlock;




    }

    /**
     * Same transaction pattern as fetchByAccountNumber, narrowed by card number and line type; all
     * three strings go to the DAO unchanged in that order.
     */
    public RecordBlock fetchByAccountNumberCardNumberAndLineType(String accountNumber, String cardNumber, String lineType, int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IDwCustAccountDAO dao = (IDwCustAccountDAO)getDAO();
            recordBlock = dao.fetchByAccountNumberCardNumberAndLineType(transactionContext, accountNumber, cardNumber, lineType, start, blockSize);
            // Commit happens only after the DAO call returns, so a failing query never commits.
            transactionContext.commit();

        }  catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISupplierDAO", ce);
            }
            throw new BOException("Could not get an instance of ISupplierDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find supplier data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find supplier data due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return recordBlock;




    }

    /**
     * Narrows the account lookup by card number alone; paging arguments pass through unchanged.
     */
    public RecordBlock fetchByAccountNumberAndCardNumber(String accountNumber, String cardNumber, int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IDwCustAccountDAO dao = (IDwCustAccountDAO)getDAO();
            recordBlock = dao.fetchByAccountNumberAndCardNumber(transactionContext, accountNumber, cardNumber, start, blockSize);
            transactionContext.commit();

        }  catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISupplierDAO", ce);
            }
            throw new BOException("Could not get an instance of ISupplierDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find supplier data due to an error in the persistence layer", de);
            }
            // Wrapping keeps the declared exceptions of the method limited to BOException and
            // RemoteException.
            throw new BOException("Could not find supplier data due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return recordBlock;


    }

    /**
     * Narrows the account lookup by line type alone, with the same begin, query, commit and
     * rollback order as the other fetches.
     */
    public RecordBlock fetchByAccountNumberAndLineType(String accountNumber, String lineType, int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IDwCustAccountDAO dao = (IDwCustAccountDAO)getDAO();
            recordBlock = dao.fetchByAccountNumberAndLineType(transactionContext, accountNumber, lineType, start, blockSize);
            transactionContext.commit();

        }  catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISupplierDAO", ce);
            }
            throw new BOException("Could not get an instance of ISupplierDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find supplier data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find supplier data due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return recordBlock;

    }



    /**
     * Date bounds arrive as strings and go to the DAO unparsed, so their format and whether the
     * ends are inclusive are settled in the DAO.
     */
    public RecordBlock fetchByAccountNumberCardNumberAndLineTypeBetweenDates(String accountNumber, String cardNumber, String lineType, String dateFrom, String dateTo, int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IDwCustAccountDAO dao = (IDwCustAccountDAO)getDAO();
            recordBlock = dao.fetchByAccountNumberCardNumberAndLineTypeBetweenDates(transactionContext, accountNumber, cardNumber, lineType,  dateFrom, dateTo, start, blockSize);
            transactionContext.commit();

        }  catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISupplierDAO", ce);
            }
            throw new BOException("Could not get an instance of ISupplierDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find supplier data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find supplier data due to an error in the persistence layer", de);
        } finally {
            // Rollback errors here are logged without the isErrorEnabled guard used above, and
            // they are never rethrown.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return recordBlock;




    }

    /**
     * Account and line type plus the string date range; no card number filter is passed.
     */
    public RecordBlock fetchByAccountNumberAndLineTypeBetweenDates(String accountNumber, String lineType, String dateFrom, String dateTo, int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IDwCustAccountDAO dao = (IDwCustAccountDAO)getDAO();
            recordBlock = dao.fetchByAccountNumberAndLineTypeBetweenDates(transactionContext, accountNumber, lineType,  dateFrom, dateTo, start, blockSize);
            transactionContext.commit();

        }  catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISupplierDAO", ce);
            }
            throw new BOException("Could not get an instance of ISupplierDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find supplier data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find supplier data due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return recordBlock;

    }
    /**
     * Account and card number plus the string date range; no line type filter is passed.
     */
    public RecordBlock fetchByAccountNumberAndCardNumberBetweenDates(String accountNumber, String cardNumber, String dateFrom, String dateTo, int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IDwCustAccountDAO dao = (IDwCustAccountDAO)getDAO();
            recordBlock = dao.fetchByAccountNumberAndCardNumberBetweenDates(transactionContext, accountNumber, cardNumber,   dateFrom, dateTo, start, blockSize);
            transactionContext.commit();

        }  catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISupplierDAO", ce);
            }
            throw new BOException("Could not get an instance of ISupplierDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find supplier data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find supplier data due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return recordBlock;

    }


    /**
     * Widest of the date-range lookups, filtering only by account number between dateFrom and
     * dateTo.
     */
    public RecordBlock fetchByAccountNumberBetweenDates(String accountNumber, String dateFrom, String dateTo, int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IDwCustAccountDAO dao = (IDwCustAccountDAO)getDAO();
            recordBlock = dao.fetchByAccountNumberBetweenDates(transactionContext, accountNumber,   dateFrom, dateTo, start, blockSize);
            transactionContext.commit();

        }  catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISupplierDAO", ce);
            }
            throw new BOException("Could not get an instance of ISupplierDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find supplier data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find supplier data due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return recordBlock;

    }


  /**
   * Unlike the other fetches, this takes java.util.Date bounds and no account number, and lists
   * the line type after the dates, while the DAO expects it first.
   */
  public RecordBlock fetchByLineNumberAndDates(Date from, Date to, int valcCaclLineTypePayment, int firstRecord, int infiniteSize) throws BOException, RemoteException {

        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IDwCustAccountDAO dao = (IDwCustAccountDAO)getDAO();
            // Concatenating with "" turns the int into its decimal string, for example 7 becomes
            // "7" and -5 becomes "-5", before it reaches the DAO.
            recordBlock = dao.fetchByLineNumberAndDates(transactionContext, valcCaclLineTypePayment+"",  from, to, firstRecord, infiniteSize);
            transactionContext.commit();

        }  catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISupplierDAO", ce);
            }
            throw new BOException("Could not get an instance of ISupplierDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find supplier data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find supplier data due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        // As in the other fetches, this is reached only after commit; a failed query exits through
        // a BOException instead.
        return recordBlock;

    }
}
