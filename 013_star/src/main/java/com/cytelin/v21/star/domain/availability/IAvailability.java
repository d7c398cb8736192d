/*
 * Extends the availability data contract with access to the referenced organisational unit object;
 * AvailabilityBase supplies both methods, loading the unit lazily.
 */
package com.cytelin.v21.star.domain.availability;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.availability.IAvailabilityDTO;

public interface IAvailability extends IAvailabilityDTO {
    public IOrganisationalUnitBE getOrgUnit() throws BOException;
    public void setOrgUnit(IOrganisationalUnitBE org);
}
