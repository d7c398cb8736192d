package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up organisational unit type rows of the corporate database.
 */
public interface IDOrganisationalUnitTypeLookup extends ISupport
{
    public IDOrganisationalUnitType[] fetchById(BigDecimal id) throws PosException;

    public IDOrganisationalUnitType[] fetchQuery(QQuery query) throws PosException;
}
