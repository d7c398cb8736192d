/*
 * Airport contract extending IAirportDTO with a country region, a price-code check, and adding,
 * fetching and removing organisational-unit stores.
 */
package com.cytelin.v21.star2.domain.airport;

import com.cytelin.v21.star2.domain.geog.IGeographicRegion;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.persistence.airport.IAirportDTO;

public interface IAirport extends IAirportDTO
{

  abstract IGeographicRegion getCountry();

  abstract void setCountry(IGeographicRegion geog);

  abstract boolean hasPriceCode();

  abstract boolean hasCountry();

  /**
   * Stores are fetched or removed by branch code, and can also be removed by passing the unit
   * itself.
   */
  abstract IOrganisationalUnit getStore(String branchCode);

  abstract void addStore(IOrganisationalUnit ou);

  abstract void removeStore(String branchCode);

  abstract void removeStore(IOrganisationalUnit ou);
}
