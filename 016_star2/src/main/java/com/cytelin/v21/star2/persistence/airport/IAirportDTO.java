/*
 * Bean accessors an airport exposes to persistence: code, name, price code, region, primary key
 * and associated stores. AirportDTO implements them through IAirportPI.
 */
package com.cytelin.v21.star2.persistence.airport;

import com.cytelin.v21.star2.domain.geog.IGeographicRegion;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.price.IPriceCode;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

/**
 * IDTO for an airport
 */
public interface IAirportDTO extends IPersistenceEntity
{
	public String getCode();

	public String getName();

	public IPriceCode getPriceCode();

	public IGeographicRegion getRegion();

	public void setCode(String code);

	public void setName(String name);

	public void setPriceCode(IPriceCode priceCode);

	public void setRegion(IGeographicRegion region);

	public PrimaryKey getPrimaryKey();

	/**
	 * In AirportDTO this returns a filtered copy, while hasStores checks every store held.
	 */
	Collection<IOrganisationalUnit> getStores();

	/**
	 * In AirportDTO a null collection clears the stores.
	 */
	void setStores(Collection<IOrganisationalUnit> stores);

	boolean hasStores();

}
