/*
 * Copies the validation type form into the session record before the user goes to a lookup,
 * creating and storing a new record when none is held. It then pushes a return entry so that a
 * later pop comes back to the validation type screen.
 */
package com.cytelin.v21.star.maintenance.application.validationtype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTO;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ValidationTypeLookupSaveCtrl extends BaseCtrl {
     public ActionForward process(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
       throws Throwable {
     ValidationTypeView validationView = (ValidationTypeView) actionForm;
     if (log.isDebugEnabled()) {
       log.debug("view=" + validationView);
     }
     ValidationTypeDTO vt = (ValidationTypeDTO) SessionObject.retrieve("VALIDATION_TYPE_DTO", httpServletRequest);

     if (log.isDebugEnabled()) {
       log.debug("vt=" + vt);
     }

     if (vt == null) {
       //
       // No dto in the session yet, so create and store a new one
       //
       vt = ValidationTypeDTOHome.create();
       SessionObject.store("VALIDATION_TYPE_DTO", vt,httpServletRequest);
     }

     vt.setCode(validationView.getCode());
     // A non-numeric or empty constant is ignored, so the record keeps the constant it had before.
     try {
       vt.setConstant(Integer.parseInt(validationView.getConstant()));
     } catch (NumberFormatException nfe) {
       // swallow
     }
     vt.setDescription(validationView.getDescription());

     vt.setAccessPointToken(validationView.getAccessPointToken());
     vt.setAccessPointDesc(validationView.getAccessPointDesc());

     // ValidationTypeProcessCtrl later pops this entry to choose its forward, and
     // ValidationTypeFindCtrl discards it when "ValidationType" is on top.
     this.pushReturn("ValidationType", httpServletRequest);
     return findForward(actionMapping, "Success");
   }
}
