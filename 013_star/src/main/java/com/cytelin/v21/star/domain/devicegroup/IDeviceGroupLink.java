package com.cytelin.v21.star.domain.devicegroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * DeviceGroupLink Business Object
 */
public interface IDeviceGroupLink extends IDataBusinessObject {

    /**
     * fetchByGroupAndDevice
     *
     * @param deviceID
     * @param deviceGroupID
     * @param start
     * @param blockSize
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchByGroupAndDevice(PrimaryKey deviceGroupID, PrimaryKey deviceID, int start, int blockSize) throws BOException, RemoteException;

    /**
     * searchByDeviceGroup
     *
     * @param deviceGroupID
     * @param deviceCode
     * @param deviceCodeSearchType
     * @param deviceName
     * @param deviceNameSearchType
     * @param start
     * @param blockSize
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByDeviceGroup(PrimaryKey deviceGroupID, String deviceCode, int deviceCodeSearchType, String deviceName,
            int deviceNameSearchType, int start, int blockSize) throws BOException, RemoteException;

    /**
     * searchByDevice
     *
     * @param deviceID
     * @param deviceGroupCode
     * @param deviceGroupCodeSearchType
     * @param deviceGroupDescription
     * @param deviceGroupDescriptionSearchType
     * @param start
     * @param blockSize
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByDevice(PrimaryKey deviceID, String deviceGroupCode, int deviceGroupCodeSearchType, String deviceGroupDescription,
            int deviceGroupDescriptionSearchType, int start, int blockSize) throws BOException, RemoteException;
}
