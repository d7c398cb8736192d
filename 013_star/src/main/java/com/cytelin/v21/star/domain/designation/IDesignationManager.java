package com.cytelin.v21.star.domain.designation;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.designation.IDesignationDTO;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.rmi.RemoteException;

/**
 * 
 * IDesignationManager
 *
 */
public interface IDesignationManager extends IDataBusinessObject
{
	/**
	 * Gets Designation by Code
	 * 
	 * @param orgUnit
	 *            the organisational unit that owns the designation
	 * @param designationCode
	 *            the designation code to find by
	 * @return IDesignationDTO the designation object
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 * @throws RemoteException
	 *             Exception that all remote and session objects throw.
	 */
	public IDesignationDTO findDesignationByCode(IPersistenceOrgUnit orgUnit, String designationCode) throws BOException, RemoteException;

	/**
	 * Gets all Designations by Code
	 * 
	 * @param orgUnit
	 *            the organisational unit that owns the designation
	 * @param code
	 *            the designation code to find by
	 * @return RecordBlock the record block of designations
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 * @throws RemoteException
	 *             Exception that all remote and session objects throw.
	 */
	public RecordBlock findAllDesignationsByCode(IPersistenceOrgUnit orgUnit, String code) throws BOException, RemoteException;

	/**
	 * Gets Designation by ID
	 * 
	 * @param orgUnit
	 *            the organisational unit that owns the designation
	 * @param designationID
	 *            the designation ID to find by
	 * @return IDesignationDTO the designation object
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 * @throws RemoteException
	 *             Exception that all remote and session objects throw.
	 */
	public IDesignationDTO findDesignationByID(IPersistenceOrgUnit orgUnit, PrimaryKey designationID) throws BOException, RemoteException;

	/**
	 * Gets all Designations
	 * 
	 * @param orgUnit
	 *            the organisational unit that owns the designation
	 * @return RecordBlock the record block of designations
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 * @throws RemoteException
	 *             Exception that all remote and session objects throw.
	 */
	public RecordBlock findAllDesignations(IPersistenceOrgUnit orgUnit) throws BOException, RemoteException;

	/**
	 * Saves an Designation within the domain's persistence layer.
	 * 
	 * @param designation
	 *            the designation you wish to save
	 * @throws BOException
	 *             thrown if problems encountered saving the designation
	 * @throws RemoteException
	 *             Exception that all remote and session objects throw.
	 */
	public void save(IDesignationDTO designation) throws BOException, RemoteException;

	/**
	 * Returns a designation assigned to the passed person.
	 * 
	 * @param orgUnit
	 *            the organisational unit that owns the designation
	 * @param personID
	 *            the person key you want to fetch the designation for
	 * @return IDesignationDTO the designation assigned to the person or null if the person does not have one
	 * @throws BOException
	 *             thrown if problems encountered finding the designation
	 * @throws RemoteException
	 *             Exception that all remote and session objects throw.
	 */
	public IDesignationDTO findDesignationByPerson(IPersistenceOrgUnit orgUnit, PrimaryKey personID) throws BOException, RemoteException;

	/**
	 * Creates a new link between the the designation and person.
	 * 
	 * @param designation
	 *            the designation to link to the person
	 * @param personID
	 *            the person key you want to link to the designation
	 * @throws BOException
	 *             thrown if problems encountered creating the link
	 * @throws RemoteException
	 *             Exception that all remote and session objects throw.
	 */
	public void addDesignationPersonLink(IDesignationDTO designation, PrimaryKey personID) throws BOException, RemoteException;

	/**
	 * Updates an existing link between the the designation and person.
	 * 
	 * @param designation
	 *            the designation to link to the person
	 * @param personID
	 *            the person key you want to link to the designation
	 * @throws BOException
	 *             thrown if problems encountered updating a link
	 * @throws RemoteException
	 *             Exception that all remote and session objects throw.
	 */
	public void updateDesignationPersonLink(IDesignationDTO designation, PrimaryKey personID) throws BOException, RemoteException;

}
