/*
 * Copies the code and description of the validation code left in the session under
 * VALIDATION_CODE_DTO into the existing price band form. It then adds the price band find page to
 * the history.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PriceBandPopValCodeCtrl extends BaseCtrl {

  public ActionForward process(ActionMapping mapping,
                 ActionForm actionForm,
                 HttpServletRequest request,
                 HttpServletResponse response)
        throws Throwable {

    PriceBandView view = (PriceBandView)actionForm;
    // A lookup must have stored a DeprecatedValidationCodeDTO here: null throws
    // NullPointerException at getCode and another type throws ClassCastException, so no history
    // entry is added.
    DeprecatedValidationCodeDTO valCode = (DeprecatedValidationCodeDTO)
       SessionObject.retrieve("VALIDATION_CODE_DTO",request);

    // populate existing view
    view.setValCode(valCode.getCode());
    view.setValDesc(valCode.getDescription());

   // add history page only upon sucessful lookup
    history("priceBand.title", "/viewPriceBandFind.do", request);
  
    return findForward(mapping,"Success");
  }
}
