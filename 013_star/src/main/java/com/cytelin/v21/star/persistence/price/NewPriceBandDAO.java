/*
 * Looks up the price bands for one organisational unit by running the named mapped statement
 * getPriceBandsByStore.
 */
package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;

import java.util.HashMap;

public class NewPriceBandDAO extends BaseIBatisDAO implements INewPriceBandDAO {

	public RecordBlock findPriceBandsByStore(PrimaryKey orgUnitId) throws PersistenceException {
		HashMap map = new HashMap();
		// The map key must match the parameter name that the mapped statement uses.
		map.put("orguId", orgUnitId);
		return queryForList("getPriceBandsByStore", map);
	}

}
