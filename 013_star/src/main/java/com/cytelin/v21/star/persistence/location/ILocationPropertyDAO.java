package com.cytelin.v21.star.persistence.location;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 *	Interface for LocationPropertyDAO<br>
 *  <br>
 */
public interface ILocationPropertyDAO {
	
	/**
	 * Return all location properties of the specified type.
	 *
	 * @param propertyType - location property type
	 * @return RecordBlock - containing LocationPropertyDTO
     * @throws PersistenceException
     */
    RecordBlock fetchByType(int propertyType) throws PersistenceException;
/**
	 * Return all location properties for the specified location
	 *
	 * @param locationId The locations primary key
	 * @return RecordBlock - containing LocationPropertyDTO
     * @throws PersistenceException
     */
    RecordBlock fetchByLocation(PrimaryKey locationId) throws PersistenceException; 
	/**
	 * Saves a location property. If the property has a primary key, updates the record in
	 * the database. Otherwise inserts a new record.
	 *
	 *
	 * @param transactionContext
	 * @param property - the location property to save
     * @throws PersistenceException
     */
    void save(ITransactionContext transactionContext, ILocationPropertyDTO property) throws PersistenceException;	
}
