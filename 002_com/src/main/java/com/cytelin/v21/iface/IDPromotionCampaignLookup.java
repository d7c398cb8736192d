/*
 * Declares operations on promotion campaign records: fetchEmpty takes no argument and returns one
 * record, fetchQuery returns matches for a QQuery, and insert adds one, both throwing
 * PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up promotion campaign rows of the corporate database.
 */
public interface IDPromotionCampaignLookup extends ISupport
{
    public IDPromotionCampaign fetchEmpty();

    public IDPromotionCampaign[] fetchQuery(QQuery query) throws PosException;

    public void insert(IDPromotionCampaign record) throws PosException;
}
