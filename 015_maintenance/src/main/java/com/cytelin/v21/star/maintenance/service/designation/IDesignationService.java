package com.cytelin.v21.star.maintenance.service.designation;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.designation.IDesignationDTO;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.rmi.RemoteException;

/**
 * Designation Service provides access to designation information for the V21 application.
 *
 */
public interface IDesignationService {
    /**
     * Finds and returns a specific designation by its unique code
     *
     * @param orgUnit The organisational unit the designation is within
     * @param designationCode The unique code for the designation
     * @return IDesignationDTO
     */
    IDesignationDTO findDesignationByCode(IPersistenceOrgUnit orgUnit, String designationCode) throws BOException, RemoteException;

    /**
     * Search for a specific designation
     *
     * @param orgUnit The organisational unit to search in
     * @param code The code to search for
     * @return RecordBlock of IDesignationDTO
     */
    RecordBlock findAllDesignationsByCode(IPersistenceOrgUnit orgUnit, String code) throws BOException, RemoteException;

    /**
     * Finds the designation using the primary key for that designation
     *
     * @param orgUnit The organisational unit the designation is within
     * @param designationID The primary key of the designation to find
     * @return IDesignationDTO
     */
    IDesignationDTO findDesignationByID(IPersistenceOrgUnit orgUnit, final PrimaryKey designationID) throws BOException, RemoteException;

    /**
     * Finds the designation for a particular person
     *
     * @param orgUnit The organisational unit the designation is within
     * @param personID The person to find the designation for
     * @return IDesignationDTO
     */
    IDesignationDTO findDesignationByPerson(IPersistenceOrgUnit orgUnit, final PrimaryKey personID) throws BOException, RemoteException;

    /**
     * Finds all designations for the specified organisational unit
     *
     * @param orgUnit The organisational unit to get all designations for
     * @return RecordBlock of IDesignationDTO
     */
    RecordBlock findAllDesignations(IPersistenceOrgUnit orgUnit) throws BOException, RemoteException;

    /**
     * Saves/Updates the designation data
     *
     * @param designation The designation to save / update
     */
    void save(IDesignationDTO designation) throws BOException, RemoteException;

    /**
     * Add a (pre-existing) designation link to a (pre-existing) person 
     * 
     * @param designation The designation to add to the person
     * @param personPK the persons primary key to add the designation to
     */
    void addDesignationPersonLink(IDesignationDTO designation, PrimaryKey personPK) throws BOException, RemoteException;

    /**
     * Update a (pre-existing) designation link to a (pre-existing) person 
     * 
     * @param designation The designation to add to the person
     * @param personPK the persons primary key to add the designation to
     */
    void updateDesignationPersonLink(IDesignationDTO designation, PrimaryKey personPK) throws BOException, RemoteException;
}
