/*
 * Adds the resolved type, subtype and owner keys to the address fields, together with persistence
 * info.
 */
package com.cytelin.v21.star2.persistence.address;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface IAddressPI extends IAddressDTO, IPersistenceInfo
{
    /**
     * AddressDTO.getTableName returns this value, and getChangeXMLColumns tests for it.
     */
    public static final String TABLE_NAME = "ADDRESS";

    public PrimaryKey getAddressSubTypeId();

    public void setAddressSubTypeId(PrimaryKey addressSubTypeId);

    public PrimaryKey getAddressTypeId();

    public void setAddressTypeId(PrimaryKey addressTypeId);

    public PrimaryKey getOwnerId();

    public void setOwnerId(PrimaryKey ownerId);

}
