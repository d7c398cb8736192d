/*
 * Remote contract for reading till cash totals; the caller passes a start and a block size, which
 * the implementation forwards unchanged to the DAO.
 */
package com.cytelin.v21.star.domain.tillcashtotal;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * TillCashTotal business object remote interface
 */
public interface ITillCashTotal extends IDataBusinessObject
{
    public RecordBlock fetchTillCashTotals(int start,int blockSize)
    throws BOException, RemoteException;
}
