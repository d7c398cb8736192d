/*
 * Holds one CUSTOMER_TYPE row, a name and an Integer constant, read and set without checks;
 * CustomerDbDao.getType returns objects of this kind for a given constant.
 */
package com.cytelin.v21.star2.persistence.customer;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

/**
 * Implements a customer type persistence object.
 */
public class CustomerTypeDTO extends PersistenceEntity implements ICustomerTypePI
{
    private String name;
    /**
     * An Integer rather than an int, so it is null until set.
     */
    private Integer constant;

    /**
     * {@inheritDoc}
     */
    public String getName()
    {
        return name;
    }

    /**
     * {@inheritDoc}
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * {@inheritDoc}
     */
    public Integer getConstant()
    {
        return constant;
    }

    /**
     * {@inheritDoc}
     */
    public void setConstant(Integer constant)
    {
        this.constant = constant;
    }

    /**
     * {@inheritDoc}
     */
    public String getTableName()
    {
        return "CUSTOMER_TYPE";
    }
}
