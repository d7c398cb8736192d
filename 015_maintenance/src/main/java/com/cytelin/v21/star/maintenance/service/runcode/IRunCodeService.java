package com.cytelin.v21.star.maintenance.service.runcode;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.orderschedule.OrderScheduleDetailDTO;
import com.cytelin.v21.star.persistence.runcode.RunCodeDTO;

import java.rmi.RemoteException;

/**
 * Interface for persist {@link com.cytelin.v21.star.domain.runcode.RunCode} business object in
 * business tier.
 *
 */
public interface IRunCodeService {

    /**
     * Retrieves the run code for the given order schedule detail.
     * @return the matching {@link RunCodeDTO}.
     * @throws BOException
     * @throws RemoteException
     */
    public RunCodeDTO fetchRunCode(OrderScheduleDetailDTO orderScheduleDetailDTO) throws BOException, RemoteException;

    /**
     * Retrieves a run code according to the run code text parameter
     * @return the matching {@link RunCodeDTO}.
     * @throws BOException
     * @throws RemoteException
     */
    public RunCodeDTO fetchRunCodeByCode(String runCode) throws BOException, RemoteException;

    /**
     * Retrieves a list of run codes via the {@link RecordBlock} wrapper.
     * @param codeText The code to filter the list by.
     * @param startRecord The start record number to return the sub list from
     * @param blockSize The number of records returned
     * @return A list that may contain several instances of {@link RunCodeDTO}s via the {@link RecordBlock} wrapper.
     * @throws BOException
     * @throws RemoteException.
     */    
    public RecordBlock searchByCode(String codeText, int stateType, int startRecord, int blockSize) throws BOException, RemoteException;
}
