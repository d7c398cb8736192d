package com.cytelin.v21.star2.persistence.customer;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

/**
 * Persistence object for a customer group.
 */
public interface ICustomerGroupDTO extends IPersistenceEntity
{
    /**
     * Gets the group code.
     * @return the group code.
     */
    public String getCode();

    /**
     * Sets the group code.
     *
     * @param code the group code.
     */
    public void setCode(String code);

    /**
     * Gets the group name.
     *
     * @return the group name.
     */
    public String getName();

    /**
     * Sets the group name.
     *
     * @param name the group name.
     */
    public void setName(String name);
}
