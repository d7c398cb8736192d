package com.cytelin.v21.star.maintenance.service.availability;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.availability.IAvailability;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.availability.IAvailabilityDTO;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.rmi.RemoteException;

/**
 * Service interface for IAvailability
 */

public interface IAvailabilityService
{
	
	/**
	 * Save Availability record
	 * @param availability the availability to save
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void save(IAvailabilityDTO availability) throws BOException, RemoteException;
	
	/**
	 * Find IAvailability record by primary key
	 * @param primaryKey the primary key
	 * @return IAvailability
	 * @throws BOException
	 * @throws RemoteException
	 */
    public IAvailability findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;
	/**
	 * Get all availabilities to a person.
	 * @param personID	(Primary Key of the available person).
	 * @param orgUnit	(The organisational unit from where the available person is picked).
	 * @return Collection	of availabilities (It can be empty).
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock findAllByPersonAndOrgu(PrimaryKey personID, IPersistenceOrgUnit orgUnit) throws BOException, RemoteException;

	/**
	 * Gets all availability codes matching the given code
	 * @param code
	 * @return collection of availability codes (can be empty)
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock findByCode(String code) throws BOException, RemoteException;

}
