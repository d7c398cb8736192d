/*
 * Reads and writes location property rows through named queries inherited from BaseIBatisDAO.
 * Lookups bind a single value in a HashMap and return a RecordBlock. save picks insert or update
 * from the primary key and runs in the caller's transaction context.
 */
package com.cytelin.v21.star.persistence.location;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;

/**
 *	DAO layer for accessing location property data.<br>
 *  <br>
 */
public class LocationPropertyDAO extends BaseIBatisDAO implements ILocationPropertyDAO {

	///////////////////////////////////////////////////////////////////////
	//
	// Public methods
	//
	///////////////////////////////////////////////////////////////////////
    
    /** {@inheritDoc} */
    public RecordBlock fetchByType(int propertyType) throws PersistenceException {
        HashMap params = new HashMap();
        params.put("propertyType", new Integer(propertyType));
        // Unlike the location lookups, no org unit is bound here, so the query is given nothing to
        // narrow the result by org unit.
        return (RecordBlock) queryForList("fetchPropertiesByType", params);
    }
    
    /** {@inheritDoc} */
    public RecordBlock fetchByLocation(PrimaryKey locationId) throws PersistenceException {
        HashMap params = new HashMap();
		params.put("locationId", locationId);
        return (RecordBlock) queryForList("fetchPropertiesByLocation", params);
    }

    /** {@inheritDoc} */
	public void save(ITransactionContext transactionContext, ILocationPropertyDTO locationProperty) throws PersistenceException {

		// A null primary key means the property was never stored, so it is inserted. Any other key
		// is sent to update, with no check here that the row exists.
		if (locationProperty.getPrimaryKey() != null) {
			update(transactionContext, locationProperty);
		} else {
			insert(transactionContext, locationProperty);
		}
	}
    
	/** {@inheritDoc} */
	protected void insert(ITransactionContext transactionContext, ILocationPropertyDTO locationProperty) throws PersistenceException {
		insert("insertLocationProperty", locationProperty, transactionContext);
	}
    
	/** {@inheritDoc} */
	protected void update(ITransactionContext transactionContext, ILocationPropertyDTO locationProperty) throws PersistenceException {
		update("updateLocationProperty", locationProperty, transactionContext);
	}


}
