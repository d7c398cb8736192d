/*
 * Persistent customer group with a code, a name and a group key, each setter reporting the old and
 * new value to the inherited setModified before storing.
 */
package com.cytelin.v21.star2.persistence.customer;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * DTO of CustomerGroup, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class CustomerGroupDTO extends PersistenceEntity implements ICustomerGroupPI
{
    // Held as a PrimaryKey object rather than a raw value, and tracked through setModified like
    // the other fields.
    private PrimaryKey custGroupId;
    private String code;
    private String name;

    public PrimaryKey getCustGroupId()
    {
        return custGroupId;
    }

    public void setCustGroupId(PrimaryKey custGroupId)
    {
        setModified(this.custGroupId, custGroupId);
        this.custGroupId = custGroupId;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        setModified(this.code, code);
        this.code = code;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        setModified(this.name, name);
        this.name = name;
    }

    public String getTableName()
    {
        // Fixed literal for every instance.
        return "CUSTOMER_GROUP";
    }


}
