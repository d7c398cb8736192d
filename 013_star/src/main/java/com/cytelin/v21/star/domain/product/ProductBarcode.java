/*
 * Product barcode searches: each method gets a barcode DAO from getDAO and returns the DAO's
 * RecordBlock page, selected by start and blockSize. searchByProductSkuOrName and searchByBarcode
 * open, commit and roll back an ITransactionContext themselves. The two WithStop variants take an
 * orguId key, pass an anonymous body to TransactionPattern, and reject blocks with more records
 * than the configured domain.common.maxSearchResults. Only searchByProductSkuOrName sets pack
 * sizes, by looking up each record's product metric inside the same transaction.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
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
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.IProductBarcodeDAO;
import com.cytelin.v21.star.persistence.product.ProductBarcodeDAOHome;
import com.cytelin.v21.star.persistence.product.ProductBarcodeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Business object for product barcodes; the DataBusinessObject base supplies the log used in the
 * catch blocks and calls getDAO.
 */
public class ProductBarcode extends DataBusinessObject implements IProductBarcode
{    
    /**
     * Has no setup of its own; every search gets its DAO and transaction context at call time.
     */
    public ProductBarcode() throws BOException, RemoteException
    {
    }

    /**
     * Each search calls this afresh, and ProductBarcodeDAOHome.create() is called on every call;
     * the result is cast to IProductBarcodeDAO by the callers.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return ProductBarcodeDAOHome.create();
    }

    /**
     * Each record in the returned block must be a ProductBarcodeDTO, because populatePackSize
     * casts every record before setting its pack size.
     */
    public RecordBlock searchByProductSkuOrName(String productSku, String productName, int searchType,
                                                int start, int blockSize) throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try
        {
            // The context is created with this object and begun under the class name before the
            // DAO is fetched, so a DAO config failure still leaves a non-null context for the
            // finally block.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IProductBarcodeDAO dao = (IProductBarcodeDAO) this.getDAO();
            // The one searchType is passed twice, once after productSku and once after
            // productName.
            block = dao.searchByProductSkuOrName(transactionContext, productSku, searchType, productName, searchType,
                                                 start, blockSize);
            // Runs before commit, so the per-record metric lookups share this transaction with the
            // search.
            populatePackSize(transactionContext,block);
            transactionContext.commit();
            return block;
        }
        catch (PersistenceConfigException ce)
        {
            // Each failure is logged and rethrown as a BOException that keeps the cause, so
            // callers only deal with BOException and RemoteException.
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of IProductBarcodeDAO", ce);
            }
            throw new BOException("Could not get an instance of IProductBarcodeDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not find by sku due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by sku due to an error in the persistence layer", de);
        }
        finally
        {
            // The finally block runs on every exit, including after commit and return; an error
            // from rollback is only logged, so the block or the original exception still reaches
            // the caller.
            try
            {
                if (transactionContext != null)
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

    /**
     * Unlike searchByProductSkuOrName, the records come back exactly as the DAO returned them,
     * without pack sizes.
     */
    public RecordBlock searchByBarcode(String bcode, int searchType, int start, int blockSize)
            throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IProductBarcodeDAO dao = (IProductBarcodeDAO) this.getDAO();
            block = dao.searchByBarcode(transactionContext, bcode, searchType, start, blockSize);
            transactionContext.commit();
            return block;
        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of IProductBarcodeDAO", ce);
            }
            throw new BOException("Could not get an instance of IProductBarcodeDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not find by sku due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by sku due to an error in the persistence layer", de);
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
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /**
     * Same search as searchByProductSkuOrName, limited by orguId. It does not set pack sizes, and
     * it fails when the result is larger than the configured maximum.
     */
    public RecordBlock searchByProductSkuOrNameWithStop(final PrimaryKey orguId, final String productSku, final String productName, final int searchType,
            final int start, final int blockSize) throws BOException, RemoteException
    {
        // The anonymous body reads the final parameters;
        // TransactionPattern.invokeTransactionPattern passes it an ITransactionContext and returns
        // whatever invoke returns.
        ITransactionPatternBody transactionPatternBody = new TransactionContextPatternBody(this)
        {

            public Object invoke(ITransactionContext transactionContext) throws PersistenceException, BOException
            {
                RecordBlock block = null;
                // Uses ProductBarcode.this so the enclosing business object's getDAO is called
                // rather than one on the pattern body.
                IProductBarcodeDAO dao = (IProductBarcodeDAO) ProductBarcode.this.getDAO();
                
                // search type 0 selects the exact-match query
                if( searchType == 0 ) {
                    block = dao.searchByExactProductSkuOrNameWithStop(transactionContext, orguId, productSku, searchType, productName, searchType, start, blockSize);
                }else{
                    // Any searchType other than 0, negative values included, goes to this query.
                    block = dao.searchByProductSkuOrNameWithStop(transactionContext, orguId, productSku, searchType, productName, searchType, start, blockSize);
                }
                
                try
                {
                    // The limit is read from configuration on every call, so a changed value
                    // applies to the next search.
                    int maxResults = ConfigManager.getInstance().getConfiguration().getInteger("domain.common.maxSearchResults");
                    // The check is strictly greater than: with maxResults 50, a block of 50
                    // records is returned and one of 51 throws TooManyResultsException(50, 51). A
                    // null block or null record list is returned unchanged.
                    if (block != null && block.getRecords() != null && block.getRecords().size() > maxResults)
                    {
                        throw new TooManyResultsException(maxResults, block.getRecords().size());
                    }
                    else
                    {
                        return block;
                    }
                }
                catch (ConfigException ce)
                {
                    // A missing or unreadable configuration value fails the search instead of
                    // skipping the limit.
                    throw new BOException("Could not get configuration!", ce);
                }
            }
        };
        return (RecordBlock) TransactionPattern.invokeTransactionPattern(transactionPatternBody);
    }
    
    /**
     * Barcode counterpart of searchByProductSkuOrNameWithStop, with the same maxSearchResults
     * check and no pack sizes.
     */
    public RecordBlock searchByBarcodeWithStop(final PrimaryKey orguId, final String bcode, final int searchType, final int start, final int blockSize) throws BOException, RemoteException
    {
        ITransactionPatternBody transactionPatternBody = new TransactionContextPatternBody(this)
        {
            public Object invoke(ITransactionContext transactionContext) throws BOException, PersistenceException
            {
                RecordBlock block = null;
                IProductBarcodeDAO dao = (IProductBarcodeDAO) ProductBarcode.this.getDAO();
                block = dao.searchByBarcodeWithStop(transactionContext, orguId, bcode, searchType, start, blockSize);
                
                try
                {
                    int maxResults = ConfigManager.getInstance().getConfiguration().getInteger("domain.common.maxSearchResults");
                    if (block != null && block.getRecords() != null && block.getRecords().size() > maxResults)
                    {
                        throw new TooManyResultsException(maxResults, block.getRecords().size());
                    }
                    else
                    {
                        return block;
                    }
                }
                catch (ConfigException ce)
                {
                    throw new BOException("Could not get configuration!", ce);
                }
            }
        };
        return (RecordBlock) TransactionPattern.invokeTransactionPattern(transactionPatternBody);
    }

    /**
     * Sets the pack size on each record in place, so the caller's block changes; every record must
     * be a ProductBarcodeDTO or the cast fails.
     */
    private void populatePackSize(ITransactionContext transactionContext,RecordBlock block) throws BOException, RemoteException
    {
        for (Iterator it = block.getRecords().iterator(); it.hasNext();)
        {
            ProductBarcodeDTO productBarcodeDTO = (ProductBarcodeDTO)it.next();
            populatePackSize(transactionContext, productBarcodeDTO);
        }
    }
    
    /**
     * Looks up the metric by the record's primary key with a null selling code, then derives the
     * pack size from that metric. ProductMetricManagerHome.create() is called for both the lookup
     * and the pack size, so each record makes two calls.
     */
    private void populatePackSize(ITransactionContext transactionContext,ProductBarcodeDTO productBCdto) throws RemoteException, BOException
    {
        DeprecatedProductMetricDTO metricDTO = ProductMetricManagerHome.create().fetchByProductAndSellingCode(transactionContext,
                productBCdto.getPrimaryKey(),null);
        productBCdto.setPackSize(ProductMetricManagerHome.create().getPackSize(metricDTO));
    }
   
}
