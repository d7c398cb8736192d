/*
 * Extends the customer group code and name with the persistence info contract and a separate
 * custGroupId key accessor pair.
 */
package com.cytelin.v21.star2.persistence.customer;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * Persistence object for a customer group.
 */
public interface ICustomerGroupPI extends IPersistenceInfo, ICustomerGroupDTO
{
    public PrimaryKey getCustGroupId();

    public void setCustGroupId(PrimaryKey custGroupId);
}
