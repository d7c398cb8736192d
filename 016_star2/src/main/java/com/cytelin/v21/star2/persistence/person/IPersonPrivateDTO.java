package com.cytelin.v21.star2.persistence.person;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * Person Private DTO
 *
 */
public interface IPersonPrivateDTO extends IPersonDTO
{

	/** Getter for designation ID */
	public PrimaryKey getDesignationId();

	/** Setter for designation ID */
	public void setDesignationId(PrimaryKey designation);

}
