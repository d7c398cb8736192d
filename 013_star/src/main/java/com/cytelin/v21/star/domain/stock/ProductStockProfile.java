package com.cytelin.v21.star.domain.stock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.stock.IProductStockProfileDAO;
import com.cytelin.v21.star.persistence.stock.ProductStockProfileDAOHome;
import com.cytelin.v21.star.persistence.stock.ProductStockProfileDTO;

import java.rmi.RemoteException;

/**
 * Product stock profile business object implementation
 *  
 */
public final class ProductStockProfile extends DataBusinessObject implements IProductStockProfile
{
    /**
     * Default constructor
     */
    protected ProductStockProfile() throws BOException, RemoteException
    {
        super();
    }

    /**
     * getDAO
     *
     * @return IDbDAO
     * @throws PersistenceConfigException
     */
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        // Returns a new DAO on every call. The fetch method casts it to IProductStockProfileDAO,
        // so it must be that type.
        return ProductStockProfileDAOHome.create();
    }
    
    /**
     * Method to return a product stock profile by primary key
     *
     * @param  companyKey  Primary key of company
     * @param  storeKey Primary key of store
     * @param  productKey Primary key of product
     * @return ProductStockProfileDTO
     * @throws BOException
     */
    public ProductStockProfileDTO fetchByCompanyStoreProduct(PrimaryKey companyKey, PrimaryKey storeKey, PrimaryKey productKey)
        throws BOException
    {
        ProductStockProfileDTO stockDTO = null;
        // Declared outside the try so the finally block can tell whether a context was created
        // before rolling back.
        ITransactionContext tx = null;
        try {
            // Get a new transaction context and start
            tx = TransactionContextHome.create(this);
            // Opens a separate transaction named after this class, so callers need not supply one.
            tx.begin(this.getClass().getName());
            stockDTO = fetchByCompanyStoreProduct(tx, companyKey, storeKey, productKey);
            tx.commit();
        } catch (PersistenceException pe) {
            throw new BOException("Error getting ProductStockProfileDTO", pe);
        } catch (BOException boe) {
            // A BOException passes through as it is, so it is not wrapped a second time.
            throw boe;
        } finally {
            // This block runs after a successful commit as well as after a failure. A rollback
            // error is only logged, so it never hides the original exception or loses the fetched
            // result.
            try {
                // Ensure transaction context is rollbacked if problem occurs and not committed
                if (tx != null) {
                    tx.rollback();
                }
            } catch (PersistenceException e) {
                log.error("Error attempting to rollback after earlier error", e);
            }
        }
        return stockDTO;
    }
    
    /**
     * Method to return a product stock profile by primary key
     *
     * @param  transactionContext The ITransactionContext in which this operation is to be performed
     * @param  companyKey  Primary key of company
     * @param  storeKey Primary key of store
     * @param  productKey Primary key of product
     * @return ProductStockProfileDTO
     * @throws BOException
     */
    public ProductStockProfileDTO fetchByCompanyStoreProduct(ITransactionContext transactionContext, PrimaryKey companyKey, PrimaryKey storeKey, PrimaryKey productKey)
        throws BOException
    {
        ProductStockProfileDTO dto = null;
        try {
            // Runs in the caller's transaction context and never begins, commits or rolls it back.
            // The caller owns the transaction.
            IProductStockProfileDAO dao = (IProductStockProfileDAO) getDAO();
            dto = dao.fetchByCompanyStoreProduct(transactionContext, companyKey, storeKey, productKey);
        } catch (PersistenceConfigException pce) {
            // Configuration and data access failures both surface as BOException, with different
            // messages to tell them apart.
            throw new BOException("Error getting ProductStockProfileDAO", pce);
        } catch (PersistenceException pe) {
            throw new BOException("Error getting ProductStockProfileDTO", pe);
        }
        return dto;
    }
}
