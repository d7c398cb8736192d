package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

/**
 * DAO interface for DriveOff
 * 
 * 
 */

public interface IDriveOffDAO {

    /**
     * Fetches the data for the report
     * 
     */
    public RecordBlock fetchDriveOff(
            String inDateRangeStart,
            String inDateRangeEnd, String inProdGroupCode1,
            String inProdGroupCode2, int inOldStart, String inItemCode,
            int inOldNumber, int inStart5,
            int inStart6, int inNumber6)
            throws PersistenceException;

}
