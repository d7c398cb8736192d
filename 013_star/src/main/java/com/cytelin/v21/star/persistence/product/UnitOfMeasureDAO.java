package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;

/**
 * UnitOfMeasureDAO.
 * Unit Of Measure DAO
 */
public class UnitOfMeasureDAO extends BaseIBatisDAO 
	implements IUnitOfMeasureDAO {

    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star.persistence.product.IUnitOfMeasureDAO#findByPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey)
        throws PersistenceException {
	// A null primaryKey throws NullPointerException here, before any query runs, because its
	// string form is what gets sent.
	HashMap params = new HashMap();
	params.put("primaryKey", primaryKey.getStringRepresentation());
	// The string names a mapped statement, so renaming it needs the same change in the SQL map.
	return queryForObject("getUnitOfMeasure", params);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.cytelin.v21.star.persistence.product.IUnitOfMeasureDAO#findByCode
     * (java.lang.String)
     */
    public SingleRecordBlock findByCode(String code)
	    throws PersistenceException {
	HashMap params = new HashMap();
        params.put("code", code);
        return queryForObject("getUnitOfMeasureByCode", params);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.cytelin.v21.star.persistence.product.IUnitOfMeasureDAO#findAll()
     */
    public RecordBlock findAll() throws PersistenceException {
        // No parameters are passed, so every unit of measure is returned.
        return queryForList("getAllUnitsOfMeasure", null);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.cytelin.v21.star.persistence.product.IUnitOfMeasureDAO#findByConstant(int)
     */
    public RecordBlock findByConstant(int constant) throws PersistenceException {
	HashMap params = new HashMap();
        // Boxed because map values must be objects. The statement reads it under the key
        // "constant".
        params.put("constant", new Integer(constant));
	return queryForList("getUnitsOfMeasureByConstant", params);
    }

    /**
     * Saves a unit of measure, updating it if it already has a primary key
     * and inserting it otherwise.
     * 
     * @param transactionContext
     * @param dto
     * @throws PersistenceException
     */
    public void save(ITransactionContext transactionContext,
            IUnitOfMeasureDTO dto) throws PersistenceException {
        // The primary key decides the path. A DTO that has one is updated, and one without it is
        // inserted.
        if (dto.getPrimaryKey() != null) {
            update(transactionContext, dto);
        } else {
            insert(transactionContext, dto);
        }
    }

    /**
     * @param transactionContext
     * @param dto
     * @throws PersistenceException
     */
    protected void insert(ITransactionContext transactionContext,
            IUnitOfMeasureDTO dto) throws PersistenceException {
        insert("insertUnitOfMeasure", dto, transactionContext);
    }

    /**
     * @param transactionContext
     * @param dto
     * @throws PersistenceException
     */
    protected void update(ITransactionContext transactionContext,
            IUnitOfMeasureDTO dto) throws PersistenceException {
        update("updateUnitOfMeasure", dto, transactionContext);
    }
    
    /**
     * @param transactionContext
     * @param dto
     * @throws PersistenceException
     */
    public void save(ITransactionContext transactionContext, 
	    IUnomConversionDTO dto) throws PersistenceException {
	// Conversions always go to insert, whatever the DTO holds, so saving the same conversion twice
	// inserts it twice.
	insert(transactionContext, dto);
    }

    /**
     * @param transactionContext
     * @param dto
     * @throws PersistenceException
     */
    protected void insert(ITransactionContext transactionContext,
	    IUnomConversionDTO dto) throws PersistenceException {
	insert("insertUnomConversion", dto, transactionContext);
    }
    
    /**
     * @param fromId
     * @param toId
     * @return the conversion between the two units of measure
     * @throws PersistenceException
     */
    public SingleRecordBlock fetchUnomConversion(String fromId, String toId) 
    	throws PersistenceException {
	HashMap params = new HashMap();
	// The keys are separate, so swapping fromId and toId looks up the conversion in the other
	// direction.
	params.put("fromId", fromId);
	params.put("toId", toId);
	return queryForObject("getUnitOfMeasureConversionById", params);
    }
}
