package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

/**
 * Declares one paged drive-off query with no ITransactionContext overload. This interface does not
 * extend IDataBusinessObject.
 */
public interface IDriveOffManager {

    /**
     * Daily sales number and terminal number come before the site domain code here.
     */
    public RecordBlock fetchDriveOff(String i_dailySalesNumber, String i_terminalNumber, String i_siteDomainCode, String i_lastDailySalesNumber, int i_driveOffSequence, String i_salesType, int i_organisationNode, int i_organisatonNodeType, int i_firstRow, int i_lastRow) throws BOException, java.rmi.RemoteException;

}
