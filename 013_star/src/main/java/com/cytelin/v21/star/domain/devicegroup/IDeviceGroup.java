package com.cytelin.v21.star.domain.devicegroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * DeviceGroup Business Object
 */
public interface IDeviceGroup extends IDataBusinessObject {

    /**
     * Search For DeviceGroup
     *
     * @param deviceCode
     * @param searchType
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByCode(String deviceCode, int searchType, int start, int blockSize) throws BOException, RemoteException;

    /**
     * @param description
     * @param deviceCodeSearchType
     * @param deviceCode
     * @param descriptionSearchType
     * @param start
     * @param blockSize
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    RecordBlock searchByCodeAndDescription(String deviceCode, int deviceCodeSearchType, String description, int descriptionSearchType, int start,
            int blockSize) throws BOException, RemoteException;

}
