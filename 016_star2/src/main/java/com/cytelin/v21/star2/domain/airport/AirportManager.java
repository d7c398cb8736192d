/*
 * Passes each airport save, code search, delete and lookup straight to an injected IAirportDAO.
 * setAirportDAO must be called before use or each call throws NullPointerException.
 */
package com.cytelin.v21.star2.domain.airport;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.airport.IAirportDAO;
import com.cytelin.v21.star2.persistence.airport.IAirportPI;

import java.util.Collection;

public class AirportManager implements IAirportManager
{

  public IAirportDAO getAirportDAO()
  {
    return airportDAO;
  }

  public void setAirportDAO(IAirportDAO airportDAO) {
    this.airportDAO = airportDAO;
  }

  public void save(IAirport airport)
  {
    // The cast means an IAirport that is not also an IAirportPI fails here with
    // ClassCastException.
    airportDAO.save((IAirportPI)airport);
  }

  public Collection<IAirport> findByCode(String airportSearchFilter, int airportSearchType)
  {
    return airportDAO.findByCode(airportSearchFilter, airportSearchType);
  }

  public void delete(PrimaryKey pk)
  {
    airportDAO.delete(pk);
  }

  public IAirport getAirport(PrimaryKey pk)
  {
    return airportDAO.getAirport(pk);
  }

  private IAirportDAO airportDAO;
}
