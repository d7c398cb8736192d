package com.cytelin.v21.star.maintenance.service.availability;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.availability.AvailabilityManagerHome;
import com.cytelin.v21.star.domain.availability.IAvailability;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.availability.IAvailabilityDTO;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.rmi.RemoteException;

/**
 * Business object for IAvailability
 */

public class AvailabilityService implements IAvailabilityService
{
	/**
	 * Get all availabilities to a person.
	 * @param personID (Primary Key of the available person).
	 * @param orgUnit (The organisational unit from where the available person is picked).
	 * @return collection of IAvailability	(It can be empty).
	 * @throws BOException.
	 * @throws RemoteException.
	 */
	public RecordBlock findAllByPersonAndOrgu(PrimaryKey personID, IPersistenceOrgUnit orgUnit) throws BOException, RemoteException
	{
		// A new manager is obtained from AvailabilityManagerHome.create() on every call, and no
		// instance is kept on this service between calls.
		return AvailabilityManagerHome.create().findAllByPersonAndOrgu(personID, orgUnit);
	}

	/**
	 * Find IAvailability record by primary key
	 * @param primaryKey the primary key
	 * @return IAvailability
	 * @throws BOException
	 * @throws RemoteException
	 */
    public IAvailability findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException
    {
		return AvailabilityManagerHome.create().findByKey(primaryKey);
    }
    /**
     * The DTO is passed through unchanged. BOException and RemoteException reach the caller
     * without being logged or wrapped.
     */
    public void save(IAvailabilityDTO availability) throws BOException, RemoteException
    {
		AvailabilityManagerHome.create().save(availability);
    }
	/**
	 * Gets all availability codes matching the given code
	 * @param code
	 * @return collection of availability codes (can be empty)
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock findByCode(String code) throws BOException, RemoteException
	{
		// findByCode maps to the manager's findAvailabilityCodesByCode. The two names differ, so
		// search for both when tracing callers.
		return AvailabilityManagerHome.create().findAvailabilityCodesByCode(code);
	}
}
