/*
 * Gates a step on suspended transactions. It works out a company code for the logged-in user and
 * asks the suspended transaction service for records matching that code, the user's own org unit
 * and the current time. It routes to "Failure" if any records come back and to "Success" if none
 * do, and it stores nothing.
 */
package com.cytelin.v21.star.maintenance.application.jobcontrol;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.transaction.ISuspendedTransactionService;
import com.cytelin.v21.star.maintenance.service.transaction.SuspendedTransactionServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Ctrl to access suspend transactions service and return success forward if no suspend transactions or failure
 * forward otherwise.
 */
public class CheckSuspendedTransactionsCtrl extends BaseCtrl
{

    /*
        (non-Javadoc)
        @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
    */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        // Determine company org unit
        final OrganisationalUnitDTO companyDTO = getUserContainer(request).getCompanyOrgUnit();
        // Declared final with no value, so each branch below must assign it exactly once.
        final String companyCode;

        if (companyDTO != null)
        {
            companyCode = getUserContainer(request).getCompanyOrgUnit().getCode();
        }
        else
        {
            // When the user has no company org unit, the system client org unit's code is used as
            // the company code instead.
            companyCode = getUserContainer(request).getSystemClientOrgUnit().getCode();
        }

        final String userOrgUnitCode = getUserContainer(request).getOrgUnit().getCode();

        final ISuspendedTransactionService service = SuspendedTransactionServiceHome.create();
        // The date is taken at call time, and the four trailing integers are fixed arguments
        // passed unchanged on every call.
        final RecordBlock block = service.findByDateStateTypeAndStore(companyCode, userOrgUnitCode, new Date(), 1, 3, 1, -1);

        // Any non-empty block fails the check: a size of 2 goes to Failure, while 0 falls through
        // to Success.
        if (block.getSize() > 0)
        {
            if (log.isInfoEnabled())
                log.info("Suspended Transactions exist, returning fail forward");
            return findForward(mapping, "Failure");

        }

        // The info-level check skips building the log message when that level is off.
        if (log.isInfoEnabled())
            log.info("No Suspended Transactions exist, returning success forward");

        return findForward(mapping, "Success");
    }
}
