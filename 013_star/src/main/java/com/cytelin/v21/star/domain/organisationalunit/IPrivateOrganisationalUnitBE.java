/*
 * Exposes the backing OrganisationalUnitDTO, which OrganisationalUnitBE loads on first request.
 */
package com.cytelin.v21.star.domain.organisationalunit;

import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

public interface IPrivateOrganisationalUnitBE extends IOrganisationalUnitBE {
    OrganisationalUnitDTO getDto();
}
