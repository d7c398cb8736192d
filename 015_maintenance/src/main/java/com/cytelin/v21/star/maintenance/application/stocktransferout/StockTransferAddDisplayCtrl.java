/*
 * Prepares the stock transfer out form for display, either as a blank new transfer or filled from
 * an existing one. The process method works out a transfer number from the request or from a saved
 * dispatch note. It records in the session whether the products tab bar is enabled and hands
 * loading to StockTransferHelper.populateView. It then rebuilds the reason and status lists on
 * every pass and defaults the status before forwarding to "Success".
 */
package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.reason.IReasonType;
import com.cytelin.v21.star.domain.reason.Reason;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StockTransferHelper;
import com.cytelin.v21.star.maintenance.service.reason.ReasonServiceHome;
import com.cytelin.v21.star.maintenance.service.reason.ReasonTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.MessageResources;

public class StockTransferAddDisplayCtrl extends BaseCtrl {

    // Logger
    private static ILog log = LogFactory.getLog(StockTransferAddDisplayCtrl.class);

    @Override
    protected ActionForward process(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        // Get form from request to work with.
        StockTransferOutView view = (StockTransferOutView)form;
        // Get the Message Resources
        MessageResources resources = getResources(request);
        String stockTransferNumber = null;

        Date now = new Date(System.currentTimeMillis());

        // If we have already selected an stockTransfer from the freeview then go back to input form
        if (request.getParameter("orgUnitCode") != null) {
            view.setOrgUnit(request.getParameter("orgUnitCode"));
            return mapping.getInputForward();
        }

        // Good place to clear the pop-up field
        view.setPopup("");

        // Check for stockTransferNumber request parameter.  if it exists then the stockTransfer was selected from the results.
        if (request.getParameter("stockTransferNumber") != null) {
            stockTransferNumber = request.getParameter("stockTransferNumber");
        }

        // The tab bar flag is decided before the dispatch note fallback below. It is set only when
        // the request parameter or the view's own transfer number is present, never by a saved
        // dispatch note alone.
        if (stockTransferNumber == null &&
                (view.getTransferNumber() == null ||
                        view.getTransferNumber().equals(""))) {
            SessionObject.remove("enableProductsTabBar", request);
        } else {
            // OK, we know that there is a stockTransferNumber
            SessionObject.store("enableProductsTabBar", "true", request);
        }

        // Check to see if DispatchNote has been previously saved
        if(stockTransferNumber == null
                && view.getDispatchNote() != null
                && view.getDispatchNote().getPrimaryKey() != null) {
            // Reached only when no stockTransferNumber parameter came in and the view's dispatch
            // note already has a primary key.
            stockTransferNumber = view.getDispatchNote().getNumber();
        }

        //If this is the first time through then we need to set the view's convenience fields.
        if (view.getStoreOu() == null) {
            // A null store org unit marks the first pass for this view; later passes keep the
            // convenience fields already set.
            StockTransferHelper.setConvenienceFields(view, request, resources);
        }

        // The literal strings "undefined" and "null" count as no number. Example: a parameter
        // value of "undefined" takes this branch, so the view is stamped with the current time as
        // a new transfer instead of being loaded.
        if (stockTransferNumber == null || stockTransferNumber.equalsIgnoreCase("") ||
                stockTransferNumber.equalsIgnoreCase("undefined") || stockTransferNumber.equals("null")) {
            view.setDateCreated(now);
        } else {
            view.setAvaliableDispatchNoteStatusList(new ArrayList());
            StockTransferHelper.populateView(view, stockTransferNumber);
        }

        // Look up the other lists needed in the view.
        view.setReasonList(populateReasonDropdownList(view));
        view.setStatusList(StockTransferHelper.populateDispatchNoteStatusDropdownList(view.getCompanyBE(), -1 , false));

        // Rebuilt on every pass, replacing whatever populateView left. It holds three entries, for
        // the codes fetched with 70202, 70203 and 70204 in that order, plus a fourth for 70205
        // when the view is read-only. Each entry shows the description and submits the code.
        view.setAvaliableDispatchNoteStatusList(new ArrayList());
        IValidationCode inPrepVc = ValidationCodeServiceHome.create().getValidationCodeByConstant(702, view.getCompanyBE(), 70202);
        IValidationCode approvedVc = ValidationCodeServiceHome.create().getValidationCodeByConstant(702, view.getCompanyBE(), 70203);
        IValidationCode awaitingApprovalVc = ValidationCodeServiceHome.create().getValidationCodeByConstant(702, view.getCompanyBE(), 70204);

        view.getAvaliableDispatchNoteStatusList().add(new LabelValueBean(inPrepVc.getDescription(), inPrepVc.getCode()));
        view.getAvaliableDispatchNoteStatusList().add(new LabelValueBean(approvedVc.getDescription(), approvedVc.getCode()));
        view.getAvaliableDispatchNoteStatusList().add(new LabelValueBean(awaitingApprovalVc.getDescription(), awaitingApprovalVc.getCode()));

        if (view.isReadOnlyMode()) {
            IValidationCode readOnlyVc = ValidationCodeServiceHome.create().getValidationCodeByConstant(702, view.getCompanyBE(), 70205);
            view.getAvaliableDispatchNoteStatusList().add(new LabelValueBean(readOnlyVc.getDescription(), readOnlyVc.getCode()));
        }

        // Check in case the status has not been defaulted.
        if (view.getStatus() == null) {
            view.setStatus(inPrepVc.getCode());
        }

        // Check in case it still has not been defaulted.
        if(view.getDispatchNote() == null) {
            IValidationCode dispatchNoteStatus = ValidationCodeServiceHome.create().getValidationCodeByConstant(702, view.getCompanyBE(), 70202);
            if(dispatchNoteStatus == null) {
                throw new BOException("Could not load validation code: SchemaConstants.VALC_DISPATCH_NOTE_STATUS_IN_PREP");
            }
            view.setStatus(dispatchNoteStatus.getCode());
        }

        return findForward(mapping, "Success");

    }

    /**
     * Builds one description/code pair per reason of reason type 28 for the view's store, in
     * record block order. An unknown reason type throws a BOException, while a null or empty
     * record block yields an empty list rather than null.
     */
    public static Collection populateReasonDropdownList(StockTransferOutView view)
            throws BOException, RemoteException
    {
        ArrayList labelValues = new ArrayList();
        IReasonType reasonType = ReasonTypeServiceHome.create().findByType(String.valueOf(28));
        if(reasonType == null) {
            throw new BOException("Could not load reason type: 28");
        } else {
            RecordBlock reasonRB = ReasonServiceHome.create().fetchByReasonType(view.getStoreBE(), reasonType);
            if(reasonRB != null && reasonRB.getSize() > 0) {
                Reason reason = null;
                for(Iterator reasonIt = reasonRB.getRecords().iterator(); reasonIt.hasNext();) {
                    reason = (Reason)reasonIt.next();
                    labelValues.add(new LabelValueBean(reason.getDescription(), reason.getCode()));
                }
            }
        }
        return labelValues;
    }

}
