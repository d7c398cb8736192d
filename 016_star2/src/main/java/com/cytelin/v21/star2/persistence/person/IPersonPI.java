/*
 * Joins the person's plain properties with persistence info and with objects for the related
 * designation, address and organisational unit. PersonDbDao.save reads the designation and address
 * objects to write the link row and the address.
 */
package com.cytelin.v21.star2.persistence.person;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.address.IAddressPI;
import com.cytelin.v21.star2.persistence.designation.IDesignationPI;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

/**
 *
 * Person Public Interface
 *
 */
public interface IPersonPI extends IPersistenceInfo, IPersonDTO
{
	/**
	 * PersonDTO.getTableName returns this constant.
	 */
	public static final String TABLE_NAME = "PERSON";

	/**
	 * The designation key is declared separately from the designation object below. PersonDTO
	 * keeps them in separate fields, so setting one leaves the other unchanged.
	 */
	public PrimaryKey getDesignationId();
	public void setDesignationId(PrimaryKey designation);

	public IDesignationPI getDesignationPI();
	public void setDesignationPI(IDesignationPI designation);

	public IAddressPI getAddressPI();
	public void setAddressPI(IAddressPI address);

	public IOrganisationalUnitPI getOrganisationalUnitPI();
	public void setOrganisationalUnitPI(IOrganisationalUnitPI org);

}
