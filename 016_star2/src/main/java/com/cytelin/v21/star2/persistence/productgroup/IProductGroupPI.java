/*
 * Product group persistence contract adding to the DTO accessors a selected organisational unit,
 * the parent group key and a structure number.
 */
package com.cytelin.v21.star2.persistence.productgroup;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

public interface IProductGroupPI extends IPersistenceInfo, IProductGroupDTO{
	/**
	 * ProductGroupDAO sets this on every non-null result of getByPrimaryKey and getRoot.
	 */
	public abstract IOrganisationalUnitPI getSelectedOrganisationalUnit();

    public abstract void setSelectedOrganisationalUnit(IOrganisationalUnitPI orgUnit);
    
    /**
     * Get the parent group primary key
     */
    public abstract PrimaryKey getParentGroupId();

	/**
     * Set the parent group primary key
     */
    public abstract void setParentGroupId(PrimaryKey newParentGroupId);

    int getStructure();
}
