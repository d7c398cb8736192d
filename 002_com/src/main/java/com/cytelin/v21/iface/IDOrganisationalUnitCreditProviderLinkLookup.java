/*
 * Fetches, inserts and deletes links between org units and credit providers; it declares no update
 * and no single-row fetch, so in this interface rows are found through a QQuery.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up organisational unit credit provider link rows of the corporate database.
 */
public interface IDOrganisationalUnitCreditProviderLinkLookup extends ISupport
{
    public IDOrganisationalUnitCreditProviderLink fetchEmpty();

    public IDOrganisationalUnitCreditProviderLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDOrganisationalUnitCreditProviderLink record) throws PosException;

    public void insert(IDOrganisationalUnitCreditProviderLink record) throws PosException;
}
