/*
 * Looks up the current tax groups and rates for an organisational unit through the tax group DAO,
 * passing the time of the call, and falls back to the unit's parent when the unit has none. The
 * four lookups share one pattern: query, test for null or empty, ask getParent for the parent key,
 * then query once more with that key. getParent opens and closes its own transaction context,
 * while updateProductTaxGroup works inside the context the caller passes. Persistence failures
 * reach callers as BOException.
 */
package com.cytelin.v21.star.domain.tax;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.organisationalunit.IOrganisationalUnitDAO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDAOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.tax.TaxGroupDAOHome;

import java.util.Collection;
import java.util.Date;

/**
 * Manager for tax groups and related objects.
 * 
 */
public class TaxGroupManager implements ITaxGroupManager
{
    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star.domain.tax.ITaxGroupManager#getCurrentTaxesByType(com.cytelin
     * .v21.star.framework .persistence.PrimaryKey, int)
     */
    public RecordBlock getCurrentTaxesByType(PrimaryKey organisationId, int taxType) throws BOException
    {
        // Ends up holding the unit's own rows when it has any, otherwise the parent's rows, which
        // may also be null or empty because only one level up is tried.
        RecordBlock results;
        try
        {
            // A new Date is passed so only taxes in force at the moment of the call come back; the
            // parent query later takes its own, slightly later, Date.
            results = TaxGroupDAOHome.create().getCurrentTaxesByType(organisationId,
                                                                     taxType,
                                                                     new Date());

            // Null and an empty record list are handled alike, so a unit with even one current tax
            // of this type never consults its parent.
            if (results == null || results.getRecords().size() == 0)
            {
                // None returned - try to get taxes for parent.
                PrimaryKey parentId = getParent(organisationId);

                // Get the current tax rates from the parent org unit.
                results = TaxGroupDAOHome.create().getCurrentTaxesByType(parentId,
                                                                         taxType,
                                                                         new Date());

            }

        }
        catch (PersistenceException e)
        {
            // The message names the organisation of the request even when the parent query failed;
            // a BOException raised inside getParent is not caught here and reaches the caller
            // unchanged.
            throw new BOException("Could not get taxes for organisation: " + organisationId);
        }
        // Example: unit A has no current taxes of the type and its parent P has two, so P's two
        // records are returned; if P also has none, that empty or null result is returned and no
        // grandparent is queried.
        return results;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star.domain.tax.ITaxGroupManager#getCurrentTaxGroupByCode(com.cytelin.v21.star.framework.persistence.PrimaryKey,
     *      int, java.lang.String)
     */
    public SingleRecordBlock getCurrentTaxGroupByCode(PrimaryKey organisationId, int taxType, String code)
            throws BOException
    {
        // Same fallback rule as getCurrentTaxesByType, but the result is a single-record block.
        SingleRecordBlock results;
        try
        {
            // The code narrows the lookup alongside type and date; the same code is reused
            // unchanged for the parent query.
            results = TaxGroupDAOHome.create().getCurrentTaxGroupByCode(organisationId,
                                                                        taxType,
                                                                        new Date(),
                                                                        code);

            // Example: code missing under the unit but defined under its parent, so the child
            // receives the parent's group for that code.
            if (results == null || results.getRecords().size() == 0)
            {
                // None returned - try to get taxes for parent.
                PrimaryKey parentId = getParent(organisationId);

                // Get the current tax rates from the parent org unit.
                results = TaxGroupDAOHome.create().getCurrentTaxGroupByCode(parentId,
                                                                            taxType,
                                                                            new Date(),
                                                                            code);
            }

        }
        catch (PersistenceException e)
        {
            // Any persistence error from either query, or from creating the DAO, becomes a
            // BOException with this message.
            throw new BOException("Could not get taxes for organisation: " + organisationId);
        }
        return results;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star.domain.tax.ITaxGroupManager#getCurrentTaxGroupByProductAndType(com.cytelin.v21.star.framework.persistence.PrimaryKey,
     *      com.cytelin.v21.star.framework.persistence.PrimaryKey, int)
     */
    public SingleRecordBlock getCurrentTaxGroupByProductAndType(PrimaryKey organisationId,
                                                                PrimaryKey productId,
                                                                int taxType) throws BOException
    {
        // Same unit-then-parent rule, keyed by product and tax type.
        SingleRecordBlock results;
        try
        {
            // The product key stays the same in the parent query; only the organisation key is
            // swapped for the parent's.
            results = TaxGroupDAOHome.create().getCurrentTaxGroupByProductAndType(organisationId,
                                                                                  productId,
                                                                                  taxType,
                                                                                  new Date());

            // The parent is consulted only when the unit has no current group for this product and
            // type.
            if (results == null || results.getRecords().size() == 0)
            {
                // None returned - try to get taxes for parent.
                PrimaryKey parentId = getParent(organisationId);

                // Get the current tax rates from the parent org unit.
                results = TaxGroupDAOHome.create().getCurrentTaxGroupByProductAndType(parentId,
                                                                                      productId,
                                                                                      taxType,
                                                                                      new Date());
            }

        }
        catch (PersistenceException e)
        {
            // Message names the requested organisation, not the parent.
            throw new BOException("Could not get taxes for organisation: " + organisationId);
        }
        return results;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star.domain.tax.ITaxGroupManager#getCurrentTaxGroupsByProduct(com.cytelin.v21.star.framework.persistence.PrimaryKey,
     *      com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public RecordBlock getCurrentTaxGroupsByProduct(PrimaryKey organisationId, PrimaryKey productId) throws BOException
    {
        // Returns all current groups for the product, with the same single-step fallback to the
        // parent.
        RecordBlock results;
        try
        {
            // Only a product key and date are passed here, so groups of every tax type are
            // returned.
            results = TaxGroupDAOHome.create().getCurrentTaxGroupsByProduct(organisationId,
                                                                            productId,
                                                                            new Date());

            // Example: a product with a VAT group under the unit keeps that result even if the
            // parent holds more types, because the parent is asked only when the list is empty.
            if (results == null || results.getRecords().size() == 0)
            {
                // None returned - try to get taxes for parent.
                PrimaryKey parentId = getParent(organisationId);

                // Get the current tax rates from the parent org unit.
                results = TaxGroupDAOHome.create().getCurrentTaxGroupsByProduct(parentId,
                                                                                productId,
                                                                                new Date());
            }

        }
        catch (PersistenceException e)
        {
            throw new BOException("Could not get taxes for organisation: " + organisationId);
        }
        return results;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star.domain.tax.ITaxGroupManager#updateProductTaxGroup(com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      java.util.Collection, java.util.Collection, com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public void updateProductTaxGroup(ITransactionContext transactionContext,
                                      Collection currentTaxList,
                                      Collection taxList,
                                      PrimaryKey prouId)
        throws BOException
    {
        // No parent fallback and no begin or commit here; the caller's transactionContext decides
        // whether the update is committed.
        try
        {
            // Both collections and the organisation key are passed straight to the DAO, which
            // decides how current and new lists are compared.
            TaxGroupDAOHome.create().updateProductTaxGroup(transactionContext,
                                                           currentTaxList,
                                                           taxList,
                                                           prouId);
        }
        catch (PersistenceException e)
        {
            // Unlike the lookups, this keeps the PersistenceException as the cause.
            throw new BOException("Could not update taxes", e);
        }
    }

    /**
     * Resolves the parent organisational unit's key in a short transaction of its own, separate
     * from any transaction the caller may hold.
     */
    public PrimaryKey getParent(PrimaryKey organisationId) throws BOException
    {
        PrimaryKey parentId = null;
        // Starts as null so the finally block can tell whether a context was ever created.
        ITransactionContext transactionContext = null;

        try
        {
            // The context is created for this manager and begun under the class name.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IOrganisationalUnitDAO orgUnitDAO = OrganisationalUnitDAOHome.create();
            // Get the parent
            OrganisationalUnitDTO parentOrgu = orgUnitDAO.fetchParent(transactionContext, organisationId);
            // The parent key is read from the fetched DTO, and commit happens only after that
            // succeeds.
            parentId = parentOrgu.getPrimaryKey();
            transactionContext.commit();
        }
        catch (PersistenceException de)
        {
            // Wraps persistence failures, keeping the cause.
            throw new BOException("Could not find TaxRates code due an error in the persistence layer", de);
        }
        finally
        {
            // Rollback runs whenever a context exists, on success as well as after a failure; its
            // own PersistenceException is swallowed so it cannot replace the result or the earlier
            // exception.
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                // Ignore
            }
        }

        // Returned only after the finally block has run.
        return parentId;
    }

}
