/*
 * Exposes SolPuopLink lookups and one update as business-object calls over the SolPuopLink DAO,
 * which comes from SolPuopLinkDAOHome either directly or through getDAO. Most lookups follow one
 * sequence: create a transaction context bound to this object, begin it under the class name, run
 * one DAO query, commit, and call rollback in a finally block on every exit path. Configuration
 * and persistence errors are logged and rethrown as BOException, except in two paged finders that
 * log a persistence error and return null. Methods that take an ITransactionContext leave begin,
 * commit and rollback to the caller.
 */
package com.cytelin.v21.star.domain.supplier;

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
import com.cytelin.v21.star.persistence.supplier.ISolPuopLinkDAO;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDAOHome;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * This class contains business logics for the SolPuopLink
 *
 */
public class SolPuopLink extends DataBusinessObject implements ISolPuopLink
{
    /**
     * The methods below keep no state in fields of this class; each call obtains its own DAO and
     * its own transaction context.
     */
    public SolPuopLink() throws BOException, RemoteException
    {
    }

    /**
     * Supplies the DAO to the paged finders and the unit-and-quantity lookup, which cast it to
     * ISolPuopLinkDAO; a configuration failure surfaces as PersistenceConfigException.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return SolPuopLinkDAOHome.create();
    }

    /**
     * Runs the query inside a transaction the caller has already begun; nothing here begins,
     * commits or rolls back, so the caller keeps ownership of the context and its outcome.
     */
    public SolPuopLinkDTO fetchByPreferBuyOrguIdProdId(ITransactionContext transactionContext, boolean preferBuy, PrimaryKey orguId, PrimaryKey prodId) throws BOException, RemoteException
    {
        try
        {
            ISolPuopLinkDAO dao = SolPuopLinkDAOHome.create();
            return dao.fetchByPreferBuyOrguIdProdId(transactionContext, new Boolean(preferBuy), orguId, prodId);
        }
        catch (PersistenceException e)
        {
            // A PersistenceException from the DAO is wrapped into a BOException, with no logging
            // and no transaction handling here, unlike the self-contained overload below.
            throw new BOException("Could not get an instance of ISolPuopLinkDAO", e);
        }
    }

