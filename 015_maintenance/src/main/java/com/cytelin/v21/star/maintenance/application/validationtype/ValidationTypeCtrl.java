/*
 * Handles the buttons of the validation type edit form, working on the record kept in the session
 * or on a new one. Save copies the form in, checks the code for duplicates and checks the access
 * point token, then either saves or returns to the input page with errors. Delete removes the
 * record. The access point search button keeps the typed values in the session and goes to the
 * finder. After a save or delete, the session record is dropped.
 */
package com.cytelin.v21.star.maintenance.application.validationtype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.validationtype.ValidationTypeServiceHome;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTO;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTOHome;
import com.cytelin.v21.star.service.accesspoint.AccessPointServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ValidationTypeCtrl extends BaseCtrl{
    public ActionForward process(
        ActionMapping actionMapping,
        ActionForm actionForm,
        HttpServletRequest httpServletRequest,
        HttpServletResponse httpServletResponse)
        throws Throwable
    {
        ValidationTypeView view = (ValidationTypeView)actionForm;
        ValidationTypeDTO vt = (ValidationTypeDTO)SessionObject.retrieve("VALIDATION_TYPE_DTO", httpServletRequest);

        // A missing session record means a new validation type, as after ValidationTypeAddCtrl has
        // removed it.
        if (vt == null) {
          vt = ValidationTypeDTOHome.create();
        }

        //
        // Determine the action required
        //

        if (view.isSavePressed()){
          ActionErrors ae = new ActionErrors();
          ValidationTypeDTO duplicate = ValidationTypeServiceHome.create().find(view.getCode());
          // Another record with the same code counts as a duplicate; a match whose key equals the
          // record being edited is that record itself and passes.
          if (duplicate != null && !((Object) duplicate.getPrimaryKey()).equals(vt.getPrimaryKey()))
            error(ae, "code", "errors.duplicateValidationTypeCode");

          //
          // Put the data into the public data store (the dto)
          //

          vt.setCode(view.getCode());
          vt.setDescription(view.getDescription());
          // new Integer throws NumberFormatException for a non-numeric or empty constant, and the
          // exception leaves process; the search branch below catches it instead.
          vt.setConstant(new Integer(view.getConstant()));
          // The check box submits "on" when ticked; any other value, including null, stores false.
          vt.setSystem("on".equals(view.getIsSystem()));

          String actionFormToken = view.getAccessPointToken();
          vt.setAccessPointToken(actionFormToken);

          // An empty token clears the access point link. Otherwise the token must match an
          // existing access point, whose key and description are copied in.
          if (actionFormToken.equals("")
              ) {
            vt.setAccessPointId(null);
            vt.setAccessPointDesc("");
          } else {
            AccessPointDTO ap = AccessPointServiceHome.create().find(actionFormToken);
            if (ap == null) {
              error(ae, "accessPoint", "errors.invalidAccessPoint");
            } else {
              vt.setAccessPointId(ap.getPrimaryKey());
              vt.setAccessPointDesc(ap.getDescription());
            }
          }

          // All checks run first, so every error is shown at once; if there is any error nothing
          // is saved and the user goes back to the input page.
          if (!ae.isEmpty()) {
            saveErrors(httpServletRequest, ae);
            return actionMapping.getInputForward();
          }

          if (log.isDebugEnabled()) {
              log.debug("saving dto: " + vt);
          }
          ValidationTypeServiceHome.create().save(vt);
        } else if (view.isDeletePressed()) {
            if (log.isDebugEnabled()) {
              log.debug("deleting dto: " + vt);
            }
          ValidationTypeServiceHome.create().delete(vt);
        } else if (view.isAccessPointSearchPressed()) {

          /**
           * Copy the entered data into the session dto
           */
          vt.setCode(view.getCode());
          vt.setDescription(view.getDescription());
          try {
            vt.setConstant(new Integer(view.getConstant()));
          } catch (NumberFormatException nfe) {
            if (log.isDebugEnabled()) {
              log.debug("error converting constant: " + nfe);
            }
          }

          /**
           * Set the session details
           */

          this.pushReturn("ValidationType", httpServletRequest);
          // The pushed "ValidationType" entry lets the access point pages come back here, and the
          // stored record carries the typed values across that round trip.
          SessionObject.store("VALIDATION_TYPE_DTO", vt,httpServletRequest);
          return findForward(actionMapping, "ViewAccessPointFind");
        } else {
          throw new Exception("Unrecognised button pressed");
        }
        SessionObject.remove("VALIDATION_TYPE_DTO",httpServletRequest);
        return findForward(actionMapping, "Success");
    }
}
