/*
 * Gathers the drive-off query arguments into one parameter map and runs a list query through the
 * inherited iBatis helper, returning the rows as a RecordBlock.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;

import java.util.HashMap;

public class DriveOffDAO extends BaseIBatisDAO implements IDriveOffDAO {

    /**
     * {@inheritDoc}
     */
    public RecordBlock fetchDriveOff(String companyCode, String storeCode, String dateFrom, String dateTo,
                                     int constant, String reasonCode, int reasonType, int detailTypeAudit,
                                     int valcConstant, int detailTypeMeasured) throws PersistenceException {
        // The int arguments are boxed into Integer objects because the map only holds objects; the
        // map keys must match the parameter names used by the query.
        HashMap params = new HashMap();
        params.put("companyCode", companyCode);
        params.put("storeCode", storeCode);
        params.put("dateFrom", dateFrom);
        params.put("dateTo", dateTo);
        params.put("constant", new Integer(constant));
        params.put("reasonCode", reasonCode);
        params.put("reasonType", new Integer(reasonType));
        params.put("detailTypeAudit", new Integer(detailTypeAudit));
        params.put("valcConstant", new Integer(valcConstant));
        params.put("detailTypeMeasured", new Integer(detailTypeMeasured));

        // Runs the statement named getDriveOffs with these parameters, and any failure surfaces as
        // the declared PersistenceException.
        return queryForList("getDriveOffs", params);
    }
}
