/*
 * Runs read-only menu item lookups for the business layer, each in its own transaction context.
 * Every public fetch follows the same order: it creates a context bound to this object, begins it
 * under the class name, gets a fresh IMenuItemDAO from MenuItemDAOHome, runs one DAO query,
 * commits and returns the result. Persistence failures are logged at error level and rethrown as
 * BOException with the cause kept, and the finally block rolls the context back on every exit. The
 * class declares no fields, so calls share only what DataBusinessObject holds.
 */
package com.cytelin.v21.star.domain.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.menu.IMenuItemDAO;
import com.cytelin.v21.star.persistence.menu.MenuItemDAOHome;
import com.cytelin.v21.star.persistence.menu.MenuItemDTO;

import java.rmi.RemoteException;

public class MenuItem extends DataBusinessObject implements IMenuItem {
    /**
     * Protected, so code outside the package and its subclasses cannot construct it directly;
     * MenuItemHome.create() is the shown way to get one.
     */
    protected MenuItem() throws BOException, RemoteException {
    }

    /**
     * Create instance of the persistence class
     *
     * @return a concrete dao implementation
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // Returns a new DAO from MenuItemDAOHome on each call; the fetch methods below don't use
        // it and create their IMenuItemDAO directly.
        return MenuItemDAOHome.create();
    }

    /**
     * Returns the items for menuIdFrom, passing start and blockSize unchanged to the DAO, which
     * decides how the page is cut.
     */
    public RecordBlock fetchByMenuId(PrimaryKey menuIdFrom, int start,
                                     int blockSize) throws BOException, RemoteException {

        // Stays null until created, so the finally block can tell whether there is a context to
        // roll back.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            // A new DAO per call, given the context begun above, so the query runs inside that
            // transaction.
            IMenuItemDAO dao = MenuItemDAOHome.create();

            block = dao.fetchByMenuId(transactionContext, menuIdFrom, start,
                                      blockSize);

            // Commit comes before return; if the DAO throws, commit is skipped and only the
            // rollback in finally runs.
            transactionContext.commit();

            return block;

        } catch (PersistenceConfigException ce) {
            // Setup failures of type PersistenceConfigException are logged only when error logging
            // is on, then wrapped in BOException with the cause attached.
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IMenuItemDAO", ce);
            }

            throw new BOException("Could not get an instance of IMenuItemDAO",
                                  ce);

        } catch (PersistenceException de) {
            // A PersistenceException from begin, the query or commit is wrapped the same way;
            // exceptions of other types pass through unwrapped.
            if (log.isErrorEnabled()) {
                log.error(
                        "Could not search MenuItem due to an error in the persistence layer",
                        de);
            }

            throw new BOException(
                    "Could not search MenuItem due to an error in the persistence layer",
                    de);

        } finally {
            // Runs after a successful commit as well; a PersistenceException from rollback is only
            // logged, so it does not replace the returned block or the BOException being thrown.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error(
                        "Error attempting to rollback after earlier error",
                        pe2);
            }
        }

    }

    /**
     * Same transaction steps as fetchByMenuId, but calls the DAO's fetchByMenuIdMenusOnly with the
     * same paging arguments.
     */
    public RecordBlock fetchByMenuIdMenusOnly(PrimaryKey menuIdFrom, int start,
                                      int blockSize) throws BOException, RemoteException {

        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IMenuItemDAO dao = MenuItemDAOHome.create();

            block = dao.fetchByMenuIdMenusOnly(transactionContext, menuIdFrom, start,
                                      blockSize);

            transactionContext.commit();

            return block;

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IMenuItemDAO", ce);
            }

            throw new BOException("Could not get an instance of IMenuItemDAO",
                                  ce);

        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error(
                        "Could not search MenuItem due to an error in the persistence layer",
                        de);
            }

            throw new BOException(
                    "Could not search MenuItem due to an error in the persistence layer",
                    de);

        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error(
                        "Error attempting to rollback after earlier error",
                        pe2);
            }
        }

    }

    /**
     * Returns the single MenuItemDTO the DAO finds for the pair menuIdFrom and menuIdTo; what
     * comes back when nothing matches is up to the DAO.
     */
    public MenuItemDTO fetchByMenuIdFromMenuIdTo(PrimaryKey menuIdFrom, PrimaryKey menuIdTo) throws
            BOException, RemoteException {

        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IMenuItemDAO dao = MenuItemDAOHome.create();

            MenuItemDTO item = dao.fetchByMenuIdFromMenuIdTo(transactionContext, menuIdFrom, menuIdTo);

            transactionContext.commit();

            return item;

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IMenuItemDAO", ce);
            }

            throw new BOException("Could not get an instance of IMenuItemDAO",
                                  ce);

        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error(
                        "Could not search MenuItem due to an error in the persistence layer",
                        de);
            }

            throw new BOException(
                    "Could not search MenuItem due to an error in the persistence layer",
                    de);

        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error(
                        "Error attempting to rollback after earlier error",
                        pe2);
            }
        }

    }

    /**
     * Returns the DTO from the DAO's fetchByMenuIdMaxSequenceNo for menuId, with the same begin,
     * query, commit and rollback-in-finally order as the other fetches.
     */
    public MenuItemDTO fetchByMenuIdMaxSequenceNo(PrimaryKey menuId)
            throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IMenuItemDAO dao = MenuItemDAOHome.create();

            MenuItemDTO item = dao.fetchByMenuIdMaxSequenceNo(transactionContext,
                                                      menuId);

            transactionContext.commit();

            return item;

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IMenuItemDAO", ce);
            }

            throw new BOException("Could not get an instance of IMenuItemDAO",
                                  ce);

        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error(
                        "Could not search MenuItem due to an error in the persistence layer",
                        de);
            }

            throw new BOException(
                    "Could not search MenuItem due to an error in the persistence layer",
                    de);

        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error(
                        "Error attempting to rollback after earlier error",
                        pe2);
            }
        }

    }

}
