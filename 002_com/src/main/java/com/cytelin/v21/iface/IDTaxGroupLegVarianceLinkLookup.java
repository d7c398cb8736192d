package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up tax group leg variance link rows of the corporate database.
 */
public interface IDTaxGroupLegVarianceLinkLookup extends ISupport
{
    public IDTaxGroupLegVarianceLink fetchEmpty();

    public IDTaxGroupLegVarianceLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDTaxGroupLegVarianceLink record) throws PosException;

    public void insert(IDTaxGroupLegVarianceLink record) throws PosException;
}
