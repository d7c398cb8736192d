package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * The ICentralPromotionsUpdateReport02 interface defines the operations for accessing the Central Promotional update data results between
 * two stores.
 */
public interface ICentralPromotionsUpdateReport02 extends IDataBusinessObject 
{
    /**
     * @param start: the start row index of the block
     * @param blockSize the block size
     * @return a RecordBlock of all Central Promotional Items dataresults
     * @throws BOException the business object exception
     * @throws RemoteException the remote Exception occurred.
     */
	public RecordBlock fetchCurrentPromotions(int start, int blockSize)
             throws BOException, RemoteException;

}
