/*
 * Declares queries over sopl link records, each run inside the caller's transaction context.
 * Lookups that pin down one row return a SolPuopLinkDTO, while those keyed on a sopl id plus a
 * product return a RecordBlock bounded by the start and end positions.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;

public interface ISolPuopLinkDAO extends IDbDAO {
    /**
     * Narrows on sopl id, product, unom and purchase quantity together to reach one DTO.
     */
    public SolPuopLinkDTO findBySolIdAndProdIDAndUnomIdAndPurchQty(
            ITransactionContext tx, PrimaryKey soplId, PrimaryKey prodId, PrimaryKey unomId, BigDecimal purchQty)
            throws PersistenceException;
    
    public SolPuopLinkDTO fetchByPreferBuyOrguIdProdId(ITransactionContext tx, Boolean soplPreferBuy, PrimaryKey orguId, PrimaryKey prodId)
    throws PersistenceException;
    
    public SolPuopLinkDTO findBySupplierCodeProdIdAndOrguId(ITransactionContext tx, PrimaryKey providerKey, String supplierCode, PrimaryKey orguKey) throws PersistenceException;
    
    public RecordBlock findBySolIdAndProdId(ITransactionContext tx, PrimaryKey soplId, PrimaryKey prodId, int start, int end) throws PersistenceException;
    
    /**
     * This and the secondary-supplier variant each add one condition to findBySolIdAndProdId;
     * findBySolIdAndProdCode matches the product by its code string instead of its key.
     */
    public RecordBlock findBySolIdProdIdAndProdPriceExists(ITransactionContext tx, PrimaryKey soplId, PrimaryKey prodId, int start, int end) throws PersistenceException;
    
    public RecordBlock findBySolIdAndProdIdAndSecondarySupplier(ITransactionContext tx, PrimaryKey soplId, PrimaryKey prodId, int start, int end) throws PersistenceException;
    
    public RecordBlock findBySolIdAndProdCode(ITransactionContext tx, PrimaryKey soplId, String prodCode, int start, int end) throws PersistenceException;
}
