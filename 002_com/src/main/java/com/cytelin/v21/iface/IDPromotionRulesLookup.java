/*
 * Declares data access for promotion rules rows, which have no fetch by id here. Rows come from
 * fetchEmpty or fetchQuery and go back through delete, update or insert.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up promotion rules rows of the corporate database.
 */
public interface IDPromotionRulesLookup extends ISupport
{
    public IDPromotionRules fetchEmpty();

    public IDPromotionRules[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDPromotionRules record) throws PosException;

    public void update(IDPromotionRules record) throws PosException;

    public void insert(IDPromotionRules record) throws PosException;
}
