/*
 * Reads and writes per-product stock profile rows through named iBatis statements inherited from
 * BaseIBatisDAO. Each lookup builds a HashMap of named parameters. findAllByStockProfile also
 * passes a ProductStockProfileRowHandler, so each loaded row is linked back to the given profile.
 * save and delete are driven by the owning IStockProfileDTO: they walk its products collection and
 * route each row through insert or update, which pick a statement from the row's primary key and
 * its modified and deleted flags. StockProfileDAO calls save after writing the header, and calls
 * delete before it marks the header deleted.
 */
package com.cytelin.v21.star.persistence.suggestedorder;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.product.IProductDTO;
import com.cytelin.v21.star.persistence.supplier.INewSupplierDTO;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 
 * IBatis layer for product stock profiles
 * 
 */
public class ProductStockProfileDAO extends BaseIBatisDAO implements IProductStockProfileDAO {

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.suggestedorder.IProductStockProfileDAO#findByStockProfileProduct(com.cytelin.v21.star.persistence.product.IProductDTO, com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit)
     */
    public SingleRecordBlock findByStockProfileProduct(
            IProductDTO product, 
            IPersistenceOrgUnit orgUnit)
            throws PersistenceException {
        HashMap map = new HashMap();
        // Keys go in as string representations, and the org unit supplies its store key rather
        // than a primary key. A null product or product key throws a NullPointerException before
        // any query runs.
        map.put("productId", product.getPrimaryKey().getStringRepresentation());
        map.put("orguId", orgUnit.getStoreKey());
        return queryForObject("getByProduct", map);
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.suggestedorder.IProductStockProfileDAO#findAllByStockProfile(com.cytelin.v21.star.persistence.suggestedorder.IStockProfileDTO)
     */
    public RecordBlock findAllByStockProfile(IStockProfileDTO stockProfile)
            throws PersistenceException {
        HashMap map = new HashMap();
        map.put("stockProfileId", stockProfile.getPrimaryKey().getStringRepresentation());
        // The handler calls setStockProfileDTO with stockProfile on each returned row, so callers
        // get rows already linked to their owner. findBySupplier passes no handler, so no such
        // link is set there.
        return queryForList("getAllByStockProfile", map, new ProductStockProfileRowHandler(stockProfile));
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.suggestedorder.IProductStockProfileDAO#findBySupplier(com.cytelin.v21.star.persistence.supplier.INewSupplierDTO, com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit)
     */
    public RecordBlock findBySupplier(INewSupplierDTO supplier, IPersistenceOrgUnit orgUnit) throws PersistenceException {
        HashMap map = new HashMap();
        map.put("orguId", orgUnit.getStoreKey());
        map.put("supplierId", supplier.getPrimaryKey().getStringRepresentation());
        return queryForList("getBySupplier", map);
    } 

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.suggestedorder.IProductStockProfileDAO#save(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.persistence.suggestedorder.IStockProfileDTO)
     */
    public void save(
            ITransactionContext transactionContext,
            IStockProfileDTO stockProfileDTO) throws PersistenceException {
        for (Iterator iter = stockProfileDTO.getProducts().iterator(); iter.hasNext();) {
            IPrivateProductStockProfileDTO dto = (IPrivateProductStockProfileDTO) iter.next();
            // A null primary key marks a row that was never stored, so it is inserted. Any other
            // row goes through update, which writes only if the row is modified or deleted. An
            // empty products collection writes nothing.
            if (dto.getPrimaryKey() == null) {
                insert(transactionContext, stockProfileDTO, dto);
            } else {
                update(transactionContext, stockProfileDTO, dto);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.suggestedorder.IProductStockProfileDAO#delete(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.persistence.suggestedorder.IStockProfileDTO)
     */
    public void delete(
            ITransactionContext transactionContext,
            IStockProfileDTO stockProfileDTO)
            throws PersistenceException {
        for (Iterator iter = stockProfileDTO.getProducts().iterator(); iter.hasNext();) {
            IPrivateProductStockProfileDTO dto = (IPrivateProductStockProfileDTO) iter.next();
            // Each row is flagged deleted first so that update sends the delete statement. If the
            // row was also modified, the update statement runs before the delete.
            dto.setDeleted();
            update(transactionContext, stockProfileDTO, dto);
        }        
    }

    /**
     * Inserts a new IProductStockProfileDTO record
     * 
     * @param transactionContext transaction context
     * @param stockProfileDTO StockProfileDTO
     * @param productStockProfileDTO IProductStockProfileDTO to insert
     * @throws PersistenceException when DB exception occurs
     */
    protected void insert(
            ITransactionContext transactionContext,
            IStockProfileDTO stockProfileDTO,
            IPrivateProductStockProfileDTO productStockProfileDTO)
            throws PersistenceException {
        // A row that was created and removed before it was ever stored is skipped, since the
        // database holds nothing to write or delete for it.
        if (productStockProfileDTO.isDeleted()) return;
        insert("insertProductStockProfile", productStockProfileDTO, stockProfileDTO, transactionContext);
    }

    /**
     * Updates or deletes an IProductStockProfileDTO record
     * 
     * @param transactionContext transaction context
     * @param stockProfileDTO StockProfileDTO
     * @param productStockProfileDTO IProductStockProfileDTO to update or delete
     * @throws PersistenceException when DB exception occurs
     */
    protected void update( 
            ITransactionContext transactionContext, 
            IStockProfileDTO stockProfileDTO, 
            IPrivateProductStockProfileDTO productStockProfileDTO)
            throws PersistenceException {
        // The two checks are independent: a modified and deleted row gets the update statement and
        // then the delete statement, in that order, while an unchanged, undeleted row causes no
        // database call.
        if (productStockProfileDTO.isModified()) {
            update("updateProductStockProfile", productStockProfileDTO, stockProfileDTO, transactionContext);
        }
        if (productStockProfileDTO.isDeleted()) {
            delete("deleteProductStockProfile", productStockProfileDTO, stockProfileDTO, transactionContext);
        }
    }
}
