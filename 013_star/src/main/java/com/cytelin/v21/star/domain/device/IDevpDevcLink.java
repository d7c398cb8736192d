/*
 * Declares what DevpDevcLink implements: paged RecordBlock searches by device key or by
 * personality key, and a find by both keys that returns one DevpDevcLinkDTO.
 */
package com.cytelin.v21.star.domain.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.device.DevpDevcLinkDTO;

import java.rmi.RemoteException;

public interface IDevpDevcLink extends IDataBusinessObject
{
    public RecordBlock searchByDeviceKey(SimplePrimaryKey deviceKey, int start, int blockSize) throws BOException, RemoteException;

    /**
     * DevpDevcLink returns null here when its DAO fetch yields null.
     */
    public DevpDevcLinkDTO findByDevicePersonalityKey(SimplePrimaryKey deviceKey, SimplePrimaryKey personalityKey) throws BOException, RemoteException;

    public RecordBlock searchByPersonalityKey(SimplePrimaryKey personalityKey, int start, int blockSize) throws BOException, RemoteException;
}
