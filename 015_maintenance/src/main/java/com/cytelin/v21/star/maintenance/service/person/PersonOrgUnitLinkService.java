/*
 * Implements IPersonOrgUnitLinkService by obtaining an IPersonOrgUnitLink from
 * PersonOrgUnitLinkHome.create() on each call and forwarding the arguments to it. No method
 * catches anything, so BOException and RemoteException reach the caller unlogged and unwrapped.
 * Only delete and searchByPersonId write debug output, and the class holds no state of its own.
 */
package com.cytelin.v21.star.maintenance.service.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.person.IPersonOrgUnitLink;
import com.cytelin.v21.star.domain.person.PersonOrgUnitLinkHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.person.PersonOrgUnitLinkDTO;

import java.util.Iterator;

public class PersonOrgUnitLinkService extends BusinessObject implements
        IPersonOrgUnitLinkService {

    protected PersonOrgUnitLinkService() throws BOException,
            java.rmi.RemoteException {
        super();
    }

    public void save(PersonOrgUnitLinkDTO personOrgUnitLinkDTO)
            throws BOException, java.rmi.RemoteException {
        IPersonOrgUnitLink personOrgUnitLink = PersonOrgUnitLinkHome.create();

        personOrgUnitLink.save(personOrgUnitLinkDTO);
    }

    public void delete(PersonOrgUnitLinkDTO personOrgUnitLinkDTO)
            throws BOException, java.rmi.RemoteException {
        if (log.isDebugEnabled()) {
            log.debug("PersonOrgUnitLinkService.delete dto="
                    + personOrgUnitLinkDTO);
        }
        IPersonOrgUnitLink personOrgUnitLink = PersonOrgUnitLinkHome.create();
        personOrgUnitLink.delete(personOrgUnitLinkDTO);
    }

    public RecordBlock searchByPersonId(PrimaryKey personId, int startRecord,
            int blockSize) throws BOException, java.rmi.RemoteException {
        // The debug block below dereferences collection, so it needs a non-null RecordBlock from
        // the domain search whenever debug logging is on; with debug off, the result is returned
        // as is.
        RecordBlock collection = null;

        IPersonOrgUnitLink personOrgUnitLink = PersonOrgUnitLinkHome.create();
        collection = personOrgUnitLink.searchByPersonId(personId, startRecord,
                blockSize);

        if (log.isDebugEnabled()) {
            log.debug("personId=" + personId + " collection="
                    + collection.getSize());
            // Each record is cast to PersonOrgUnitLinkDTO only for this logging, and only when
            // debug is enabled.
            Iterator i = collection.getRecords().iterator();
            while (i.hasNext()) {
                PersonOrgUnitLinkDTO dto = (PersonOrgUnitLinkDTO) i.next();
                log.debug("dto=" + dto);
            }
        }
        return collection;
    }

    public PersonOrgUnitLinkDTO findByPrimaryKey(PrimaryKey primaryKey)
            throws BOException, java.rmi.RemoteException {
        IPersonOrgUnitLink personOrgUnitLink = PersonOrgUnitLinkHome.create();
        // A null result passes the cast and is returned as null.
        PersonOrgUnitLinkDTO personOrgUnitLinkDTO = (PersonOrgUnitLinkDTO) personOrgUnitLink
                .findByPrimaryKey(primaryKey);
        return personOrgUnitLinkDTO;
    }
}
