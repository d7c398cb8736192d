/*
 * Describes a persistent device as its hardware id, code, name, DeviceType, org unit and a
 * collection of properties, with its persistence identity coming from IPersistenceEntity.
 */
package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.util.Collection;

public interface INewDeviceDTO extends IPersistenceEntity
{
    public String getHardwareId();
    
    /**
     * @see INewDeviceDTO#getHardwareId()
     */
    public void setHardwareId(String hardwareId);
    
    public String getCode();
    
    public void setCode(String code);
    
    public String getName();
    
    public void setName(String name);
    
    public DeviceType getType();
    
    public void setType(DeviceType type);
    
    /**
     * The org unit is held as a String, not as a PrimaryKey.
     */
    public String getOrgUnit();

    public void setOrgUnit(String orgUnit);
    
    /**
     * A raw Collection, since no element type is declared here.
     */
    public Collection getProperties();
    
    public void setProperties(Collection properties);
}
