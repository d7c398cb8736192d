package com.cytelin.v21.star.persistence.organisationalunit;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.util.List;

/**
 * Key and code view of an organisational unit. fetchChildrenByType reads only getStoreKey from it.
 * getOrguIdList returns a raw List, so its element type is not checked.
 */
public interface IPersistenceOrgUnit
{
    /**
     * Return the primary key for the outlet's company
     */
    public PrimaryKey getCompanyKey();

    /**
     * Return the primary key for the outlet
     */
    public PrimaryKey getStoreKey();

    /**
     * Return the outlet's store code.
     */
    public String getStoreCode();

    /**
     * Return the outlet's company code.
     */
    public String getCompanyCode();

    /**
     * Return the list of organisational unit ids.
     */
    public List getOrguIdList();
}
