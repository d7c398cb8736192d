package com.cytelin.v21.star.domain.availability;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.availability.IAvailabilityDTO;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.rmi.RemoteException;

/**
 * Business object to provide functionality for the Availability entity
 *
 */
public interface IAvailabilityManager extends IDataBusinessObject {


    /**
     * Retrieves all availability's record blocks by person id and organisational unit
     *
     * @param personID persons id
     * @param orgUnit the org unit
     *
     * @return A <code>RecordBlock</code>
     *
     * @throws BOException If there is a problem.
     * @throws RemoteException <em>(declared only to align with Jack</em> interface).
     */
    public RecordBlock findAllByPersonAndOrgu(final PrimaryKey personID, final IPersistenceOrgUnit orgUnit)
            throws BOException, RemoteException;

    /**
     * Saves the availblity dto
     * @param availability
     * @throws BOException
     * @throws RemoteException
     */
    public void save(final IAvailabilityDTO availability) throws BOException, RemoteException;

    /**
     * Get availability item with the primary key passed in
     * @param primaryKey primary key of the avab record
     * @throws BOException
     * @throws RemoteException
     */
    public IAvailability findByKey(final PrimaryKey primaryKey) throws BOException, RemoteException;

    /**
     * Find all availability codes with matching code
     * @param code availability code to search for
     * @return RecordBlock containing availability codes that match
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findAvailabilityCodesByCode(final String code) throws BOException, RemoteException;
}
