/*
 * Loads an existing organisation structure type for editing, by the primary key in the form. The
 * DTO found is copied into the view for the page and stored in the session under
 * "ORG_STRUCT_TYPE_DTO". OrgStructTypeCtrl later picks it up from there to save or delete.
 */
package com.cytelin.v21.star.maintenance.application.organisation;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.organisation.OrgStructTypeServiceHome;
import com.cytelin.v21.star.persistence.organisation.OrgStructTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrgStructTypeDisplayCtrl extends BaseCtrl {
  /**
   *
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @throws Throwable
   * @return ActionForward
   */
  public ActionForward process(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
          throws Throwable {
    OrgStructTypeView view = (OrgStructTypeView) form;
    String primaryKey = view.getPrimaryKey();

    if (log.isDebugEnabled()) {
      log.debug("primaryKey: " + primaryKey);
    }

    // With no key the view and session are left untouched and the request still forwards to
    // "Success".
    if (primaryKey != null) {
      OrgStructTypeDTO dto = OrgStructTypeServiceHome.create().findByPrimaryKey(
              new SimplePrimaryKey(primaryKey));
      if (dto == null) {
        throw new IllegalStateException("No organisation structure type found for primary key: "
                + primaryKey);
      }

      OrgStructTypeRoutines.storeDTOInView(dto, view, request);
      // Stored after the view is filled, so the session holds the same DTO whose values the page
      // shows.
      SessionObject.store("ORG_STRUCT_TYPE_DTO", dto, request);
    }

    return findForward(mapping, "Success");
  }

}
