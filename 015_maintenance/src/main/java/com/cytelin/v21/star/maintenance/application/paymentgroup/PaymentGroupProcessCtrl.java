/*
 * Loads an existing payment group for editing. When the form carries a primary key, it fetches the
 * group through the service and copies it into the view. It then loads the media links already in
 * the group for the current org unit, plus the org unit's other media, and stores the result in
 * the session under PAYMENT_GROUP for the media controllers. Finally it forwards to the target
 * returned by popReturn.
 */
package com.cytelin.v21.star.maintenance.application.paymentgroup;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.paymentgroup.PaymentGroupServiceHome;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupDTO;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PaymentGroupProcessCtrl extends BaseCtrl
{
    public ActionForward process(
        ActionMapping actionMapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response
    )
        throws Throwable
    {
        PaymentGroupView view = (PaymentGroupView) form;
        // A new data object is built on every call; without a key nothing is stored, so any group
        // already in the session stays as it was.
        PaymentGroupData dataObject = new PaymentGroupData();

        String primaryKeyString = view.getPrimaryKey();
        if (log.isDebugEnabled()) log.debug("primaryKey: " + primaryKeyString);
        if (primaryKeyString != null) {
            PaymentGroupDTO dto = PaymentGroupServiceHome.create().findByPrimaryKey(
                new SimplePrimaryKey(primaryKeyString));
            dataObject.setPaymentGroup(dto);
            PaymentGroupRoutines.storeDataInView(dataObject, view);
            PrimaryKey orgUnitId = getUserContainer(request).getLogonDetails().getCurrentOrgUnit();
            dataObject.setMedia(PaymentGroupRoutines.getExistingMediaRecords(dto.getPrimaryKey(), orgUnitId));
            dataObject.setOtherMedia(PaymentGroupRoutines.getOtherMediaRecords(orgUnitId, dataObject.getMedia()));
            SessionObject.store("PAYMENT_GROUP", dataObject, request);
        }

        // A missing return target throws Error rather than Exception, so catch (Exception)
        // handlers do not catch it.
        String forward = popReturn(request, null);
        if (forward == null) {
            throw new Error("forward should not be null");
        }
        return findForward(actionMapping, forward);
    }
}
