/*
 * Declares paged lookups over product group and device links, each returning a RecordBlock.
 */
package com.cytelin.v21.star.domain.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public interface IDeviceProductGroupLink extends IDataBusinessObject
{
    /**
     * Takes both keys at once, so one call narrows by group and by device together.
     */
    public RecordBlock fetchByGroupAndDevice(PrimaryKey productGroupKey, PrimaryKey deviceKey,
                                             int start, int blockSize) throws BOException, java.rmi.RemoteException;

    /**
     * This and searchByDevice share one shape: a key, then code and name strings each followed by
     * its own int argument, then start and blockSize.
     */
    public RecordBlock searchByProductGroup(PrimaryKey productGroupKey,
                                       String code, int searchFacility,
                                       String name, int nameSearchFacility, int start, int blockSize) throws BOException, RemoteException;

    public  RecordBlock searchByDevice(PrimaryKey deviceKey,
                                       String code, int searchFacility,
                                       String name, int nameSearchFacility, int start, int blockSize) throws BOException, RemoteException;


}
