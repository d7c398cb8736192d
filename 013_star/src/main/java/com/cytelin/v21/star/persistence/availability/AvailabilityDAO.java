/*
 * Reads and writes availability records through named mapped statements run by the inherited
 * BaseIBatisDAO helpers. Each finder puts its arguments into a HashMap under fixed parameter names
 * and returns the resulting block as is, while findByKey also unwraps the single-record block into
 * an availability DTO. Writes enter through save, which picks update or insert from the DTO's
 * primary key and passes the caller's transaction context along.
 */
package com.cytelin.v21.star.persistence.availability;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.util.HashMap;

/**
 * iBatis based availability DAO
 */

public class AvailabilityDAO extends BaseIBatisDAO implements IAvailabilityDAO {
	
	/**
	 * @see com.cytelin.v21.star.persistence.availability.IAvailabilityDAO#findAllByPersonAndOrgu(PrimaryKey, com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit)
	 */


    public RecordBlock findAllByPersonAndOrgu(PrimaryKey personID, IPersistenceOrgUnit orgUnit)
        throws PersistenceException
	{
        HashMap params = new HashMap();
        params.put("personID", personID);
        // The map carries the unit's store key, not the unit itself, and orgUnit must be non-null
        // or getStoreKey throws NullPointerException.
        params.put("orguKey", orgUnit.getStoreKey());

		return queryForList("getAllByPersonAndOrgu", params);
	}
	
	/**
	 * Get an availability
	 */
	public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException
	{
		HashMap params = new HashMap();
        params.put("primaryKey", primaryKey);

		return queryForObject("getAvailabilityByPrimaryKey",params);		
	}
	
	/**
	 * Updates the availability if it has a primary key, otherwise inserts it
	 */
	public void save(ITransactionContext transactionContext, IAvailabilityDTO dto) throws PersistenceException {
		// A null primary key means insert and any non-null key means update, so a key assigned
		// before the first save sends the record to updateAvailability.
		if (dto.getPrimaryKey() != null)
			update(transactionContext, dto);
		else
			insert(transactionContext, dto);	
	}

	/**
	 *  Calls an insert statement
	 */
	protected void insert(ITransactionContext transactionContext, IAvailabilityDTO dto) throws PersistenceException {
		// Calls the inherited insert overload, whose arguments come in the order statement name,
		// DTO, context.
		insert("insertAvailability",dto,transactionContext);
	}
	
	/**
	 *  Call update statement
	 */
	protected void update(ITransactionContext transactionContext, IAvailabilityDTO dto) throws PersistenceException {
            System.out.println("SAVING.." + dto.getPrimaryKey());
		update("updateAvailability",dto,transactionContext);
	}

	/**
	 *  Call delete statement
	 */
	protected void delete(ITransactionContext transactionContext, IAvailabilityDTO dto) throws PersistenceException {
		update("deleteAvailability",dto, transactionContext);
	}

	public IAvailabilityDTO findByKey(PrimaryKey primaryKey) throws PersistenceException {
		// The cast requires the getAvailabilityByPrimaryKey statement to map its row to an
		// IAvailabilityDTO implementation, otherwise it throws ClassCastException.
		return ((IAvailabilityDTO) (findByPrimaryKey(primaryKey)).getRecord());	
	}

	/**
	 * @see com.cytelin.v21.star.persistence.availability.IAvailabilityDAO#findAvailabilityCodesByCode(String)
	 */
    public RecordBlock findAvailabilityCodesByCode(String code) throws PersistenceException {
		final HashMap params = new HashMap();
        params.put("code", code);

		return queryForList("getAvailabilityCodesByCode", params);
	}
}
