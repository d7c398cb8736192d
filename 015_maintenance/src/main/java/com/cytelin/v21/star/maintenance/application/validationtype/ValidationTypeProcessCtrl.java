/*
 * Opens a validation type for editing or hands it back to a waiting caller. The record comes from
 * the session unless a primary key is posted that differs from the session record's key; in that
 * case the record is loaded. The chosen record is stored in the session. If a return entry is
 * waiting, control goes there; otherwise the form is filled from the record and the validation
 * type screen is shown, or the form is reset when no record exists.
 */
package com.cytelin.v21.star.maintenance.application.validationtype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.validationtype.ValidationTypeServiceHome;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ValidationTypeProcessCtrl extends BaseCtrl {
    public ActionForward process(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
            throws Throwable {
        ValidationTypeView view = (ValidationTypeView)actionForm;
        ValidationTypeDTO vt = (ValidationTypeDTO)SessionObject.retrieve("VALIDATION_TYPE_DTO", httpServletRequest);
        String primaryKey = view.getPrimaryKey();

//
//      The cases are :
//          1. primaryKey != null and no dto with that key is in the session   ==> load the dto
//          2. otherwise                                                       ==> use the existing dto
//

        if (log.isDebugEnabled()) {
            log.debug("primaryKey = " + primaryKey);
        }

        // With no key posted, the session record is used as it is, keeping any edits made before a
        // lookup.
        if(primaryKey != null && (vt == null || !((Object) vt.getPrimaryKey()).equals(primaryKey))) {
            //
            // Case 1.
            //
            // get the dto as we really need it
            //
            vt = ValidationTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
        }

        if (log.isDebugEnabled()) {
            log.debug("dto = " + vt);
        }

        if(vt != null) {
            SessionObject.store("VALIDATION_TYPE_DTO", vt, httpServletRequest);
            //
            // Return to the waiting caller, if there is one
            //
            String forward = popReturn(httpServletRequest, null);

            if (log.isDebugEnabled()) {
                log.debug("forward = " + forward);
            }

            // A waiting caller picks up the record from the session, so the form is not filled in
            // this case.
            if(forward != null) {
                return findForward(actionMapping, forward);
            }


            view.setCode(vt.getCode());
            view.setDescription(vt.getDescription());
            view.setConstant("" + vt.getConstant());

            view.setAccessPointToken(vt.getAccessPointToken());
            view.setAccessPointDesc(vt.getAccessPointDesc());

            // The system flag goes to the form as a check box value, "on" or "off", which
            // ValidationTypeCtrl reads back on save.
            view.setIsSystem(vt.getSystem() ? "on" : "off");
        } else {
            //
            // No dto available
            //
            view.reset(actionMapping, httpServletRequest);
        }

        return findForward(actionMapping, "ValidationType");
    }
}
