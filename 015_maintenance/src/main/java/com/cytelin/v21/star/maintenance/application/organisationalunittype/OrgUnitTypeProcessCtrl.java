/*
 * Handles the Return button of the organisational unit type popup. It resolves the chosen DTO, by
 * primary key when one was posted or else from the session, and stores it in the session under
 * ORGANISATIONAL_UNIT_TYPE_DTO. It then forwards to the page name given by popReturn. A missing
 * DTO or missing return page raises an Error instead of forwarding.
 */
package com.cytelin.v21.star.maintenance.application.organisationalunittype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.organisationalunittype.OrganisationalUnitTypeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunittype.OrganisationalUnitTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Called when record is selected in popup and Return button is pressed
 */
public class OrgUnitTypeProcessCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        OrgUnitTypeView view = (OrgUnitTypeView) form;
        OrganisationalUnitTypeDTO dto = null;

        String primaryKey = view.getPrimaryKey();

        if (log.isDebugEnabled()) {
            log.debug("++++++++++++++++++++ primaryKey IN ORGUNITTYPEPROCESSCTRL = " + primaryKey);
        }

        // With a primary key, look up the dto; otherwise use the one stored in the session
        if (primaryKey != null) {
            dto = OrganisationalUnitTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
        } else {
            dto = (OrganisationalUnitTypeDTO) SessionObject.retrieve("ORGANISATIONAL_UNIT_TYPE_DTO", request);
        }

        log.error("++++++ DTO= " + dto);

        if (log.isDebugEnabled()) {
            log.debug("dto = " + dto);
        }

        // A null means neither the key lookup nor the session produced a record. Error is not a
        // subclass of Exception, so handlers that catch only Exception do not stop it.
        if (dto == null) {
            throw new Error("dto should not be null");
        }

        // The returning page reads the selection from this session key; on the session path the
        // same object is stored again.
        SessionObject.store("ORGANISATIONAL_UNIT_TYPE_DTO", dto, request);

        // Get the name of the web page that called this one
        String forward = popReturn(request, null);
        log.error("++++++ forward IN ORG UNIT TYPE= " + forward);

        // A null forward means there is no page to return to, and the message ties this to use of
        // the browser's Back button.
        if (forward == null) {
            throw new Error("Can not find forward to return to: Do not use Back!");
        }

        return findForward(mapping, forward);
    }
}
