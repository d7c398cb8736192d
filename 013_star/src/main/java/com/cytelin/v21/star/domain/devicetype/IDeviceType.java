package com.cytelin.v21.star.domain.devicetype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.devicetype.DeviceTypeDTO;

import java.rmi.RemoteException;

/**
 * DeviceType Business Object<br>
 * <p/>
 * The IDeviceType serves the purpose of exposing the interface of the backend
 * business logic.
 */
public interface IDeviceType extends IDataBusinessObject {

    /**
     * @param name
     * @param searchType
     * @param start
     * @param blockSize
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    RecordBlock searchByName(String name, int searchType
            , int start, int blockSize)
            throws BOException, RemoteException;


    /**
     * Used for finding a matching device type dto instance based on its name
     *
     * @param name
     * @return
     * @throws BOException
     * @throws java.rmi.RemoteException
     */
    DeviceTypeDTO findByName(String name)
            throws BOException, RemoteException;

    /**
     * @param validationCodeConstant
     * @return
     * @throws BOException
     * @throws java.rmi.RemoteException
     */
    DeviceTypeDTO findByConstant(int validationCodeConstant)
            throws BOException, RemoteException;

    /**
     * @param name
     * @param searchType
     * @param deviceClass
     * @param start
     * @param blockSize
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    RecordBlock searchByNameClass(String name, int searchType, int deviceClass, int start, int blockSize)
            throws BOException, RemoteException;

}
