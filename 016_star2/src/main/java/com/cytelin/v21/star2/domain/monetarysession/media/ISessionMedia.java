/*
 * Contract for one media line within a session. It exposes the linked payment medium, read and
 * replace access to its detail records, and get and set access to an organisational unit.
 */
package com.cytelin.v21.star2.domain.monetarysession.media;

import com.cytelin.v21.star2.domain.monetarysession.details.ISessionDetail;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.persistence.monetarysession.ISessionMediaDTO;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitDTO;

import java.util.Collection;

public interface ISessionMedia extends ISessionMediaDTO {

    public IPaymentMedia getPaymentMedia();

    public Collection<ISessionDetail> getSessionDetails();

    public void setSessionDetails(Collection sessionDetails);

    public void setOrgUnit(IOrganisationalUnitDTO orgUnit);

    public IOrganisationalUnitDTO getOrgUnit();
}
