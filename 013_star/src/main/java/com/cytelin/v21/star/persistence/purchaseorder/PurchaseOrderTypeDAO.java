/*
 * Looks up purchase order type records through named queries on the iBatis base DAO, either by the
 * string form of a primary key or by a type constant searched across the ids of an org unit.
 */
package com.cytelin.v21.star.persistence.purchaseorder;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.util.HashMap;
import java.util.List;

/**
 * This DAO implements those retrieve methods which are specific to the PurchaseOrderType
 * entity.
 */
public class PurchaseOrderTypeDAO extends BaseIBatisDAO implements IPurchaseOrderTypeDAO
{
	public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException
	{
		// Create parameters object
		HashMap params = new HashMap();
		params.put("primaryKey", primaryKey.getStringRepresentation());

		// Query the database.
		return this.queryForObject("getPurchaseOrderType", params);		
	}	

	public SingleRecordBlock findByOrgUnitAndConstant(IPersistenceOrgUnit storeOu, int typeConstant) throws PersistenceException {
     // Initialise variables.
     HashMap params = new HashMap();
		params.put("typeConstant", new Integer(typeConstant));

		List orgUnits = storeOu.getOrguIdList();

		SingleRecordBlock result = null;
		// Tries each org unit id in list order, reusing one params map and overwriting orgUnitId
		// on each pass, and stops at the first block that has a record. If none match, the last
		// query's empty block is returned. If the id list is empty, the result is null.
		for (int i = 0; i < orgUnits.size(); i++) {
			PrimaryKey orgUnitId = (PrimaryKey) orgUnits.get(i);
			params.put("orgUnitId", orgUnitId);
			// Query the database.
    		result = this.queryForObject("getPurchaseOrderTypeByOrgUnitAndConstant", params);
    		if (result.hasRecord()) {
    			break;
    		}
		}
		return result;
	}

}
