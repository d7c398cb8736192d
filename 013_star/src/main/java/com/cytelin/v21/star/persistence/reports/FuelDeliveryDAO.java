/*
 * Looks up Fuel Delivery Report rows for a single delivery number by running the mapped query
 * named getFuelDelivery, with the number passed to it in a parameter map.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * This Data Access Object is used for the Fuel Delivery Report
 *
 */
public class FuelDeliveryDAO extends BaseIBatisDAO implements IFuelDeliveryDAO {

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.reports.IFuelDeliveryDAO#getFuelDelivery(java.lang.String, int, int)
     */
    public RecordBlock getFuelDelivery(String delnNo, int start, int max)
			throws PersistenceException, BOException, RemoteException {
		
		// The key "delnNo" is the name the mapped statement reads its parameter by, so both must
		// match.
		Map queryParam = new HashMap();
		queryParam.put("delnNo",delnNo);
		
		// The inherited queryForList runs that named statement with this map.
		RecordBlock rb = queryForList("getFuelDelivery",queryParam);
		return rb;
    }

}
