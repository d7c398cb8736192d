/*
 * Drives the media tab of a payment group around a PaymentGroupData kept in the session under
 * PAYMENT_GROUP. process creates an empty group for the user's current org unit when none is
 * stored, then acts on the clicked button: save or delete through the service, go back, or pass to
 * BaseFindCtrl.process. getRecordBlock filters the media links already held in that session group
 * by name. It also keeps the last search text and match mode in the session, so a request that
 * brings no search text repeats the previous one.
 */
package com.cytelin.v21.star.maintenance.application.paymentgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.paymentgroup.PaymentGroupServiceHome;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupDTO;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupDTOHome;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupData;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Basic controller which handles a search for records.
 * Retrieves the search criteria, executes it,
 * retrieves the first block of results and forwards control to the appropriate display screen.
 */
public class PaymentGroupMediaFindCtrl extends BaseFindCtrl
{
    // BaseFindCtrl overrides ----------------------------------------------------------------------

    /**
     * Transaction management and business logic invocation.
     */
    public ActionForward process(
        ActionMapping actionMapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response
    )
        throws Throwable
    {
        PaymentGroupView view = (PaymentGroupView) form;
        PaymentGroupData dataObject = (PaymentGroupData) SessionObject.retrieve("PAYMENT_GROUP", request);

        // On a first visit there is no group yet, so a new DTO tied to the logged-on user's
        // current org unit is stored before any branch below reads it.
        if (dataObject == null) {
            dataObject = new PaymentGroupData();
            dataObject.setPaymentGroup(PaymentGroupDTOHome.create());

            PrimaryKey orgUnitId = getUserContainer(request).getLogonDetails().getCurrentOrgUnit();
            dataObject.getPaymentGroup().setOrgUnit(orgUnitId);
            SessionObject.store("PAYMENT_GROUP", dataObject, request);
        }

        PaymentGroupDTO dto = dataObject.getPaymentGroup();

        // Button 3 saves and 1 deletes the whole group, both leading to Success; 5 refreshes the
        // view and goes to Previous; any other value refreshes the view and runs the inherited
        // find flow.
        switch (view.getSelectedButton()) {
            case 3:
                if (log.isDebugEnabled()) {
                    log.debug("PaymentGroupCtrl.execute save dto=" + dto);
                }
                PaymentGroupServiceHome.create().save(dataObject);
                return findForward(actionMapping, "Success");

            case 1:
                if (log.isDebugEnabled()) {
                    log.debug("PaymentGroupCtrl.execute delete dto=" + dto);
                }
                PaymentGroupServiceHome.create().delete(dataObject);
                return findForward(actionMapping, "Success");

            case 5:
                PaymentGroupRoutines.storeDataInView(dataObject, view);
                return findForward(actionMapping, "Previous");

            default:
                PaymentGroupRoutines.storeDataInView(dataObject, view);
                return super.process(actionMapping, form, request, response);

        }


    }

    /**
     * Main retrieval method.
     */
    public RecordBlock getRecordBlock(
        BaseFindView view,
        HttpServletRequest request,
        int startRecord,
        int blockSize)
        throws BOException, RemoteException
    {
        // A null search means a paging or tab request, so the stored search and selection are
        // restored; otherwise the new values overwrite the stored ones.
        if (view.getSearch() == null) {
            view.setSearch((String) SessionObject.retrieve("search", request));
            view.setSelection((String) SessionObject.retrieve("selection", request));
        } else {
            SessionObject.store("search", view.getSearch(), request);
            SessionObject.store("selection", view.getSelection(), request);
        }

        String search = view.getSearch();
        String selectionString = view.getSelection();

        // A missing or empty selection falls back to mode 1; a non-numeric value makes parseInt
        // throw NumberFormatException.
        if (selectionString == null || selectionString.equals("")) {
            selectionString = "1";
        }
        int selection = Integer.parseInt(selectionString);

        // Matches are taken from the media collection loaded into the session group, not from a
        // new query. A selection outside 0 to 3 matches no case in the switch, so the result is
        // empty.
        PaymentGroupData dataObject = (PaymentGroupData) SessionObject.retrieve("PAYMENT_GROUP", request);
        Iterator recordIterator = dataObject.getMedia().iterator();

        // 0 = equals, 1 = starts with, 2 = ends with, 3 = contains
        Collection results = new Vector();
        while (recordIterator.hasNext()) {
            PaymentMediaOrgUnitLinkDTO dto = (PaymentMediaOrgUnitLinkDTO) recordIterator.next();
            String name = dto.getName();
            switch (selection) {
                case 1:
                    if (StringUtils.startsWith(name, search)) {
                        results.add(dto);
                    }
                    break;
                case 2:
                    if (StringUtils.endsWith(name, search)) {
                        results.add(dto);
                    }
                    break;
                case 3:
                    if (StringUtils.contains(name, search)) {
                        results.add(dto);
                    }
                    break;
                case 0:
                    if (StringUtils.equals(name, search)) {
                        results.add(dto);
                    }
                    break;
            }
        }

        // Every match goes into one RecordBlock, with the match count passed after the requested
        // start and block size; for example, 7 matches give a count of 7 whatever the block size.
        return new RecordBlock(results, startRecord, blockSize, 0, results.size());
    }

    /**
     * This controller answers true; PaymentGroupMediaFindDisplayCtrl overrides it to false.
     */
    public boolean expectForwardFromTabBar() {
        // Fall through or not
        return true;
    }

    protected boolean expectSaveButton() {
        return true;
    }

    /**
     * PaymentGroupMediaFindDisplayCtrl overrides this to false; the save-button hook stays true in
     * both.
     */
    protected boolean expectNextButton() {
        return true;
    }

    /**
     * Populate the view from the payment group held in the session.
     */
    protected void setView(BaseFindView view, HttpServletRequest request) {
        // Copies the session group's key, code, description and sequence number into the form.
        PaymentGroupData dataObject = (PaymentGroupData) SessionObject.retrieve("PAYMENT_GROUP", request);
        PaymentGroupRoutines.storeDataInView(dataObject, (PaymentGroupView) view);
    }
}
