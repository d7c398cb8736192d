package com.cytelin.v21.star2.persistence.customer;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

/**
 * Persistence object for a customer type.
 */
public interface ICustomerTypeDTO extends IPersistenceEntity
{
    /**
     * Gets the name.
     * @return the name.
     */
    public String getName();

    /**
     * Sets the name.
     *
     * @param name the name.
     */
    public void setName(String name);

    /**
     * Gets the constant.
     * @return the constant.
     */
    public Integer getConstant();

    /**
     * Sets the constant.
     *
     * @param constant the constant.
     */
    public void setConstant(Integer constant);
}
