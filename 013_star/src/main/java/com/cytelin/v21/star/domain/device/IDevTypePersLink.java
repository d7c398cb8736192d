/*
 * Declares lookups over personality and device type links. Two are paged searches returning a
 * RecordBlock, one find takes two keys, and the other takes two code strings; both finds return a
 * single DevTypePersLinkDTO.
 */
package com.cytelin.v21.star.domain.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.device.DevTypePersLinkDTO;

import java.rmi.RemoteException;

public interface IDevTypePersLink extends IDataBusinessObject
{
    /**
     * Takes only one key, named deviceKey, followed by start and blockSize.
     */
    public RecordBlock searchByDevicePersonalityKey(SimplePrimaryKey deviceKey, int start, int blockSize) throws BOException, RemoteException;
    public DevTypePersLinkDTO findByPersonalityType(SimplePrimaryKey personalityKey, SimplePrimaryKey deviceTypeKey) throws BOException, RemoteException;

    public RecordBlock searchByDeviceTypeKey(SimplePrimaryKey deviceTypeKey, int start, int blockSize) throws BOException, RemoteException;

    public DevTypePersLinkDTO findByCodeDeviceType(String devicePersonalityCode, String deviceTypeCode) throws BOException, RemoteException;
}
