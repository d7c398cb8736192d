/*
 * Updates the header styling of the product being edited when its status changes. The "constant"
 * parameter is used as the key of a validation code, whose constant is stored on the session-held
 * ProductView. ProductHelper.getHeaderClass maps that constant to a CSS class name, which is
 * returned to the frame page as "targetClassNameValue". The session scope comes from the action
 * mapping's parameter and defaults to "TEMP".
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This updates header colour for the product.
 * 
 */

public class IFrameUpdateHeaderColourCtrl extends BaseCtrl {
  /**
   * Handles the request.
   */

  protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Throwable {
    String scope = mapping.getParameter() == null ? "TEMP" : mapping.getParameter();

    // The view must already be stored under "productView" in this scope. If it is absent, or no
    // validation code matches, nothing is changed and only the field ID is echoed.
    ProductView view = (ProductView) SessionObject.retrieve("productView", scope, request);

    StrutsActionHelper.getStoreOrgu(request);
    String constantValue = request.getParameter("constant");
    IValidationCode statusValcCodeDTO = ValidationCodeServiceHome.create().findByPrimaryKey(
        new SimplePrimaryKey(constantValue));

    if (request.getParameter("targetFieldID") != null) {
      request.setAttribute("targetFieldID", request.getParameter("targetFieldID"));
    }

    if (statusValcCodeDTO != null && view != null) {
      // The numeric constant is stored as text by concatenating it with an empty string.
      view.setStatusConstant(statusValcCodeDTO.getConstant() + "");
      String headerClass = ProductHelper.getHeaderClass(statusValcCodeDTO.getConstant(), request);
      view.setHeaderCSS(headerClass);
 
      request.setAttribute("targetClassNameValue", headerClass);
      // Whenever the header class is updated, the view's country name is reset to empty.
      view.setCountryName("");
    }

    return findForward(mapping, "Success");
  }
}
