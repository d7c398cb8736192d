/*
 * Loads an existing acquirer/organisation unit link, chosen by the view's acquirerKey and
 * orgUnitKey, and copies its unit, merchant number and manual auth number into AcquirerView. It
 * keeps the DTO in session under "ORG_UNIT_ACQUIRER_LINK_DTO" so that AcquirerOrguCtrl can later
 * save or delete that same link.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.cards.OrgUnitAcquirerLinkServiceHome;
import com.cytelin.v21.star.persistence.cards.OrgUnitAcquirerLinkDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * AcquirerOrguDisplayCtrl
 *
 *
 */
public class AcquirerOrguDisplayCtrl extends BaseCtrl {
    /**
     * Loads the acquirer organisation unit link into the view
     */
    public ActionForward process(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Throwable {

        AcquirerView view = (AcquirerView) form;
        String acquirerKey = view.getAcquirerKey();
        String orgUnitKey = view.getOrgUnitKey();

        if (log.isDebugEnabled()) {
            log.debug("acquirerKey: " + acquirerKey + " orgUnitKey "
                        + orgUnitKey);
        }

        // Both keys are needed to find a link; if either is null, nothing is loaded, the view
        // keeps its values and any DTO already in session is left in place.
        if ( (acquirerKey != null) && (orgUnitKey != null)) {
            /*
             *  Get the DTO
             */
            OrgUnitAcquirerLinkDTO dto = OrgUnitAcquirerLinkServiceHome.create()  
                                                                        .findByKey(new SimplePrimaryKey(orgUnitKey), new SimplePrimaryKey(acquirerKey));

            view.setOrgUnitId(dto.getOrgUnitKey());
            view.setOrgUnit(dto.getOrgUnitCode());
            view.setOrgUnitName(dto.getOrgUnitName());
            view.setMerchantNumber(dto.getMerchantNo());
            view.setManualAuthNumber(dto.getManAuthTel());

            // Stored for the following edit submit, which reads it back under the same key.
            SessionObject.store("ORG_UNIT_ACQUIRER_LINK_DTO", dto, request);
        }

        return findForward(mapping, "Success");
    }
}
