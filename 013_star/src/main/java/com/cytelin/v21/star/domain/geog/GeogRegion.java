/*
 * Runs each region or link look-up as one DAO call wrapped in a Body and handed to run, which
 * creates and begins a transaction context, invokes the body, commits and returns its result.
 * Failures become the jack framework's BOException and are logged with a message built from the
 * short action text each caller passes. The region look-ups use GeogRegionDAOHome and the two link
 * look-ups use their own link DAO homes, with every DAO created fresh inside its body.
 */
package com.cytelin.v21.star.domain.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDAOHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdGroupLinkDAOHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdLinkDAOHome;

import java.rmi.RemoteException;

/**
 * Business object of the geographical regions, with the look-ups of their product and product
 * group links. Each look-up runs in its own transaction context, as in GeogRegionType.
 */
public class GeogRegion extends DataBusinessObject implements IGeogRegion
{
    protected GeogRegion() throws BOException, RemoteException
    {
        super();
    }

    /**
     * Supplies DataBusinessObject with its DAO; the look-ups below create their own instead of
     * calling this.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return GeogRegionDAOHome.create();
    }

    public RecordBlock searchByCode(final String code, final int searchType, final int start, final int blockSize) throws BOException, RemoteException
    {
        // The action text fills the log and exception messages, for example "Could not search by
        // GeogRegion code due to an error in the persistence layer".
        return (RecordBlock) run("search by GeogRegion code", new Body() {
            public Object invoke(ITransactionContext context) throws PersistenceException {
                return GeogRegionDAOHome.create().searchByCode(context, code, searchType, start, blockSize);
            }
        });
    }

    public GeogRegionDTO findByCode(final String code) throws BOException, RemoteException
    {
        // The result is cast from Object to GeogRegionDTO; whatever fetchByCode returns, null
        // included, is passed on.
        return (GeogRegionDTO) run("find by GeogRegion code", new Body() {
            public Object invoke(ITransactionContext context) throws PersistenceException {
                return GeogRegionDAOHome.create().fetchByCode(context, code);
            }
        });
    }

    public RecordBlock searchByName(final String name, final int searchType, final int start, final int blockSize) throws BOException, RemoteException
    {
        return (RecordBlock) run("search by GeogRegion name", new Body() {
            public Object invoke(ITransactionContext context) throws PersistenceException {
                return GeogRegionDAOHome.create().searchByName(context, name, searchType, start, blockSize);
            }
        });
    }

    /**
     * The search text is matched against both the code and the name of the regions of the type.
     */
    public RecordBlock searchByCodeAndNameWithinGeogRegionType(final PrimaryKey geogRegionTypeId, final String searchText, final int searchType, final int start, final int rows) throws BOException, RemoteException
    {
        return (RecordBlock) run("search GeogRegion within type", new Body() {
            public Object invoke(ITransactionContext context) throws PersistenceException {
                // searchText and searchType are each passed twice, so both of the DAO's text and
                // type pairs get the same values; rows serves as the block size.
                return GeogRegionDAOHome.create().searchByCodeAndNameWithinGeogRegionType(context, geogRegionTypeId,
                        searchText, searchType, searchText, searchType, start, rows);
            }
        });
    }

    /**
     * The links of one geographical region to one product.
     */
    public RecordBlock findByGeogProduct(final SimplePrimaryKey geographicalRegionId, final SimplePrimaryKey productId, final int start, final int rows) throws BOException, RemoteException
    {
        return (RecordBlock) run("find GeogRegion product links", new Body() {
            public Object invoke(ITransactionContext context) throws PersistenceException {
                return GeogRegionProdLinkDAOHome.create().fetchByGeogProduct(context, geographicalRegionId, productId, start, rows);
            }
        });
    }

    /**
     * The links of one geographical region to one product group.
     */
    public RecordBlock findGeogProdGroupLink(final SimplePrimaryKey geographicalRegionId, final SimplePrimaryKey productGroupId, final int start, final int rows) throws BOException, RemoteException
    {
        return (RecordBlock) run("find GeogRegion product group links", new Body() {
            public Object invoke(ITransactionContext context) throws PersistenceException {
                // The group link DAO's method is also named fetchByGeogProduct, and productGroupId
                // goes in as its second key.
                return GeogRegionProdGroupLinkDAOHome.create().fetchByGeogProduct(context, geographicalRegionId, productGroupId, start, rows);
            }
        });
    }

    /**
     * Holds one DAO call that receives the context run has begun; only PersistenceException may
     * escape it.
     */
    private interface Body
    {
        Object invoke(ITransactionContext context) throws PersistenceException;
    }

    private Object run(String what, Body body) throws BOException
    {
        // Stays null until created, so the finally block skips rollback if
        // TransactionContextHome.create threw.
        ITransactionContext transactionContext = null;
        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            Object result = body.invoke(transactionContext);
            // Commit comes before the return, and the finally block still calls rollback
            // afterwards.
            transactionContext.commit();
            return result;
        }
        catch (PersistenceConfigException ce)
        {
            // Checked ahead of the general PersistenceException catch, so any
            // PersistenceConfigException raised in the try gets this message, whichever DAO it
            // came from.
            log.error("Could not get an instance of the GeogRegion DAO", ce);
            throw new BOException("Could not get an instance of the GeogRegion DAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not " + what + " due to an error in the persistence layer", de);
            throw new BOException("Could not " + what + " due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    // Runs on success too, after the commit; a PersistenceException here is logged
                    // and swallowed, so it never replaces the result or the BOException already on
                    // its way.
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }
}
