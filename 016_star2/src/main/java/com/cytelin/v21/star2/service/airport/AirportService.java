/*
 * Manages airports: creation, lookup, saving and deletion, plus the two-way link between an
 * airport and its store organisational units. Lookups pass each found airport through
 * fillInCountry, which sets its country from its region, asking the region service for an ancestor
 * when the region is not itself a country. delete refuses airports still used by a flight,
 * detaches every store, then removes the airport. deleteWithFlightCodes instead deletes the
 * matching flights first and then every airport found for the code. The four collaborators are
 * injected through setters and must be set before use.
 */
package com.cytelin.v21.star2.service.airport;

import com.cytelin.v21.star2.domain.airport.IAirport;
import com.cytelin.v21.star2.domain.airport.IAirportManager;
import com.cytelin.v21.star2.domain.flight.IFlight;
import com.cytelin.v21.star2.domain.geog.IGeographicRegion;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.service.base.BaseService;
import com.cytelin.v21.star2.service.flight.IFlightService;
import com.cytelin.v21.star2.service.geog.IGeographicRegionService;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

import java.util.Collection;

/**
 * This Service Component handles the business logic related to {@link IAirport}
 *  
 */
public class AirportService extends BaseService implements
		IAirportService {
	
	/**
	 * Persistence manager for airports; the other three services handle store links, region
	 * lookups and flight lookups.
	 */
	private IAirportManager airportManager;
	private IOrganisationalUnitService organisationalUnitService;
	private IGeographicRegionService geographicRegionService;
	private IFlightService flightService;
	
	/**
	 * Attaches an Airport to a Store
	 * @param Airport airport
	 * @param Store store
	 */
	public void attachStore(IAirport airport, IOrganisationalUnit store){
		// Both sides of the link are set in memory before the store is persisted through the
		// organisational unit service.
		store.setAirport(airport);
		airport.addStore(store);
		this.organisationalUnitService.updateAirport(store);
		// TODO: Refactor this to remove dependency on organisationalUnitService ?
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.airport.IAirportService#createAirport()
	 */
	public IAirport createAirport(){
		// The concrete airport type is whatever ObjectFactory registers for IAirport.
		return (IAirport)ObjectFactory.getInstance().getInstance(IAirport.class);
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.airport.IAirportService#delete(com.cytelin.v21.star2.domain.airport.IAirport)
	 */
	public void delete(IAirport airport) throws AirportUsedInFlightException {
		// Any flight departing from or arriving at the airport's code blocks deletion, and nothing
		// is changed before the exception is thrown.
		Collection<IFlight> flights = flightService.findByDepartureOrDestination(airport.getCode());
		if (!flights.isEmpty()) throw new AirportUsedInFlightException();
		
		Collection<IOrganisationalUnit> stores = airport.getStores();
		// Each store is unlinked and its airport removed through the organisational unit service
		// before the airport record itself is deleted.
		for (IOrganisationalUnit store : stores){
			dettachStore(airport, store);
		}
		
		airportManager.delete(airport.getPrimaryKey());
	}
	
	/**
	 * Checked exception that carries no message or fields; its type alone signals that flights
	 * still use the airport.
	 */
	public static class AirportUsedInFlightException extends Exception {
		
	}
	/**
	 * Dettaches an Airport from a Store
	 * @param Airport airport
	 * @param Store store
	 */
	public void dettachStore(IAirport airport, IOrganisationalUnit store){
		// Only the airport side is cleared here; the store's airport reference is removed by the
		// organisational unit service.
		airport.removeStore(store);
		this.organisationalUnitService.deleteAirport(store);
		// TODO: Refactor this to remove dependency on organisationalUnitService ?
	}
	
	/**
	 * A null airport is skipped, so getAirport can pass its lookup result straight through.
	 */
	private void fillInCountry(IAirport airport) {
		if (airport != null) {
			IGeographicRegion region = airport.getRegion();
			// Special case for airports mapped to a country (region type 2)
			IGeographicRegion country = null;
			// A region of type 2 is used as the country directly; any other type asks the region
			// service for the parent of type 2.
			if (region.getType()==2) {
				country = region;
			} else {
				country = geographicRegionService.getParent(2, region.getPrimaryKey());
			}
			airport.setCountry(country);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.airport.IAirportService#findByCode(java.lang.String, int)
	 */
	public Collection<IAirport> findByCode(String code, int searchType) {
		Collection<IAirport> airports = airportManager.findByCode(code, searchType);
		// A null result from the manager is passed back as null and not turned into an empty
		// collection.
		if (airports == null) {
			return null;
		}
		
		for (IAirport airport : airports) {
			fillInCountry(airport);
		}
		
		return airports;
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.airport.IAirportService#getAirport(com.cytelin.v21.star2.inf.persistence.PrimaryKey)
	 */
	public IAirport getAirport(PrimaryKey key) {
		IAirport airport = airportManager.getAirport(key);
		fillInCountry(airport);
		return airport;
	}
	
	public IAirportManager getAirportManager() {
		return airportManager;
	}
	
	
	public IFlightService getFlightService() {
		return flightService;
	}
	
	public IGeographicRegionService getGeographicRegionService() {
		return geographicRegionService;
	}
	
	public IOrganisationalUnitService getOrganisationalUnitService() {
		return organisationalUnitService;
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.airport.IAirportService#save(com.cytelin.v21.star2.domain.airport.IAirport)
	 */
	public void save(IAirport airport){
		// save and update both delegate to the manager's save.
		airportManager.save(airport);
	}
	
	/**
	 * @param airportManager the airportManager to set
	 */
	public void setAirportManager(IAirportManager airportManager) {
		this.airportManager = airportManager;
	}
	
	/**
	 * @param flightService the flightService to set
	 */
	public void setFlightService(IFlightService flightService) {
		this.flightService = flightService;
	}
	
	/**
	 * @param geographicRegionService the geographicRegionService to set
	 */
	public void setGeographicRegionService(
			IGeographicRegionService geographicRegionService) {
		this.geographicRegionService = geographicRegionService;
	}
	
	/**
	 * @param organisationalUnitService the organisationalUnitService to set
	 */
	public void setOrganisationalUnitService(
			IOrganisationalUnitService organisationalUnitService) {
		this.organisationalUnitService = organisationalUnitService;
	}
	
	public void update(IAirport airport){
		airportManager.save(airport);
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.airport.IAirportService#deleteWithFlightCodes(java.lang.String)
	 */
	public void deleteWithFlightCodes(String code){

		// Flights that depart from or arrive at the code are deleted first, without the check that
		// delete applies.
		Collection<IFlight> flights = flightService.findByDepartureOrDestination(code);
		for(IFlight flight : flights) {
			flightService.delete(flight.getPrimaryKey());
		}
		
		// Airports are found with search type 0 and deleted directly, without detaching their
		// stores or filling in the country.
		Collection<IAirport> airports = airportManager.findByCode(code, 0);
		for (IAirport airport : airports){
			airportManager.delete(airport.getPrimaryKey());
		}
		
	}
	

}
