/*
 * Business object for price bands whose read methods each open their own transaction context,
 * create a DAO from PriceBandDAOHome, query it and commit. searchByCode and searchByName return a
 * RecordBlock; findByCode and both findByOrgu overloads return a single PriceBandDTO.
 * Configuration and persistence failures are logged and rethrown as BOException with the original
 * cause, while RemoteException passes through untouched. The findByOrgu overload that takes a
 * context does no transaction handling itself, so the other overload, or any caller, must begin
 * and end that context around it.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.price.IPriceBandDAO;
import com.cytelin.v21.star.persistence.price.PriceBandDAOHome;
import com.cytelin.v21.star.persistence.price.PriceBandDTO;

import java.rmi.RemoteException;

/**
 * Business object class for PriceBand
 * 
 */
public class PriceBand extends DataBusinessObject implements IPriceBand {

    /**
     * Constructor
     */
    protected PriceBand() throws BOException, RemoteException {
        // Only the superclass setup runs here; PriceBandHome obtains instances through this
        // protected constructor.
        super();
    }

    /**
     * {@inheritDoc}
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // Supplies the DAO for the DataBusinessObject base; the search and find methods below
        // create their own DAO instance instead of calling this.
        return PriceBandDAOHome.create();
    }

    /**
     * {@inheritDoc}
     */
    public RecordBlock searchByCode(String code, int searchType, int start,
            int blockSize) throws BOException, RemoteException {
        // Declared outside the try so the finally block can tell whether a context was ever
        // created; it stays null if creation fails.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IPriceBandDAO dao = PriceBandDAOHome.create();
            // searchType, start and blockSize are passed to the DAO unchanged; this method does no
            // checking of them.
            block = dao.searchByCode(transactionContext, code, searchType,
                    start, blockSize);
            // Commit is reached only when the search succeeds, yet the finally block below still
            // calls rollback on every path, success included.
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IPriceBandDAO", ce);
            throw new BOException("Could not get an instance of IPriceBandDAO",
                    ce);
        } catch (PersistenceException de) {
            log
                    .error(
                            "Could not search by PriceBand code due to an error in the persistence layer",
                            de);
            throw new BOException(
                    "Could not search by PriceBand code due to an error in the persistence layer",
                    de);
        } finally {
            try {
                if (transactionContext != null) {
                    // A PersistenceException from rollback is logged and swallowed, so it never
                    // replaces the returned block or an exception already leaving the try.
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error",
                        pe2);
            }
        }

        return block;
    }

    /**
     * {@inheritDoc}
     */
    public PriceBandDTO findByCode(String code) throws BOException,
            RemoteException {
        ITransactionContext transactionContext = null;
        PriceBandDTO dto = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IPriceBandDAO dao = PriceBandDAOHome.create();
            // The DTO comes straight from the DAO; this method adds no null check and raises no
            // not-found error.
            dto = dao.fetchByCode(transactionContext, code);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            // Unlike the search methods, logging here is guarded by isErrorEnabled; the
            // BOException is thrown either way.
            if (log.isErrorEnabled()) {
                log
                        .error("Could not get an instance of IPriceBandDAO",
                                ce);
            }
            throw new BOException("Could not get an instance of IPriceBandDAO",
                    ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log
                        .error(
                                "Could not find by PriceBand code due to an error in the persistence layer",
                                de);
            }
            throw new BOException(
                    "Could not find by PriceBand code due to an error in the persistence layer",
                    de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error",
                        pe2);
            }
        }

        return dto;
    }

    /**
     * {@inheritDoc}
     */
    public RecordBlock searchByName(String name, int searchType, int start,
            int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IPriceBandDAO dao = PriceBandDAOHome.create();
            // Same begin, query, commit and always-rollback sequence as searchByCode, matching on
            // the name instead of the code.
            block = dao.searchByName(transactionContext, name, searchType,
                    start, blockSize);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IPriceBandDAO", ce);
            throw new BOException("Could not get an instance of IPriceBandDAO",
                    ce);
        } catch (PersistenceException de) {
            log
                    .error(
                            "Could not search by PriceBand name due to an error in the persistence layer",
                            de);
            throw new BOException(
                    "Could not search by PriceBand name due to an error in the persistence layer",
                    de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error",
                        pe2);
            }
        }

        return block;
    }

    /**
     * {@inheritDoc}
     */
    public PriceBandDTO findByOrgu(ITransactionContext transactionContext, PrimaryKey orguKey,
            PrimaryKey companyKey) throws BOException, RemoteException {
        PriceBandDTO dto = null;

        // No begin, commit or rollback happens here: the caller's context is used as given, so
        // this lookup can run inside a larger transaction.
        try {
            IPriceBandDAO dao = PriceBandDAOHome.create();
            // The org unit's own band is tried first, and only when none is found is the company
            // key used. Example: an org unit with no band whose company has one yields the
            // company's band; if neither has one the result is null.
            dto = dao.fetchByOrgu(transactionContext, orguKey);
            if (dto == null) {
                dto = dao.fetchByOrgu(transactionContext, companyKey);
            }
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log
                        .error("Could not get an instance of IPriceBandDAO",
                                ce);
            }
            throw new BOException("Could not get an instance of IPriceBandDAO",
                    ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log
                        .error(
                                "Could not find by orguKey due to an error in the persistence layer",
                                de);
            }
            throw new BOException(
                    "Could not find by orguKey due to an error in the persistence layer",
                    de);
        }

        return dto;
    }

    /**
     * {@inheritDoc}
     */
    public PriceBandDTO findByOrgu(PrimaryKey orguKey, PrimaryKey companyKey)
            throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        PriceBandDTO dto = null;

        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            // Delegating reuses the fallback lookup inside a context this method owns; the inner
            // call already turns its persistence failures into BOException, so the catches below
            // only see failures from creating, beginning or committing the context.
            dto = findByOrgu(transactionContext, orguKey, companyKey);

            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log
                        .error("Could not get an instance of IPriceBandDAO",
                                ce);
            }
            throw new BOException("Could not get an instance of IPriceBandDAO",
                    ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log
                        .error(
                                "Could not find by orguKey due to an error in the persistence layer",
                                de);
            }
            throw new BOException(
                    "Could not find by orguKey due to an error in the persistence layer",
                    de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error",
                        pe2);
            }
        }

        return dto;
    }
}
