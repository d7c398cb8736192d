/*
 * Airport that can carry an explicit country region, falling back to the inherited region when no
 * country is set.
 */
package com.cytelin.v21.star2.domain.airport;

import com.cytelin.v21.star2.domain.geog.IGeographicRegion;
import com.cytelin.v21.star2.persistence.airport.AirportDTO;

public class Airport extends AirportDTO implements IAirport
{



  public IGeographicRegion getCountry()
  {
    // While country is null this returns getRegion(); hasCountry tells which case applied.
    return country == null ? getRegion() : country ;
  }

  public void setCountry(IGeographicRegion country) {
    this.country = country;
  }

  public boolean hasCountry()
  {
    return country != null;
  }


  private IGeographicRegion country;
}
