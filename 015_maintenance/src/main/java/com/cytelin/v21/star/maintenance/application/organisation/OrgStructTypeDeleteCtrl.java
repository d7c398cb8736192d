/*
 * Deletes one organisation structure type named by the primary key posted in the form. The key is
 * looked up through the service, and the DTO found is passed back to the service's delete. A
 * missing key, or a key with no record, ends in an exception instead of a forward. Unlike the
 * submit controller, it does not read or change the session DTO.
 */
package com.cytelin.v21.star.maintenance.application.organisation;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.organisation.OrgStructTypeServiceHome;
import com.cytelin.v21.star.persistence.organisation.OrgStructTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrgStructTypeDeleteCtrl extends BaseCtrl {
  /**
   *
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   * @throws Throwable
   */
  public ActionForward process(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
          throws Throwable {

    OrgStructTypeView view = (OrgStructTypeView) form;
    String primaryKey = view.getPrimaryKey();

    if (log.isDebugEnabled()) {
      log.debug("primaryKey: " + primaryKey);
    }

    // A null key skips straight to the exception at the end, so "Success" is reached only after a
    // delete call.
    if (primaryKey != null) {
      OrgStructTypeDTO dto = OrgStructTypeServiceHome.create().findByPrimaryKey(
              new SimplePrimaryKey(primaryKey));

      if (dto == null) {
        throw new Exception("Cannot find OrgStructType for key=" +
                primaryKey);
      }

      if (log.isDebugEnabled()) {
        log.debug("deleting dto=" + dto);
      }

      OrgStructTypeServiceHome.create().delete(dto);

      return findForward(mapping, "Success");
    }
    throw new Exception("Cannot find OrgStructType key");

  }
}
