package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.ICashSessionAware;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;

/**
 * Action class used to handle the 'pending pickup status' of a session. This action is used
 * to look up whether any pickup events are pending for Reconciliation of a particular working session, using
 * the monetary session displayer supplied to it. If there are pending pickups, it will redirect to the
 * 'pending pickup error' screen. Otherwise, it returns the success result.
 */
public class LookupPendingPickupStatusAction extends BaseSessionAction implements ICashSessionAware
{

    private String sessionID;
    private MonetarySessionDisplayer monetarySessionDisplayer;
    private boolean allowReconciliation;

    public String getSessionID()
    {
        return sessionID;
    }

    public void setSessionID(final String sessionID)
    {
        this.sessionID = sessionID;
    }


    /**
     * Method executed by the action class
     *
     * @return the pending pickup error result if there are pending pickups
     *         otherwise the success result
     */
    public String execute()
    {

        // Navigation buttons take priority. A next or previous press returns that result before
        // the pending pickup check runs.
        if (isNextButtonPressed()) {
          return "next";
        } else if (isPrevButtonPressed()) {
          return "previous";
        }

        if (!monetarySessionDisplayer.containsPendingPickups()) {
            return "success";
        }
        if (monetarySessionDisplayer.containsPendingPickups()) {
            // allowReconciliation is assigned only on this path. When no pickups are pending it
            // keeps its prior value, which is false on a new instance.
            allowReconciliation = monetarySessionDisplayer.isAllowPendingPickups();
            return  "pendingPickupError";
        } else {
           return  "success" ;
        }
    }

    /**
     * Must be set before execute runs. execute calls the displayer without a null check.
     */
    public void setCashSessionDisplayer(MonetarySessionDisplayer sessionDisplayer)
    {
        this.monetarySessionDisplayer = sessionDisplayer;
    }

    public boolean isAllowReconciliation() {
        return allowReconciliation;
    }

}