    /**
     * Self-contained variant of the overload above: it opens its own transaction context, so
     * callers need none.
     */
    public SolPuopLinkDTO fetchByPreferBuyOrguIdProdId(boolean preferBuy, PrimaryKey orguId, PrimaryKey prodId) throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        try
        {
            // Start transaction context
            transactionContext = TransactionContextHome.create(this);
            // The context is labelled with getClass().getName(), which is the runtime class, so a
            // subclass would label it with its own name.
            transactionContext.begin(getClass().getName());

            // Get an instance of the DAO
            ISolPuopLinkDAO dao = SolPuopLinkDAOHome.create();

            SolPuopLinkDTO dto = dao.fetchByPreferBuyOrguIdProdId(transactionContext, new Boolean(preferBuy), orguId, prodId);

            // Commit comes before the return, but the finally block still calls rollback
            // afterwards; on a failed path that rollback is what undoes the begun transaction.
            transactionContext.commit();

            return dto;
        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of ISolPuopLinkDAO", ce);
            }
            throw new BOException("Could not get an instance of ISolPuopLinkDAO", ce);

        }
        catch (com.itellium.jack.services.technic.persistence.PersistenceException de)
        {
            // This catch names the fully qualified persistence exception type, a different class
            // from the imported framework PersistenceException caught in the overload above.
            if (log.isErrorEnabled())
            {
                log.error("Could not search SolPuopLink due to an error in the persistence layer", de);
            }
            throw new BOException("Could not search SolPuopLink due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                // The null check covers a failure inside TransactionContextHome.create, when no
                // context exists yet to roll back.
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (com.itellium.jack.services.technic.persistence.PersistenceException pe2)
            {
                // A rollback failure is caught and only logged, so it cannot replace the exception
                // or return value already in flight.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /**
     * Returns one page of links for the supplier and product, starting at record start with
     * blockSize records, as shaped by the DAO query.
     */
    public RecordBlock findBySolIdAndProdIdOnSecondarySupplier(PrimaryKey solId, PrimaryKey prodId,
                                                               int start, int blockSize) throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        // Stays null unless the query succeeds, and that null is what the caller receives when the
        // persistence catch below swallows the error.
        RecordBlock recordBlock = null;

        try
        {
            // Start transaction context
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            // Get an instance of the DAO
            ISolPuopLinkDAO dao = (ISolPuopLinkDAO) this.getDAO();

            recordBlock = dao.findBySolIdAndProdIdAndSecondarySupplier(transactionContext, solId, prodId,
                                                                       start, blockSize);
            transactionContext.commit();

        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of ISolPuopLinkDAO", ce);
            }
            throw new BOException("Could not get an instance of ISolPuopLinkDAO", ce);
        }
        catch (PersistenceException pe)
        {
            // A persistence failure is logged and not rethrown, so control falls through the
            // finally block and the method returns null rather than throwing.
            log.error("Error attempting to rollback after earlier error", pe);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (com.itellium.jack.services.technic.persistence.PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        // Returned after the finally block has run, so a null result means the query failed;
        // callers must check for null as well as for an empty block.
        return recordBlock;
    }

    /**
     * Same flow and same null-on-persistence-error result as
     * findBySolIdAndProdIdOnSecondarySupplier, differing only in the DAO query it runs.
     */
    public RecordBlock findBySolIdAndProdIdWhereProdPriceExists(PrimaryKey solId, PrimaryKey prodId,
                                                               int start, int blockSize) throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;

        try
        {
            // Start transaction context
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            // Get an instance of the DAO
            ISolPuopLinkDAO dao = (ISolPuopLinkDAO) this.getDAO();

            recordBlock = dao.findBySolIdProdIdAndProdPriceExists(transactionContext, solId, prodId,
                                                                       start, blockSize);
            transactionContext.commit();

        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of ISolPuopLinkDAO", ce);
            }
            throw new BOException("Could not get an instance of ISolPuopLinkDAO", ce);
        }
        catch (PersistenceException pe)
        {
            // As in the secondary-supplier finder, the error is only logged and the method ends up
            // returning null.
            log.error("Error attempting to rollback after earlier error", pe);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (com.itellium.jack.services.technic.persistence.PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return recordBlock;
    }

    /**
     * Unlike the two finders above, persistence errors here are rethrown as BOException, so a
     * failed query surfaces as an exception instead of a null result.
     */
    public RecordBlock findBySolIdAndProdId(PrimaryKey solId, PrimaryKey prodId, int start, int blockSize)
        throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;

        try
        {
            // Start transaction context
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            // Get an instance of the DAO
            ISolPuopLinkDAO dao = (ISolPuopLinkDAO) this.getDAO();

            recordBlock = dao.findBySolIdAndProdId(transactionContext, solId, prodId, start, blockSize);

            transactionContext.commit();

            // Returning inside try still runs the finally block, so rollback is called after the
            // commit before the block reaches the caller.
            return recordBlock;

        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of ISolPuopLinkDAO", ce);
            }
            throw new BOException("Could not get an instance of ISolPuopLinkDAO", ce);
        }
        catch (com.itellium.jack.services.technic.persistence.PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not find SolPuopPrice data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find SolPuopLink data due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (com.itellium.jack.services.technic.persistence.PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /**
     * Matches on a product code string rather than a product key; the transaction handling and
     * error mapping are the same as in findBySolIdAndProdId.
     */
    public RecordBlock findBySolIdAndProdCode(PrimaryKey solId, String prodCode, int start, int blockSize)
        throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;

        try
        {
            // Start transaction context
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            // Get an instance of the DAO
            ISolPuopLinkDAO dao = (ISolPuopLinkDAO) this.getDAO();

            recordBlock = dao.findBySolIdAndProdCode(transactionContext, solId, prodCode, start, blockSize);

            transactionContext.commit();

            return recordBlock;

        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of ISolPuopLinkDAO", ce);
            }
            throw new BOException("Could not get an instance of ISolPuopLinkDAO", ce);
        }
        catch (com.itellium.jack.services.technic.persistence.PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not find SolPuopPrice data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find SolPuopLink data due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (com.itellium.jack.services.technic.persistence.PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /**
     * Returns the single DTO the DAO yields for supplier, product, unit and purchase quantity; the
     * BigDecimal quantity is passed through unchanged.
     */
    public SolPuopLinkDTO findBySolIdAndProdIDAndUnomIdAndPurchQty(PrimaryKey solId, PrimaryKey prodID,
                                                                   PrimaryKey unomId, BigDecimal prodUnitOfPurchQty)
        throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        SolPuopLinkDTO solPuopLinkDTO = null;


        try
        {
            // Start transaction context
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            // Get an instance of the DAO
            ISolPuopLinkDAO dao = (ISolPuopLinkDAO) this.getDAO();

            // The DTO is assigned only if the DAO call returns; any exception skips the commit and
            // leaves rollback in the finally block to close the context.
            solPuopLinkDTO = dao.findBySolIdAndProdIDAndUnomIdAndPurchQty(transactionContext, solId,
                                                                          prodID, unomId, prodUnitOfPurchQty);

            transactionContext.commit();

            return solPuopLinkDTO;

        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of ISolPuopLinkDAO", ce);
            }
            throw new BOException("Could not get an instance of ISolPuopLinkDAO", ce);
        }
        catch (com.itellium.jack.services.technic.persistence.PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not find SolPuopPrice data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find SolPuopLink data due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (com.itellium.jack.services.technic.persistence.PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /**
     * The parameters are final because the anonymous transaction body below captures them.
     */
    public SolPuopLinkDTO findBySupplierCodeProdIdAndOrguId(final String supplierCode, final PrimaryKey productId, final PrimaryKey orguId) throws BOException, RemoteException
    {
        // The body is handed to TransactionPattern, which supplies the ITransactionContext that
        // invoke receives; this method does no begin, commit or rollback of its own.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke(ITransactionContext transactionContext) throws PersistenceException, BOException, RemoteException {
                // The DAO method takes orguId before supplierCode, the reverse of this method's
                // parameter order, so keep the arguments in this order when editing.
                return SolPuopLinkDAOHome.create().findBySupplierCodeProdIdAndOrguId(transactionContext, orguId, supplierCode, productId);
        }
        };

        // The pattern returns a plain Object, which is cast to SolPuopLinkDTO for the caller.
        return (SolPuopLinkDTO)TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Both DTOs are modified in place before saving, so the caller's objects carry the swapped
     * flags even if a save then fails.
     */
    public void changePreferredSupplier(ITransactionContext transaction, SolPuopLinkDTO oldSupplier, SolPuopLinkDTO newSupplier) throws BOException, RemoteException
    {
        // The old link becomes preferred again and the new one not: the only caller,
        // revertPreferredSuppliers, passes the links of a preferred supplier change to undo it.
        oldSupplier.setPreferBuy(true);
        newSupplier.setPreferBuy(false);
        // Each save goes through a new SolPuopLink business object from SolPuopLinkHome, inside
        // the caller's transaction; committing or rolling back is left to whoever owns that
        // transaction.
        SolPuopLinkHome.create().save(transaction, oldSupplier);
        SolPuopLinkHome.create().save(transaction, newSupplier);
    }
}
