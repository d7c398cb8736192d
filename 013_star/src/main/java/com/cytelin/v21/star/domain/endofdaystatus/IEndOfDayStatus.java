/*
 * Declares the two paged end of day step look-ups that EndOfDayStatus runs; each takes a start and
 * a block size that pass unchanged to the DAO.
 */
package com.cytelin.v21.star.domain.endofdaystatus;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * The steps of the end of day cycle scripts and their status.
 *
 * @see EndOfDayStatus
 */
public interface IEndOfDayStatus extends IDataBusinessObject {

    public RecordBlock fetchEndOfDayCycleStepDetails(PrimaryKey cycleScript, int start, int blockSize)
        throws BOException, RemoteException;

    /**
     * In EndOfDayStatus, stepSearch reaches the DAO unchanged.
     */
    public RecordBlock findEndOfDayCycleStep(PrimaryKey cycleStep, String stepDescription, int stepSearch,
        int start, int blockSize) throws BOException, RemoteException;
}
