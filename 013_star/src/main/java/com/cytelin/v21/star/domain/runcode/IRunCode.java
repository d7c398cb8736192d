/*
 * Declares the run code business operations: loading a run code from an order schedule detail or
 * by its code, searching run codes, and paging through the product groups linked to a run code.
 */
package com.cytelin.v21.star.domain.runcode;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.orderschedule.OrderScheduleDetailDTO;
import com.cytelin.v21.star.persistence.runcode.RunCodeDTO;

import java.rmi.RemoteException;

public interface IRunCode extends IDataBusinessObject {

    public RunCodeDTO fetchRunCode(OrderScheduleDetailDTO orderSkDetail) throws BOException, RemoteException;
    /**
     * Returns a page of the product groups linked to the given run code, starting at startRecord.
     */
    public RecordBlock fetchRunCodeProductGroups(RunCodeDTO dto, int startRecord, int numRecords)
                throws BOException, RemoteException;

    public RunCodeDTO fetchRunCodeByCode(String code) throws BOException, RemoteException;

    public RecordBlock searchByCode(String code, int searchType, int startRecord, int numberOfRecords) throws BOException, RemoteException;
}
