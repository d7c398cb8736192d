/*
 * Prepares the goods return details page. It resets the view for a fresh add, loads the store and
 * company entities once per view, opens an existing return when a number is found, and fills the
 * reason, status and selectable dispatch note status dropdowns. The return number comes from the
 * request parameter or, failing that, from an already loaded dispatch note; with no number the
 * return is new and is dated now. The products tab bar flag in the session follows whether a
 * number is known, and an orgUnitCode parameter ends the request right after the store lookup.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.reason.IReasonType;
import com.cytelin.v21.star.domain.reason.Reason;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.GoodsReturnsHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.reason.ReasonServiceHome;
import com.cytelin.v21.star.maintenance.service.reason.ReasonTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.MessageResources;

public class GoodsReturnsAddDisplayCtrl extends BaseCtrl {

    private static ILog log = LogFactory.getLog(GoodsReturnsAddDisplayCtrl.class);

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        GoodsReturnsView view = (GoodsReturnsView) form;

        // The add button clears the view first, so a new return starts from a reset view.
        if ("true".equals(request.getParameter("addButton"))) {
            view.resetView();
        }

        MessageResources resources = getResources(request);
        String returnNumber = null;

        Date currentDate = new Date(System.currentTimeMillis());

        String SUPP_DISABLED = "1";

        // Store and company are fetched only while the view has no store, so they stay cached in
        // the view for later requests; the company is taken from the store.
        if (view.getStoreBE() == null) {
            HashMap orgUs = StrutsActionHelper.getStoreAndCompanyOrgu(request);
            view.setStoreBE(OrganisationalUnitServiceHome.create().fetchOrgUnitBE(((OrganisationalUnitDTO) orgUs.get("storeOu")).getPrimaryKey()));
            view.setCompanyBE(view.getStoreBE().getCompany());
        }

        // A change of organisational unit only records the new code and returns to the input page,
        // skipping the rest of the set-up.
        if (request.getParameter("orgUnitCode") != null) {
            view.setOrgUnit(request.getParameter("orgUnitCode"));
            return mapping.getInputForward();
        }

        view.setPopup("");

        if (request.getParameter("goodsReturnsNumber") != null) {
            returnNumber = request.getParameter("goodsReturnsNumber");
        }

        // Enables the Add/Print button on the GoodsReturns Details Tab
        if ((returnNumber == null) && (view.getReturnsNumber() == null || view.getReturnsNumber().equals(""))) {
            SessionObject.remove("enableProductsTabBar", request);
        } else {
            SessionObject.store("enableProductsTabBar", "true", request);
        }

        // Take the number of an already populated dispatch note
        if ((returnNumber == null) && (view.getDispatchNote() != null && view.getDispatchNote().getPrimaryKey() != null)) {
            returnNumber = view.getDispatchNote().getNumber();
        }

        // Convenience fields are set only while the view has no store organisational unit.
        if (view.getStoreOu() == null) {
            GoodsReturnsHelper.setConvenienceFields(view, request, resources);
        }

        // An empty string, "undefined" in any case, or exactly "null" count as no number, so the
        // view is treated as a new return and given the current time as its creation date.
        if (returnNumber == null || returnNumber.equalsIgnoreCase("") || returnNumber.equalsIgnoreCase("undefined") || returnNumber.equals("null")) {
            //new Goods Return Number 
            view.setDateCreated(currentDate);
        }//if opening an existing Goods Return
        else {
            //setting the status list to an empty list
            view.setAvaliableDispatchNoteStatusList(new ArrayList());

            // For an existing return the status list is emptied before the helper loads the return
            // into the view.
            GoodsReturnsHelper.populateView(view, returnNumber);
        }

        view.setReasonList(populateReasonDropdownList(view));

        // The status dropdown is built for the company when the view has one, falling back to the
        // store.
        if (null == view.getCompanyBE()) {
            view.setStatusList(GoodsReturnsHelper.populateDispatchNoteStatusDropdownList(view.getStoreBE(), -1, false));
        } else {
            view.setStatusList(GoodsReturnsHelper.populateDispatchNoteStatusDropdownList(view.getCompanyBE(), -1, false));
        }

        // The supplier selection is set to "1" on every request.
        view.setSupplierSelection(SUPP_DISABLED);

       // The selectable status list is rebuilt on each request, so entries from an earlier request
       // are not duplicated.
       view.setAvaliableDispatchNoteStatusList(new ArrayList());

        // Statuses selectable for a goods return dispatch note (validation code table 702)
        IValidationCode vcInPreparation = ValidationCodeServiceHome.create().getValidationCodeByConstant(702, view.getCompanyBE(), 70202);
        IValidationCode vcSaved = ValidationCodeServiceHome.create().getValidationCodeByConstant(702, view.getCompanyBE(), 70203);
        IValidationCode vcCancelled = ValidationCodeServiceHome.create().getValidationCodeByConstant(702, view.getCompanyBE(), 70204);
        // The three statuses are offered in this order; a read-only view gets a fourth one
        // appended after them.
        view.getAvaliableDispatchNoteStatusList().add(new LabelValueBean(vcInPreparation.getDescription(), vcInPreparation.getCode()));
        view.getAvaliableDispatchNoteStatusList().add(new LabelValueBean(vcSaved.getDescription(), vcSaved.getCode()));
        view.getAvaliableDispatchNoteStatusList().add(new LabelValueBean(vcCancelled.getDescription(), vcCancelled.getCode()));
        if (view.isReadOnlyMode()) {
            IValidationCode status = ValidationCodeServiceHome.create().getValidationCodeByConstant(702, view.getCompanyBE(), 70205);
            view.getAvaliableDispatchNoteStatusList().add(new LabelValueBean(status.getDescription(), status.getCode()));
        }

        // A view with no status defaults to the in-preparation code looked up above.
        if (view.getStatus() == null) {
            view.setStatus(vcInPreparation.getCode());
        }

        // Without a dispatch note, the status is set to the in-preparation code even if one was
        // set earlier; if that code cannot be loaded, a BOException is thrown.
        if (view.getDispatchNote() == null) {
            IValidationCode v = ValidationCodeServiceHome.create().getValidationCodeByConstant(702,
                    view.getCompanyBE(), 70202);
            if (v == null) {
                throw new BOException("Could not load validation code: SchemaConstants.VALC_DISPATCH_NOTE_STATUS_IN_PREP");
            }
            view.setStatus(v.getCode());
        }

        return findForward(mapping, "Success");
    }

    /**
     * Builds label/value pairs of description and code for every reason of type 30 in the view's
     * store. An unknown type raises BOException, and a null or empty record block gives an empty
     * list. The method is static and only reads the view's store.
     */
    public static Collection populateReasonDropdownList(GoodsReturnsView view) throws BOException, RemoteException {
        Collection returnCollection = new ArrayList();
        IReasonType reasonType = ReasonTypeServiceHome.create().findByType(String.valueOf(30));
        if (null == reasonType) {
            throw new BOException("Could not load reason type: 30");
        }
        RecordBlock recordBlock = ReasonServiceHome.create().fetchByReasonType(view.getStoreBE(), reasonType);
        if (recordBlock != null && recordBlock.getSize() > 0) {
            Iterator iterator = recordBlock.getRecords().iterator();
            Reason reason = null;
            while (iterator.hasNext()) {
                reason = (Reason) iterator.next();
                returnCollection.add(new LabelValueBean(reason.getDescription(), reason.getCode()));
            }
        }

        return returnCollection;
    }
}
