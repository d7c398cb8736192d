/*
 * Joins the persistence info contract with the organisational property DTO accessors.
 */
package com.cytelin.v21.star2.persistence.productgroup;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IProductGroupOrganisationalPropertyPI extends IPersistenceInfo, IProductGroupOrganisationalPropertyDTO
{

	
}
