/*
 * Domain view of a cash session, adding lazily loaded events and the owning org unit to the DTO
 * fields.
 */
package com.cytelin.v21.star.domain.cashsession;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.persistence.cashsession.ICashSessionDTO;

import java.util.Collection;

public interface ICashSession extends ICashSessionDTO
{
    Collection getEvents() throws BOException;
    IOrganisationalUnitBE getOrgUnit();
}
