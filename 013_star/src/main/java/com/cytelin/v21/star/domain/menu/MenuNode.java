/*
 * Reads main-menu nodes for the business layer. fetchTopLevelNodes manages its transaction by
 * hand: it creates a context bound to this object, begins it, runs the DAO query and commits, then
 * rolls back in finally, turning persistence errors into logged BOExceptions. findByNodeName
 * instead hands a one-method body to TransactionPattern, and the body runs its DAO call in the
 * transaction passed to invoke.
 */
package com.cytelin.v21.star.domain.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.menu.IMenuNodeDAO;
import com.cytelin.v21.star.persistence.menu.MenuNodeDAOHome;
import com.cytelin.v21.star.persistence.menu.MenuNodeDTO;

import java.rmi.RemoteException;

/**
 * MenuNode is the BO object for a node to be used to construct
 * the main application menu.
 */
public class MenuNode extends DataBusinessObject
        implements IMenuNode {
    /**
     * Protected, so code outside the package gets instances through MenuNodeHome.create().
     */
    protected MenuNode() throws BOException, RemoteException {
    }

    /**
     * Create instance of the persistence class
     *
     * @return a concrete dao implementation
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return (IDbDAO)MenuNodeDAOHome.create();
    }

    /**
     * Fetch the top level nodes
     *
     * @return a record block of the top level nodes
     * @exception BOException, RemoteException
     */
    public RecordBlock fetchTopLevelNodes() throws
            BOException, RemoteException {

        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            // getDAO is declared to return IDbDAO, so this cast needs the MenuNodeDAOHome object
            // to be an IMenuNodeDAO too; otherwise a ClassCastException escapes past both catch
            // blocks.
            IMenuNodeDAO dao = (IMenuNodeDAO)getDAO();
            // A fixed start and block size go straight to the DAO, so callers cannot page through
            // the top-level nodes.
            int startRecord = 1;
            int blockSize = -1;

            block = dao.fetchTopLevelNodes(transactionContext, startRecord,
                                           blockSize);

            transactionContext.commit();

            return (block);

        }
        catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IMenuDAO", ce);
            }

            throw new BOException("Could not get an instance of IMenuDAO",
                                  ce);

        }
        catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error(
                        "Could not retrieve top level nodes due to an error in the persistence layer",
                        de);
            }

            throw new BOException(
                    "Could not retrieve top level nodes due to an error in the persistence layer",
                    de);

        }
        finally {
            try {
                // Rollback runs after commit too; a PersistenceException from it is only logged.
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2) {
                log.error(
                        "Error attempting to rollback after earlier error",
                        pe2);
            }

        }

    }

    public MenuNodeDTO findByNodeName(final String nodeName) throws
            BOException, RemoteException {
        // nodeName is final so the anonymous body can capture it; the body bypasses getDAO and
        // asks MenuNodeDAOHome directly.
        final ITransactionPatternBody txnBody = new TransactionContextPatternBody(
                this) {
            public Object invoke(ITransactionContext transaction) throws
                    PersistenceException, BOException, RemoteException {
                return MenuNodeDAOHome.create().fetchByNodeName(transaction,
                        nodeName);
            }
        };

        // The body's Object result comes back through invokeTransactionPattern and is cast to
        // MenuNodeDTO.
        return (MenuNodeDTO)TransactionPattern.invokeTransactionPattern(
                txnBody);
    }

}
