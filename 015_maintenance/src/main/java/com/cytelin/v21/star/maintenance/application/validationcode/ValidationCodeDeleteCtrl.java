/*
 * Deletes the validation code whose primary key the form posts, looking it up and deleting it
 * through the validation code service, then forwards to "Success". It uses no session state.
 */
package com.cytelin.v21.star.maintenance.application.validationcode;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Deletes a Validation Code
 */
public class ValidationCodeDeleteCtrl extends BaseCtrl {
  //----------------------------------------------------------------------------
  //                         Public methods
  //----------------------------------------------------------------------------

  /**
   * Attempt to delete the Validation Code specified
   */
  public ActionForward process(
    ActionMapping actionMapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Throwable {
    ValidationCodeView view = (ValidationCodeView)form;

    String primaryKey = view.getPrimaryKey();

    if (log.isDebugEnabled()) {
      log.debug("primaryKey: "+primaryKey);
    }

    // A missing key and a key that matches no record both end in an exception rather than a silent
    // success.
    if (primaryKey != null) {
      // --- find the Validation Code
      IValidationCode dto =
        ValidationCodeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
      if (dto == null) {
        throw new Exception("Cannot find validation code for key=" + primaryKey);
      }

      // --- undertake deletion
      if (log.isDebugEnabled()) {
        log.debug("deleting dto="+dto);
      }
      // A second service instance is created for the delete; the lookup above only confirms that
      // the record exists.
      ValidationCodeServiceHome.create().delete(dto);
    }
    else {
      throw new Exception("Cannot find validation code key");
    }

    return findForward(actionMapping, "Success");
  }
}
