/*
 * Drives the stock transfer find page: it either resets the view and forwards to "Add", or
 * searches dispatch notes and fills the view's list with one displayer per hit. A filled transfer
 * number bypasses all other criteria and fetches that single note. Otherwise the from and to dates
 * are checked against today and each other, and any error sends the user back to the input page.
 * The dates then become a created or dispatched range according to the date selection, and with
 * the search text, an optional status and the selection number they feed fetchAllDispatchNotes.
 * The two private helpers turn date text into range bounds, using fixed extremes for blank text.
 */
package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dispatch.DispatchNoteManagerHome;
import com.cytelin.v21.star.domain.dispatch.IDispatchNote;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StockTransferHelper;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class StockTransferFindCtrl extends BaseFindCtrl {
    /**
     * Finds the stock transfers matching the search criteria of the view.
     *
     * @param mapping This is a Struts ActionMapping class containing all the configuration information about
     * this URI path.
     * @param form This is a Struts ActionForm class containing all the request fields and validation logic.
     * @param request This is a standard HttpServletrequest
     * @param response This is a standard HttpServletResponse
     *
     * @return <code>ActionForward</code>
     * @throws Throwable
     */
    @Override
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response)
            throws Throwable {

        StockTransferOutFindView view = (StockTransferOutFindView)form;

        if(view.isAddPressed()) {
            // First, reset the view as it could hold previous details.
            view.resetView();
            return findForward(mapping, "Add");
        } else {
            ActionErrors errors = new ActionErrors();
            Collection displayers = new ArrayList();
            MessageResources messageResources = getResources(request);

            // Check if the transfer number was specified and return that document:
            if(!GenericValidator.isBlankOrNull(view.getTransferNo())) {
                // Ignore the search radio value and retrieve the document by transfer number
                IDispatchNote dispatchNote = DispatchNoteManagerHome.create().findByDispatchNoteNumber(view.getTransferNo());

                // An unknown number is not an error: the list stays empty and the Success forward
                // is still taken.
                if(dispatchNote != null) {
                    displayers.add(StockTransferHelper.createFindDisplayer(dispatchNote));
                }
            }
            else { // We have received blank search value, validate Date or Number and if ok then search for records by date

                // Validate from/to date if not null:
                if(view.getFromDate() != null && view.getFromDate().trim().length() > 0) {
                    try
                    {
                        // The from date is rejected only when it falls after the start of today; a
                        // value equal to today's start passes.
                        if(getFormattedFromDate(request, view.getFromDate()).after(Dates.setStartOfDay(Dates.now())))
                        {
                            errors.add("fromDate", new ActionError("errors.date.uptoToday", messageResources.getMessage("report.stock.goodsreceived.dateFrom")));
                        }
                    }
                    catch(ParseException e)
                    {
                        log.error(e);
                        // Unparseable text becomes an errors.invalidDate error on the fromDate
                        // field instead of propagating.
                        errors.add("fromDate", new ActionError("errors.invalidDate", messageResources.getMessage("report.stock.goodsreceived.dateFrom")));
                    }
                }

                boolean dateinFuture = false;
                if(view.getToDate() != null && view.getToDate().trim().length() > 0) {
                    try
                    {
                        // The to date runs to the end of its day and is compared with the end of
                        // today, so today passes and tomorrow fails. A failing to date sets
                        // dateinFuture, which skips the range check below so it does not also
                        // raise an error on fromDate.
                        if(getFormattedToDate(request, view.getToDate()).after(Dates.setEndOfDay(Dates.now())))
                        {
                            errors.add("toDate", new ActionError("errors.date.uptoToday", messageResources.getMessage("report.stock.goodsreceived.dateTo")));
                            dateinFuture = true;
                        }
                    }
                    catch(ParseException e)
                    {
                        log.error(e);
                        errors.add("toDate", new ActionError("errors.invalidDate", messageResources.getMessage("report.stock.goodsreceived.dateTo")));
                    }
                }

                // From and to date make sure to date is more than from!
                if ((view.getFromDate() != null && view.getFromDate().trim().length() > 0) &&
                    (view.getToDate() != null && view.getToDate().trim().length() > 0) &&
                    !dateinFuture) {
                    try
                    {
                        // Both dates are parsed again for this check. Example: from day 10 and to
                        // day 9 gives errors.range.date on fromDate, while equal days pass because
                        // the to date runs to the end of its day.
                        if(getFormattedFromDate(request, view.getFromDate()).after(getFormattedToDate(request, view.getToDate())))
                        {
                            errors.add("fromDate", new ActionError("errors.range.date", messageResources.getMessage("stockTransferOut.find.dateFrom")));
                        }
                    }
                    catch(ParseException e)
                    {
                        log.error(e);
                        errors.add("fromDate", new ActionError("errors.invalidDate", messageResources.getMessage("stockTransferOut.find.dateTo")));
                    }
                }

                // Go back to the input page if any date is invalid.
                if(!errors.isEmpty()) {
                    // Errors are saved for the input page to display, and no search runs.
                    saveErrors(request, errors);
                    return mapping.getInputForward();
                }

                Date createdFromDate = null;
                Date createdToDate = null;
                Date dispatchedFromDate = null;
                Date dispatchedToDate = null;

                if (!errors.isEmpty()) {
                    saveErrors(request, errors);
                    return mapping.getInputForward();
                }

                // Resolve the date range for the selected date type:
                if (!GenericValidator.isBlankOrNull(view.getFromDate()) || !GenericValidator.isBlankOrNull(view.getToDate())) {
                    // Selection "0" fills the created range and "1" the dispatched range; any
                    // other value leaves all four null even when dates were entered.
                    if(view.getDateSelection().equals("0")) // Create From and Create To
                    {
                        try
                        {
                            createdFromDate = getFormattedFromDate(request, view.getFromDate());
                        }
                        catch(ParseException e)
                        {
                            log.error(e);
                            errors.add("fromDate", new ActionError("errors.invalidDate", messageResources.getMessage("report.stock.goodsreceived.dateFrom")));
                        }

                        try{
                            createdToDate  = getFormattedToDate(request, view.getToDate());
                        }
                        catch (ParseException e){
                            log.error(e);
                            errors.add("toDate", new ActionError("errors.invalidDate", messageResources.getMessage("report.stock.goodsreceived.dateTo")));
                        }
                    }
                    else if(view.getDateSelection().equals("1")) // Dispatch From and To
                    {
                        try
                        {
                            dispatchedFromDate = getFormattedFromDate(request, view.getFromDate());
                        }
                        catch(ParseException e)
                        {
                            log.error(e);
                            errors.add("fromDate", new ActionError("errors.invalidDate", messageResources.getMessage("report.stock.goodsreceived.dateFrom")));
                        }

                        try{
                            dispatchedToDate  = getFormattedToDate(request, view.getToDate());
                        }
                        catch (ParseException e){
                            log.error(e);
                            errors.add("toDate", new ActionError("errors.invalidDate", messageResources.getMessage("report.stock.goodsreceived.dateTo")));
                        }
                    }
                }

                // Search by status if one was selected, otherwise with a status of null:
                if(view.getSearchStatus() != null && !view.getSearchStatus().equals(""))  {
                    IValidationCodeService valService = ValidationCodeServiceHome.create();
                    // The selected status text is resolved to a validation code under constant 702
                    // for the company org unit. The fetch takes that code's primary key, not the
                    // text.
                    DeprecatedValidationCodeDTO valcDTO = valService.find(702, view.getCompanyOrgUnitBE().getPrimaryKey(), view.getSearchStatus());

                    String searchParam = null;
                    // Empty search text becomes null. Null search text stays null as well, because
                    // "".equalsIgnoreCase(null) is false.
                    if (!"".equalsIgnoreCase(view.getSearch())) {
                        searchParam = view.getSearch();
                    }

                    if (valcDTO != null) {
                        // getSelection must hold integer text, since Integer.parseInt throws
                        // NumberFormatException otherwise. A null record block adds nothing to the
                        // list.
                        RecordBlock rb = DispatchNoteManagerHome.create().fetchAllDispatchNotes(view.getStoreOrgUnitBE().getPrimaryKey(), null, Integer.parseInt(view.getSelection()), searchParam, valcDTO.getPrimaryKey(), createdFromDate, createdToDate, dispatchedFromDate, dispatchedToDate);
                        if(rb != null) {
                            displayers.addAll(StockTransferHelper.addRecordBlock(rb));
                        }
                    } else {
                        // A status that resolves to no validation code searches with a null status
                        // key, the same as selecting no status.
                        RecordBlock rb = DispatchNoteManagerHome.create().fetchAllDispatchNotes(view.getStoreOrgUnitBE().getPrimaryKey(), null, Integer.parseInt(view.getSelection()), searchParam, null, createdFromDate, createdToDate, dispatchedFromDate, dispatchedToDate);
                        if (rb != null) {
                            displayers.addAll(StockTransferHelper.addRecordBlock(rb));
                        }
                    }
                } else {
                    String searchParam = null;
                    if (!"".equalsIgnoreCase(view.getSearch())) {
                        searchParam = view.getSearch();
                    }

                    // No status selected, so the same fetch runs with a null status key.
                    RecordBlock rb = DispatchNoteManagerHome.create().fetchAllDispatchNotes(view.getStoreOrgUnitBE().getPrimaryKey(), null, Integer.parseInt(view.getSelection()), searchParam, null, createdFromDate, createdToDate, dispatchedFromDate, dispatchedToDate);
                    if (rb != null) {
                        displayers.addAll(StockTransferHelper.addRecordBlock(rb));
                    }
                }
            }
            // Replaces any earlier results, even with an empty list.
            view.setList(displayers);

            return findForward(mapping, "Success");
        }
    }

    /**
     * Always returns the shared empty block whatever the paging arguments are; process builds its
     * results itself and does not call this method.
     */
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord,
                                      int blockSize) throws BOException, RemoteException
    {
        return RecordBlock.EMPTY_BLOCK;
    }

    /**
     * Turns from-date text into the lower bound of a range. Blank or null text gives DateOnly(0L),
     * the epoch, so there is no lower limit. Other text is parsed by Dates.parseDateOnly with the
     * request, and a ParseException goes to the caller.
     */
    private Date getFormattedFromDate(HttpServletRequest request, String date)
            throws ParseException
    {
        if (date == null || date.trim().length() == 0)
        {
            return new DateOnly(0L);
        }
        Date startDate = new DateOnly(Dates.parseDateOnly(request, date).getTime());
        return startDate;
    }

    /**
     * Turns to-date text into the upper bound. Blank or null text gives DateOnly(Long.MAX_VALUE),
     * leaving the range open at the top. Other text is parsed and moved to the end of that day so
     * the whole final day is inside the range, and a ParseException goes to the caller.
     */
    private Date getFormattedToDate(HttpServletRequest request, String date)
            throws ParseException
    {
        if (date == null || date.trim().length() == 0)
        {
            return new DateOnly(Long.MAX_VALUE);
        }
        Date endDate = Dates.setEndOfDay(new DateOnly(Dates.parseDateOnly(request, date)));
        return endDate;
    }

}
