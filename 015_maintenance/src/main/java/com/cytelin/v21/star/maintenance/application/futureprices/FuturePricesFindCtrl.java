package com.cytelin.v21.star.maintenance.application.futureprices;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.FuturePricesHelper;
import com.cytelin.v21.star.maintenance.service.price.IPriceControlService;
import com.cytelin.v21.star.maintenance.service.price.PriceControlServiceHome;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This will get all Future Prices batches meeting certain find
 * criteria (Effective Date Range: From date to date, Batch Description)
 */

public final class FuturePricesFindCtrl extends BaseFindCtrl
{

    /**
     *
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    @Override
    public ActionForward process(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Throwable
    {
        log.debug("In process()");

        // Both dates are optional, but if one is given the other must be too, and To may not be
        // before From. All date errors are reported together before any search runs.
        ActionErrors errors = new ActionErrors();
        FuturePricesFindView view = (FuturePricesFindView) form;

        if (log.isDebugEnabled())
            log.debug("FuturePricesFindView:-\n" + view);

        Date fromDate = null;
        Date toDate = null;

        // Check the search dates
        if (!StringUtils.isEmpty(view.getDateFrom()))
            try
            {
                // An unparseable date is reported and left null, so it also trips the one-date
                // check below.
                fromDate = Dates.parseDateOnly(request,view.getDateFrom());
            }
            catch(ParseException e)
            {
                log.error(e);
                error(errors,"dateFrom","errors.date","Date From");
            }

        if (!StringUtils.isEmpty(view.getDateTo()))
            try
            {
                toDate = Dates.parseDateOnly(request,view.getDateTo());
            }
            catch(ParseException e)
            {
                log.error(e);
                error(errors,"dateTo","errors.date","Date To");
            }

        if ((fromDate == null && toDate != null)
         || (fromDate != null && toDate == null))
        {
               log.error("If one date is provided then both must be provided");
               error(errors,"bothDates","futurePrices.error.ifOneDateNeedBothDates");
        }

        // Date.before is strict, so From and To on the same day pass.
        if ((fromDate != null && toDate != null)
         && toDate.before(fromDate))
        {
            log.error("'To' date cannot be before 'From' date");
            error(errors,"dateRange","futurePrices.error.findDateRange");
        }

        if (!errors.isEmpty())
        {
            log.debug("Validation errors found, returning to input page...");
            saveErrors(request, errors);
            return mapping.getInputForward();
        }

        // getRecordBlock ignores the start record and block size passed here and returns every
        // match.
        RecordBlock recordBlock = getRecordBlock(view, request,1,-1);

        // A null block is shown as an empty result list rather than an error.
        if (recordBlock == null)
            view.setDisplayers(new ArrayList());
        else
            view.setDisplayers(FuturePricesHelper.createFindDisplayers(recordBlock.getRecords()));


       return findForward(mapping,"Success");
    }
    /**
     * From the criteria provided within the find screen, this retrieves the
     * matching records to be added to the view for display. startRecord and
     * blockSize are not used; all matching records are returned.
     *
     * @param view the view for the requesting page, to get the form data from
     * @param startRecord the record number to start the record block at
     * @return a RecordBlock containing the matching records
     * @exception BOException
     * @exception RemoteException
     */
    protected RecordBlock getRecordBlock(BaseFindView view,
                                         HttpServletRequest request,
                                         int startRecord,
                                         int blockSize)
        throws BOException, RemoteException
    {
        log.debug("In getRecordBlock()");

        FuturePricesFindView findView = (FuturePricesFindView) view;
        IPriceControlService service = PriceControlServiceHome.create();

        String searchBatchDesc      = findView.getSearch();
        // No match type chosen (FuturePricesCtrl clears the selection) is the service's default,
        // begins with.
        int searchType              = StringUtils.isEmpty(findView.getSelection()) ? 1 : new Integer(findView.getSelection()).intValue();
        int dateMatchType           = new Integer(findView.getDateSelection()).intValue();
        DateOnly searchDateFrom     = null;
        DateOnly searchDateTo       = null;

        // process has already rejected unparseable dates. If the From parse throws, both dates
        // stay null; if only the To parse throws, From is kept and To stays null.
        try
        {
            searchDateFrom  = Dates.parseDateOnly(request,findView.getDateFrom());
            searchDateTo    = Dates.parseDateOnly(request,findView.getDateTo());
        }
        catch(ParseException e){}

        RecordBlock recordBlock = service.futurePricesSearch(searchBatchDesc,searchType,
                                                                  searchDateFrom,searchDateTo,
																	dateMatchType);
        return recordBlock;
    }
}
