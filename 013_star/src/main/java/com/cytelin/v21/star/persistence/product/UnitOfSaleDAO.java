package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;

/**
 * UnitOfSaleDAO.
 */
public class UnitOfSaleDAO extends BaseIBatisDAO implements IUnitOfSaleDAO {

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.cytelin.v21.star.persistence.product.IUnitOfSaleDAO#save(com.cytelin
     * .v21.star.framework.persistence.util.ITransactionContext,
     * com.cytelin.v21.star.persistence.product.IPersistenceProductDTO,
     * com.cytelin.v21.star.persistence.product.IUnitOfSaleDTO)
     */
    public void save(ITransactionContext transactionContext,
            IPersistenceProductDTO product, IUnitOfSaleDTO unitOfSale)
            throws PersistenceException {
        // With a primary key the unit of sale is updated, and that only writes if it is modified.
        // Without a key it is inserted under the product.
        if (unitOfSale.getPrimaryKey() != null) {
            update(transactionContext, product, unitOfSale);
        } else {
            insert(transactionContext, product, unitOfSale);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.cytelin.v21.star.persistence.product.IUnitOfSaleDAO#findByPrimaryKey(com.cytelin
     * .v21.star.framework.persistence.PrimaryKey)
     */
    public SingleRecordBlock findByPrimaryKey(PrimaryKey puosId)
            throws PersistenceException {
	HashMap params = new HashMap();
	// A null puosId throws NullPointerException before the query, since its string form is what
	// gets sent.
	params.put("primaryKey", puosId.getStringRepresentation());
	return queryForObject("getUnitOfSale", params);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.cytelin.v21.star.persistence.product.IUnitOfSaleDAO#findFullPack(com.cytelin
     * .v21.star.persistence.product.IProductDTO)
     */
    public SingleRecordBlock findFullPack(IProductDTO product)
            throws PersistenceException {
	// 3 is the full pack unit of sale type
	return findByProductAndType(product, 3);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.cytelin.v21.star.persistence.product.IUnitOfSaleDAO#findSplitPack(com.cytelin
     * .v21.star.persistence.product.IProductDTO)
     */
    public SingleRecordBlock findSplitPack(IProductDTO product)
            throws PersistenceException {
	// 4 is the split pack unit of sale type
	return findByProductAndType(product, 4);
    }
    
    /**
     * @param product
     * @param type
     * @return the unit of sale of the given type for the product
     * @throws PersistenceException
     */
    public SingleRecordBlock findByProductAndType(IProductDTO product, int type) 
    	throws PersistenceException {
	HashMap params = new HashMap();
        // The product key goes in as the PrimaryKey object, while the type goes in as a string.
        // For example, 3 is sent as "3".
        params.put("productId", product.getPrimaryKey());
        params.put("type", String.valueOf(type));
        return queryForObject("getUnitOfSaleByProductAndType", params);
    }
    
    /**
     * @param productId
     * @return all units of sale of the product
     * @throws PersistenceException
     */
    public RecordBlock findAllUnits(PrimaryKey productId) 
    	throws PersistenceException {
	HashMap params = new HashMap();
        // This reuses the statement from findByProductAndType, but the map has only productId and
        // no "type" entry, and it returns a list.
        params.put("productId", productId);
        return queryForList("getUnitOfSaleByProductAndType", params);
    }

    /**
     * @param transactionContext
     * @param product
     * @param unitOfSale
     * @throws PersistenceException
     */
    protected void insert(ITransactionContext transactionContext,
            IPersistenceProductDTO product, IUnitOfSaleDTO unitOfSale)
            throws PersistenceException {
        // Must come before the insert, so the new row carries the product's organisation link ID
        // taken from the product passed in.
        unitOfSale.setProdOrguId(product.getProductOrganisationLinkId());
        insert("insertUnitOfSale", unitOfSale, product, transactionContext);
    }

    /**
     * @param transactionContext
     * @param product
     * @param unitOfSale
     * @throws PersistenceException
     */
    protected void update(ITransactionContext transactionContext,
            IPersistenceProductDTO product, IUnitOfSaleDTO unitOfSale)
            throws PersistenceException {
        // Unmodified units of sale are skipped, so saving one with no changes does no write.
        if (unitOfSale.isModified()) {
            update("updateUnitOfSale", unitOfSale, product, transactionContext);
        }
    }
}
