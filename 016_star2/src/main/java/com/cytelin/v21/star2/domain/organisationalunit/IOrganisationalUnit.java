/*
 * Organisational unit view that adds to the persistence interface: access to the owning company,
 * get and set of cash office parameters, and a setter for the unit's airport.
 */
package com.cytelin.v21.star2.domain.organisationalunit;

import com.cytelin.v21.star2.domain.airport.IAirport;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitDTO;

public interface IOrganisationalUnit extends IOrganisationalUnitDTO
{
	public ICompany getCompany();
	public ICashOfficeParameters getCashOfficeParameters();
	public void setCashOfficeParameters(ICashOfficeParameters cashOfficeParameters);
	public void setAirport(IAirport airport);
}
