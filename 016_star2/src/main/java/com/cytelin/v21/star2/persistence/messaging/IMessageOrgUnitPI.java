/*
 * Adds the linked organisational unit and the acting user, as persistence-aware references, to the
 * actioned-on date.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.user.IUserPI;

public interface IMessageOrgUnitPI extends IPersistenceInfo, IMessageOrgUnitDTO {

    void setOrgUnit(final IOrganisationalUnitPI orgUnit);

    IOrganisationalUnitPI getOrgUnit();

    /**
     * Pairs with getActionedOn: this gives who actioned the link, and that gives when.
     */
    IUserPI getActionedBy();

    void setActionedBy(final IUserPI actionedBy);

}
