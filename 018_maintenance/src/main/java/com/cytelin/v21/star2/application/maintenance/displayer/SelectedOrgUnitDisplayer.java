/*
 * Shows an organisational unit as one row, taking its id, code and name straight from the unit.
 */
package com.cytelin.v21.star2.application.maintenance.displayer;

import com.cytelin.v21.star2.application.common.displayer.BaseDisplayer;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;

public class SelectedOrgUnitDisplayer extends BaseDisplayer
{
    IOrganisationalUnit organisationalUnit;

    public SelectedOrgUnitDisplayer(IOrganisationalUnit organisationalUnit)
    {
        this.organisationalUnit = organisationalUnit;
    }

    public String getRowId()
    {
        // The unit is not checked for null, so each getter needs a non-null unit.
        return organisationalUnit.getId();
    }

    public String getCode()
    {
        return organisationalUnit.getCode();
    }

    public String getName()
    {
        return organisationalUnit.getName();
    }

    public IOrganisationalUnit getOrganisationalUnit()
    {
        return organisationalUnit;
    }
}
