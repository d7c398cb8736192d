package com.cytelin.v21.star.persistence.stock;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.product.IProductDTO;

import java.util.HashMap;

/**
 *
 * iBatis implementation of IStockDAO.
 *
 */
public class StockDAO extends BaseIBatisDAO implements IStockDAO {

	/**
	 * Invoke super constructor.
	 */
	public StockDAO() {
		super();
	}

	/**
	 * This method implements a DAO method that looks up the entity object according to the input primary key object.
	 *
	 * @return SingleRecordBlock  The block holding the entity object
	 */
	public SingleRecordBlock findByPrimaryKey(PrimaryKey pk)
			throws PersistenceException {
        HashMap params = new HashMap();
        // The key is put into the map even when null.
        params.put("primaryKey", pk);
        SingleRecordBlock rb = queryForObject
                ("getStockByPrimaryKey", params);
        return rb;
    }

	 /**
	  * This method saves an entity object into the configured data source.
	  * It really calls insert or update respectively, depending on the state of the object.
	  *
	  * @param	dto	The entity object
	  */
	public void save(ITransactionContext transactionContext, IStockDTO dto) throws PersistenceException
	{
		// A DTO with no primary key is inserted. One that already carries a key is updated, even
		// if it was never stored.
		if (dto.getPrimaryKey() != null) {
			update(transactionContext, dto);
		} else {
			insert(transactionContext, dto);
		}
	}

    /**
     * Fetch stock details based on Product and Location (store)
     * @param lookForProductDTO
     * @param lookForLocationOrgUnit
     * @throws PersistenceException
     */
    public RecordBlock fetchByProductStore(
            ITransactionContext     transactionContext,
            IProductDTO lookForProductDTO,
            IPersistenceOrgUnit lookForLocationOrgUnit)
    throws PersistenceException
{

	    HashMap params = new HashMap();
	    // Both lookups dereference their arguments, so a null product or org unit throws
	    // NullPointerException.
	    params.put("productKey", lookForProductDTO.getPrimaryKey());
	    params.put("orguLocationKey", lookForLocationOrgUnit.getStoreKey());
        // This reuses the key-fields statement with only product and store. The handler attaches
        // lookForProductDTO to every returned row.
        StockRowHandler stockRowHandler = new StockRowHandler(lookForProductDTO);
    	RecordBlock recordBlock = queryForList("getStockByKeyFields", params, stockRowHandler);
	    
    return recordBlock;

	}
    
    

	public RecordBlock fetchByKeyFields(ITransactionContext transactionContext, IStockKeyDetails keyFields)
			throws PersistenceException
	{
	    HashMap params = new HashMap();
	    // Null filters are omitted from the map, not put as null.
	    if (keyFields.getProductKey() != null) params.put("productKey", keyFields.getProductKey());
	    if (keyFields.getOrgUnitLocationKey() != null) params.put("orguLocationKey", keyFields.getOrgUnitLocationKey());
        if (keyFields.getLocationKey() != null) params.put("locationKey", keyFields.getLocationKey());
        // Each flag is added only when true, so a false flag is absent from the map.
        if (keyFields.getOrderByProduct())
        {
            params.put("orderByProduct", new Boolean(keyFields.getOrderByProduct()));
        }
        if (keyFields.getIgnoreZeroQuantities())
        {
            params.put("ignoreZeroQuantities", new Boolean(keyFields.getIgnoreZeroQuantities()));
        }
		if (keyFields.getOwnerType() != null) params.put("ownerType", keyFields.getOwnerType());
		if (keyFields.getOwnerKey() != null) params.put("ownerKey", keyFields.getOwnerKey());
        if (keyFields.getCategoryConstant() != null) params.put("category", keyFields.getCategoryConstant());

    	RecordBlock recordBlock = queryForList("getStockByKeyFields", params);

	    return recordBlock;

	}

    /**
	 * This method inserts data from an entity object into the persistent datastore.
	 *
	 * @param	dto	The entity object
	 */
	protected void insert(ITransactionContext transactionContext, IStockDTO dto) throws PersistenceException
	{
		insert("insertStock", dto, transactionContext);
	}

    /**
	 * This method Updates data from an entity object into the persistent datastore.
	 * The implementation should use the PK of the IDTO to construct a unique
	 * identifier to the underlying datastore.
	 *
	 * @param	dto	The entity object
	 */
	protected void update(ITransactionContext transactionContext, IStockDTO dto) throws PersistenceException {
		update("updateStock", dto, transactionContext);
	}

    /**
	 * This method Deletes an entity object from the persistent datastore.
	 * The implementation should use the PK of the IDTO to construct a unique
	 * identifier to the underlying datastore.
	 *
	 * @param	dto	The entity object
	 */
	protected void delete(ITransactionContext transactionContext, IStockDTO dto) throws PersistenceException {
		update("deleteStock", dto, transactionContext);
	}
}
