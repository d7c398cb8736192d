/*
 * Display-tag row wrapper that renders a monetary session's status: code 1 shows "Active", code 2
 * shows "Inactive", and any other code falls back to the displayer's own status text.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.locationtrialbalance;

import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;

import org.displaytag.exception.ObjectLookupException;

public class LtbWrapper extends BaseWrapper
{
    public LtbWrapper()
    {
        super();
    }

    public String getStatus() throws ObjectLookupException
    {
        // Every row object must be a MonetarySessionDisplayer, or this cast fails.
        MonetarySessionDisplayer disp = (MonetarySessionDisplayer) getCurrentRowObject();
        if (disp.getSessionStatusCode() == 1)
            return "Active";
        else if ( disp.getSessionStatusCode() == 2)
            return "Inactive";
        else
            return disp.getSessionStatus();
    }
}
