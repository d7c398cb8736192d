/*
 * Adds an org-unit getter and setter to the session-event accessors, plus getEventMedia.
 * SessionEventDTO implements getEventMedia to turn payment media into signed session media.
 */
package com.cytelin.v21.star2.persistence.monetarysession.event;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.persistence.monetarysession.ISessionEventDTO;

import java.util.Collection;

public interface ISessionEventPI extends IPersistenceInfo,ISessionEventDTO {

    IOrganisationalUnit getOrgUnit();

	void setOrgUnit(IOrganisationalUnit orgUnit);
    
    public Collection getEventMedia(IOrganisationalUnit orgUnit,int direction, boolean isSafe);
}
