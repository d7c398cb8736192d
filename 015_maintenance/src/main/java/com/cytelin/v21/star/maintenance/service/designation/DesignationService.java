/*
 * Exposes designation maintenance for an organisational unit by forwarding every call, with its
 * arguments unchanged, to a manager from DesignationManagerHome.create(). A new manager is fetched
 * on each call, and its result or exception goes straight back to the caller. There is no logging,
 * catching or state here. Lookups return either a RecordBlock of designations or a single
 * IDesignationDTO. Writes cover the designation itself and its link to a person.
 */
package com.cytelin.v21.star.maintenance.service.designation;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.designation.DesignationManagerHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.designation.IDesignationDTO;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.rmi.RemoteException;

public class DesignationService extends BusinessObject implements IDesignationService {
	protected DesignationService() throws BOException, RemoteException {
	}

    /**
     * Both findAll methods return the manager's RecordBlock as it is. The ByCode variant also
     * passes the given code to the manager for the same unit.
     */
    public RecordBlock findAllDesignations(final IPersistenceOrgUnit orgUnit) throws BOException, RemoteException {
        return DesignationManagerHome.create().findAllDesignations(orgUnit);
    }

    public RecordBlock findAllDesignationsByCode(final IPersistenceOrgUnit orgUnit, final String code) throws BOException, RemoteException {
        return DesignationManagerHome.create().findAllDesignationsByCode(orgUnit, code);
    }

    public IDesignationDTO findDesignationByCode(final IPersistenceOrgUnit orgUnit,
            final String designationCode) throws BOException, RemoteException {
        return DesignationManagerHome.create().findDesignationByCode(orgUnit, designationCode);
    }

    public IDesignationDTO findDesignationByID(final IPersistenceOrgUnit orgUnit, final PrimaryKey designationID) throws BOException, RemoteException {
        return DesignationManagerHome.create().findDesignationByID(orgUnit, designationID);
    }

    public IDesignationDTO findDesignationByPerson(final IPersistenceOrgUnit orgUnit, final PrimaryKey personID) throws BOException, RemoteException {
        return DesignationManagerHome.create().findDesignationByPerson(orgUnit, personID);
    }

    public void save(final IDesignationDTO designation) throws BOException, RemoteException {
        DesignationManagerHome.create().save(designation);
    }

    /**
     * Adding and updating a designation-person link go through separate manager calls. The caller
     * must pick the right one, as this class does no check for an existing link.
     */
    public void addDesignationPersonLink(final IDesignationDTO designation, final PrimaryKey personID) throws BOException, RemoteException {
        DesignationManagerHome.create().addDesignationPersonLink(designation, personID);
    }

    public void updateDesignationPersonLink(final IDesignationDTO designation, final PrimaryKey personID) throws BOException, RemoteException {
        DesignationManagerHome.create().updateDesignationPersonLink(designation, personID);
    }
}
