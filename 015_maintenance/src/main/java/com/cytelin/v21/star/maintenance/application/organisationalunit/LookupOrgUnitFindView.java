/*
 * Carries the organisational unit type key that limits the lookup search, and the type DTO that
 * the display controller loads for that key, alongside the fields inherited from the base lookup
 * view.
 */
package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseLookupView;
import com.cytelin.v21.star.persistence.organisationalunittype.OrganisationalUnitTypeDTO;

/**
 * Organisational unit lookup find view
 */
public class LookupOrgUnitFindView extends BaseLookupView
{

    private String organisationalUnitTypeKey;
    /**
     * Stays null until the display controller sets it; the plain search and paging paths read only
     * the key.
     */
    private OrganisationalUnitTypeDTO organisationalUnitTypeDto;

    public String getOrganisationalUnitTypeKey()
    {
        return organisationalUnitTypeKey;
    }

    public void setOrganisationalUnitTypeKey(String organisationalUnitTypeKey)
    {
        this.organisationalUnitTypeKey = organisationalUnitTypeKey;
    }

    public OrganisationalUnitTypeDTO getOrganisationalUnitTypeDto()
    {
        return organisationalUnitTypeDto;
    }

    public void setOrganisationalUnitTypeDto(OrganisationalUnitTypeDTO organisationalUnitTypeDto)
    {
        this.organisationalUnitTypeDto = organisationalUnitTypeDto;
    }
}
