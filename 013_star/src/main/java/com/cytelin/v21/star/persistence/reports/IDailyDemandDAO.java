package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface for DailyDemand
 * 
 * 
 */

public interface IDailyDemandDAO extends IDbDAO {

	/**
	 * Fetches the data for the report
	 * 
	 */
	public RecordBlock fetchBySkuGroupAndDate(
			ITransactionContext inContext, PrimaryKey inOrgu1, 
			PrimaryKey inOrgu2, PrimaryKey inSkuGroup1, 
			PrimaryKey inSkuGroup2, String inDate1_1, String inDate1_2, 
			int inStart1, int inNumber1, String inDate2_1, String inDate2_2, 
			int inStart2, int inNumber2, String inDate3_1, String inDate3_2, 
			int inStart3, int inNumber3, String inDate4_1, String inDate4_2, 
			int inStart4, int inNumber4, int inStart5, 
			String inLocationCode_1, String inLocationCode_2,
			String inHierarchy1_1, String inHierarchy1_2,
			String inHierarchy2_1, String inHierarchy2_2,
			String inHierarchy3_1, String inHierarchy3_2,
			String inHierarchy4,
			int inStart6, int inNumber6
	) throws PersistenceException;
	
}
