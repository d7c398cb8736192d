/*
 * Combines the persistence-info contract with the session-media data view, and adds write access
 * to the name, display text and organisational unit so persistence code can populate records.
 */
package com.cytelin.v21.star2.persistence.monetarysession.media;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.persistence.monetarysession.ISessionMediaDTO;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitDTO;

public interface ISessionMediaPI extends IPersistenceInfo, ISessionMediaDTO {

    void setName(String name);

    void setDisplayText(String displayText);

    void setOrgUnit(IOrganisationalUnitDTO orgUnit);

    public IOrganisationalUnitDTO getOrgUnit();
}
