/*
 * Runs calendar-type lookups by code, by description or by either, each in its own transaction.
 * Every public method follows one sequence: create a transaction context for this object, begin it
 * under the class name, get an ICalendarTypeDAO, run one query, commit, and return the DTO or
 * RecordBlock. Configuration and persistence failures are logged and rethrown as jack
 * BOExceptions. The finally block always calls rollback on a created context, even after a
 * successful commit, and it logs any rollback error rather than throwing it.
 */
package com.cytelin.v21.star.domain.calendar;

import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.calendar.CalendarTypeDAOHome;
import com.cytelin.v21.star.persistence.calendar.CalendarTypeDTO;
import com.cytelin.v21.star.persistence.calendar.ICalendarTypeDAO;

import java.rmi.RemoteException;

/**
 * The protected constructor limits creation to this package and subclasses; the class keeps no
 * fields of its own, so each method builds its own context and DAO.
 */
public class CalendarType extends DataBusinessObject implements ICalendarType {
    /**
     * Constructor
     */
    protected CalendarType() throws com.itellium.jack.bo.BOException, RemoteException {
    }

    /**
     * @return Return the an instance of the <code>IDbDAO</code> interface
     * @throws PersistenceConfigException if a reference to the DAO cannot
     *                                    be resolved.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // Returns a fresh DAO on each call; the query methods below call the same factory
        // themselves instead of going through this method.
        return CalendarTypeDAOHome.create();
    }

    /**
     * Search against the CalendarType table using a CalendarType code
     *
     * @param code the code to search for
     * @param searchType search type
     * @param start - started row
     * @param blockSize - number of rows
     *
     * @return RecordBlock
     * @throws com.itellium.jack.bo.BOException
     * @throws RemoteException
     */
    public RecordBlock searchByCode(String code, int searchType, int start, int blockSize) throws com.itellium.jack.bo.BOException, RemoteException {
        // Stays null if creating the context fails, which tells the finally block there is nothing
        // to roll back.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            // The context is bound to this business object and begun under the class name before
            // any DAO work.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            ICalendarTypeDAO dao = CalendarTypeDAOHome.create();
            // Search type, start row and block size pass through unchanged; how they filter and
            // page is up to the DAO.
            block = dao.searchByCode(transactionContext, code, searchType, start, blockSize);
            // Commit is the last step in the try, so any failure before it leaves the work
            // uncommitted for the finally rollback.
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            // Logged here, then wrapped, so callers get only the jack BOException or the declared
            // RemoteException.
            log.error("Could not get an instance of ICalendarTypeDAO", ce);
            throw new com.itellium.jack.bo.BOException("Could not get an instance of ICalendarTypeDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by CalendarType code due to an error in the persistence layer", de);
            throw new com.itellium.jack.bo.BOException("Could not search by CalendarType code due to an error in the persistence layer", de);
        } finally {
            // Runs on every exit, including after commit and on unchecked exceptions, which pass
            // through uncaught.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                // A rollback failure is only logged, so it neither hides the original exception
                // nor discards a result already obtained.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        // Null only if the DAO itself returned null.
        return block;
    }

    /**
     * Search against the CalendarType table using a search type
     * and a CalendarType code or description.
     *
     * @param parameter search parameter
     * @param searchTypeCode search type
     * @param startRow - started row
     * @param blockSize - number of rows
     *
     * @return RecordBlock
     * @throws com.itellium.jack.bo.BOException
     * @throws RemoteException
     */
    public RecordBlock searchByCodeOrDescription(String parameter, int searchTypeCode, int startRow, int blockSize) throws com.itellium.jack.bo.BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            ICalendarTypeDAO dao = CalendarTypeDAOHome.create();
            // The same parameter and search type fill both argument pairs of the DAO call, so one
            // value serves for both the code and the description criteria that the method's doc
            // describes.
            block = dao.searchByCodeOrDescription(transactionContext, parameter, searchTypeCode, parameter, searchTypeCode, startRow, blockSize);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of ICalendarTypeDAO", ce);
            throw new com.itellium.jack.bo.BOException("Could not get an instance of ICalendarTypeDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by CalendarType code due to an error in the persistence layer", de);
            throw new com.itellium.jack.bo.BOException("Could not search by CalendarType code due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return block;
    }

    /**
     * Fetches a Calendar Type given a Code.
     *
     * @return CalendarTypeDTO
     * @throws com.itellium.jack.bo.BOException
     * @throws java.rmi.RemoteException
     */
    public CalendarTypeDTO findByCode(String code) throws com.itellium.jack.bo.BOException, RemoteException {
        // Declared before the try so the finally block can reach it.
        ITransactionContext transactionContext = null;
        CalendarTypeDTO dto = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            ICalendarTypeDAO dao = CalendarTypeDAOHome.create();
            // The DAO method is fetchByCode, and it returns a single DTO rather than a block; the
            // result stays null if the DAO returns null.
            dto = dao.fetchByCode(transactionContext, code);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            // Error logging here is guarded by isErrorEnabled; the exception is rethrown either
            // way.
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICalendarTypeDAO", ce);
            }
            throw new com.itellium.jack.bo.BOException("Could not get an instance of ICalendarTypeDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CalendarType code due to an error in the persistence layer", de);
            }
            throw new com.itellium.jack.bo.BOException("Could not find by CalendarType code due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return dto;
    }

    /**
     * Search against the CalendarType table using a CalendarType description
     *
     * @param description
     * @return RecordBlock
     * @throws com.itellium.jack.bo.BOException
     * @throws RemoteException
     */
    public RecordBlock searchByDescription(String description, int searchType, int start, int blockSize) throws com.itellium.jack.bo.BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            ICalendarTypeDAO dao = CalendarTypeDAOHome.create();
            // The same sequence as searchByCode, with the description as the criterion and the
            // paging values passed through.
            block = dao.searchByDescription(transactionContext, description, searchType, start, blockSize);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of ICalendarTypeDAO", ce);
            throw new com.itellium.jack.bo.BOException("Could not get an instance of ICalendarTypeDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by CalendarType description due to an error in the persistence layer", de);
            throw new com.itellium.jack.bo.BOException("Could not search by CalendarType description due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        // Returned to the caller only after both the commit and the finally rollback have run.
        return block;
    }
}
