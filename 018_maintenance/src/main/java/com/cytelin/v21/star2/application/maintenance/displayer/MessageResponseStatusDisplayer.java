package com.cytelin.v21.star2.application.maintenance.displayer;

import com.cytelin.v21.star2.application.common.displayer.BaseDisplayer;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.persistence.messaging.IMessageOrgUnitPI;

/**
 * Response status row for one store, keyed by the store code.
 */
public class MessageResponseStatusDisplayer extends BaseDisplayer
{
    IMessageOrgUnitPI messageOrgUnit;
    MessageDisplayer messageDisplayer;

    public MessageResponseStatusDisplayer(IMessageOrgUnitPI messageOrgUnit, MessageDisplayer messageDisplayer)
    {
        this.messageOrgUnit = messageOrgUnit;
        this.messageDisplayer = messageDisplayer;
    }

    public String getRowId()
    {
        return getStoreCode();
    }

    public String getStoreCode()
    {
        return messageOrgUnit.getOrgUnit().getCode();
    }

    public String getStoreName()
    {
        return messageOrgUnit.getOrgUnit().getName();
    }

    /**
     * Missing dates are shown as empty text rather than null.
     */
    public String getApprovedDate()
    {
        if (messageDisplayer.getDateApproved() == null)
            return "";

        return Dates.displayDateOnly(messageDisplayer.getDateApproved());
    }

    public String getActionedDate()
    {
        if (messageOrgUnit.getActionedOn() == null)
            return "";

        return Dates.displayDateOnly(messageOrgUnit.getActionedOn());
    }

    /**
     * A missing user is shown as empty text rather than null.
     */
    public String getActionedBy()
    {
        if (messageOrgUnit.getActionedBy() != null)
            return messageOrgUnit.getActionedBy().getUsername();

        return "";
    }
}
