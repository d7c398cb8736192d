/*
 * Declares personality lookups: a find by code string that returns one DevicePersonalityDTO, and
 * two paged searches that each take one string, an int argument, start and blockSize.
 */
package com.cytelin.v21.star.domain.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.device.DevicePersonalityDTO;

import java.rmi.RemoteException;

public interface IDevicePersonality extends IDataBusinessObject
{
    public RecordBlock searchByCode(String code, int searchFacility, int start, int blockSize) throws BOException, java.rmi.RemoteException;

    public DevicePersonalityDTO findByCode(String code) throws BOException, java.rmi.RemoteException;

    public RecordBlock searchByCodeNameTypeVersion(String param, int searchFacility, int start, int blockSize) throws BOException, java.rmi.RemoteException;
}
