package com.cytelin.v21.star2.persistence.role;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.util.Collection;

/**
 * Role data as held in persistence. Access points come back as an untyped collection, and no
 * setter for them is declared here.
 */
public interface IRoleDTO extends IPersistenceEntity
{
    /**
     * @return general application code, reserved for client use
     */
    public String getCode();

    /**
     * Set the general code
     *
     * @param code NAMEDOC: char[8], application label
     */
    void setCode(String code);

    /**
     * @return role name
     */
    public String getName();

    /**
     * Role name; this interface sets no null or length rule on it.
     */
    void setName(String name);

    /**
     * @return collection of IAccesPointDTO
     */
    public Collection getAccessPoints();
}
