/*
 * Declares the remote contract for saving, deleting and looking up PersonOrgUnitLinkDTO records;
 * PersonOrgUnitLinkService implements it by forwarding to an IPersonOrgUnitLink domain object.
 */
package com.cytelin.v21.star.maintenance.service.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.person.PersonOrgUnitLinkDTO;

public interface IPersonOrgUnitLinkService {

    public void save(PersonOrgUnitLinkDTO dto) throws BOException,
            java.rmi.RemoteException;

    public void delete(PersonOrgUnitLinkDTO dto) throws BOException,
            java.rmi.RemoteException;

    public PersonOrgUnitLinkDTO findByPrimaryKey(PrimaryKey primaryKey)
            throws BOException, java.rmi.RemoteException;

    /**
     * Returns one RecordBlock for the given person id, starting at startRecord and sized by
     * blockSize.
     */
    public RecordBlock searchByPersonId(PrimaryKey personId, int startRecord,
            int blockSize) throws BOException, java.rmi.RemoteException;
}
