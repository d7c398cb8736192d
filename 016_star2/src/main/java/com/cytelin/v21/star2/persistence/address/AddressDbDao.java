/*
 * Saves one address under its parent, choosing insert or update from the entity's new flag.
 */
package com.cytelin.v21.star2.persistence.address;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public class AddressDbDao extends BaseSqlMapClientDao implements IAddressDao
{
    private static final String NAMESPACE = "Address.";
    private static final String INSERT = NAMESPACE + "insert";
    private static final String UPDATE = NAMESPACE + "update";
    private static final String GET_ADD_TYPE_ID = NAMESPACE + "getAddressTypeId";
    private static final String GET_ADD_SUB_TYPE_ID = NAMESPACE + "getAddressSubTypeId";

    public void save(IAddressPI address, IPersistenceInfo parent)
    {
        // For a new row, two lookup statements first turn the addressType and addressSubType
        // integer codes into keys. With the defaults, the codes 2 and 3 are each passed as the
        // only query parameter.
        if (address.isNew())
        {
            PrimaryKey addressTypeId = (PrimaryKey) queryForObject(GET_ADD_TYPE_ID, address.getAddressType());
            address.setAddressTypeId(addressTypeId);
            PrimaryKey addressSubTypeId = (PrimaryKey) queryForObject(GET_ADD_SUB_TYPE_ID, address.getAddressSubType());
            address.setAddressSubTypeId(addressSubTypeId);
            // A null exDirect becomes FALSE before insert. Existing rows go to update with
            // whatever value they hold, including null.
            if(address.getExDirect() == null)
                address.setExDirect(Boolean.FALSE);
            insert(INSERT, address, parent);
        }
        else
            update(UPDATE, address, parent);
    }
}
