/*
 * The single entry point for saving an address together with its parent's persistence info.
 */
package com.cytelin.v21.star2.persistence.address;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IAddressDao
{
    public void save(IAddressPI address, IPersistenceInfo parent);
}
