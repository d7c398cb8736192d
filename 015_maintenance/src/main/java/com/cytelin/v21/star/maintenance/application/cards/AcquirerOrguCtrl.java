/*
 * Handles a submit of the acquirer/organisation unit link edit form. If the organisation unit find
 * button was pressed, it records a return point and opens the lookup screen. Otherwise it resolves
 * the typed organisation unit code, copies the unit into the view, and then saves or deletes the
 * link. The link DTO comes from the session key "ORG_UNIT_ACQUIRER_LINK_DTO", which
 * AcquirerOrguDisplayCtrl stores. The acquirer key comes from "ACQUIRER_PRIMARY_KEY", which
 * AcquirerOrguFindDisplayCtrl stores. The order is lookup check, then code check, then save or
 * delete.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.cards.OrgUnitAcquirerLinkServiceHome;
import com.cytelin.v21.star.persistence.cards.OrgUnitAcquirerLinkDTO;
import com.cytelin.v21.star.persistence.cards.OrgUnitAcquirerLinkDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * AcquirerOrguCtrl
 *
 *
 */
public class AcquirerOrguCtrl extends BaseCtrl {
    /**
     * Acquirer organisation unit link edit controller
     */
    public ActionForward process(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Throwable {

        AcquirerView view = (AcquirerView) form;

        // Null when no link was loaded, for example when a new link is being added; that case is
        // handled after the code check.
        OrgUnitAcquirerLinkDTO dto = (OrgUnitAcquirerLinkDTO) SessionObject
                                                                  .retrieve(
                                      "ORG_UNIT_ACQUIRER_LINK_DTO",
                                      request);

        // Checked before the code is resolved, so the lookup can still open while the code field
        // is empty or invalid; pushReturn("Acquirer") registers where to come back to.
        if (view.isOrganisationUnitFindPressed()) {
            /*
             * Pop up the organisation unit find screen
             */
            pushReturn("Acquirer", request);
            return findForward(mapping, "ViewOrganisationUnitLookup");
        }

        /*
         * User has edited organisation unit code. Find organisation unit by code
         * and show result if found. If not found then show an error.
         */
        String orgUnitCode = view.getOrgUnit();
        // A null result means no unit has this code, and every later path, including delete, needs
        // a valid code to get past this point.
        OrganisationalUnitDTO orgUnitDTO = OrganisationalUnitServiceHome.create()
                                                                        .findByCode(orgUnitCode);
        if (orgUnitDTO == null) {

            // bad code
            ActionErrors errors = new ActionErrors();
            ActionError error = new ActionError(
                        "errors.invalidOrganisationalUnit");
            // The error is keyed on "orgUnit" so it shows against that field; the retrieved DTO is
            // stored back under the same key before the form is shown again.
            errors.add("orgUnit", error);
            saveErrors(request, errors);
            SessionObject.store("ORG_UNIT_ACQUIRER_LINK_DTO", dto, request);
            return mapping.getInputForward();
        }

        // good code
        view.setOrgUnitId(orgUnitDTO.getPrimaryKey());
        view.setOrgUnit(orgUnitDTO.getCode());
        view.setOrgUnitName(orgUnitDTO.getName());

        if (log.isDebugEnabled()) {
            log.debug("In Acquirer Controller");
        }

        if (dto == null) {
            dto = OrgUnitAcquirerLinkDTOHome.create();
        }

        if (view.isSavePressed()) {
            // Acquirer key placed in session by AcquirerOrguFindDisplayCtrl.process when the
            // acquirer's link list was opened.
            SimplePrimaryKey pk = (SimplePrimaryKey) SessionObject.retrieve(
                        "ACQUIRER_PRIMARY_KEY",
                        request);
            dto.setMerchantNo(view.getMerchantNumber());
            dto.setManAuthTel(view.getManualAuthNumber());
            // Uses the key resolved from the code above, not the unit key the DTO held when it was
            // loaded.
            dto.setOrgUnitKey(view.getOrgUnitId());
            dto.setAcquirerKey(pk);

            if (log.isDebugEnabled()) {
                log.debug("AcquirerCtrl.execute save dto=" + dto);
            }

            OrgUnitAcquirerLinkServiceHome.create().save(dto);

        } else if (view.isDeletePressed()) {
            if (log.isDebugEnabled()) {
                log.debug("AcquirerCtrl.execute delete dto=" + dto);
            }

            // Deletes the DTO as retrieved from session; the merchant and manual auth fields typed
            // in the view are not copied into it on this path.
            OrgUnitAcquirerLinkServiceHome.create().delete(dto);
        }

        // Reached after save, after delete, or when neither button was pressed, in which case only
        // the view was updated.
        return findForward(mapping, "Success");
    }

}
