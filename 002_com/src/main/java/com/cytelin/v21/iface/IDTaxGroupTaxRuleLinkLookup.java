package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up tax group tax rule link rows of the corporate database.
 */
public interface IDTaxGroupTaxRuleLinkLookup extends ISupport
{
    public IDTaxGroupTaxRuleLink fetchEmpty();

    public IDTaxGroupTaxRuleLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDTaxGroupTaxRuleLink record) throws PosException;

    public void insert(IDTaxGroupTaxRuleLink record) throws PosException;
}
