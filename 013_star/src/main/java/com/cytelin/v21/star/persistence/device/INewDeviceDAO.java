/*
 * Declares device lookups by numeric id, by hardware id, or by type within an org unit, plus
 * devices that have a given ability toward another device. It also declares creating or removing
 * such an ability link between a parent and a child. Only the two link methods take an
 * ITransactionContext.
 */
package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Collection;

public interface INewDeviceDAO
{
    public abstract INewDeviceDTO byId(int deviceId) throws PersistenceException;
    
    public abstract INewDeviceDTO byHardwareId(String hardwareId) throws PersistenceException;
    
    /**
     * Returns a raw Collection whose element type is set by the implementation.
     */
    public abstract Collection byType(DeviceType deviceType, PrimaryKey orgUnitId) throws PersistenceException;
    
    public abstract Collection withAbilityTo(DeviceAbility ability, INewDeviceDTO child) throws PersistenceException;
    
    /**
     * The parent, child and ability together identify the link that disassociate later removes.
     */
    public abstract void associate(INewDeviceDTO parent, INewDeviceDTO child, DeviceAbility ability,
            ITransactionContext transaction) throws PersistenceException;
    
    public abstract void disassociate(INewDeviceDTO parent, INewDeviceDTO child, DeviceAbility ability,
            ITransactionContext transaction) throws PersistenceException;
}
