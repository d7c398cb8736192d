/*
 * Fetches fuel sales for one store and date range by running the iBatis statement getFuelSales
 * through queryForList and returning its RecordBlock.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.rmi.RemoteException;
import java.util.HashMap;

public class FuelSalesDAO extends BaseIBatisDAO implements IFuelSalesDAO {
    public RecordBlock getFuelSales(IPersistenceOrgUnit location, String beginDate, String endDate) throws PersistenceException, BOException, RemoteException {
        HashMap parameters = new HashMap();
        // These map keys must match the parameter names of the getFuelSales mapped statement. The
        // handling value 240 is fixed here, not taken from the caller.
        parameters.put("prodHandling", new Integer(240));
        parameters.put("orgUnit", location.getStoreKey());
        parameters.put("dateFrom", beginDate);
        parameters.put("dateTo", endDate);
        return queryForList("getFuelSales", parameters);
    }
}
