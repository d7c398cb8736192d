/*
 * Re-displays an organisation structure type and then returns to the page named by popReturn. The
 * DTO comes from the session when one is there, otherwise from the service by the form's primary
 * key. It is copied into the view and stored in the session again, so a later submit through
 * OrgStructTypeCtrl edits the same record.
 */
package com.cytelin.v21.star.maintenance.application.organisation;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.exception.WrappedRuntimeException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.organisation.OrgStructTypeServiceHome;
import com.cytelin.v21.star.persistence.organisation.OrgStructTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrgStructTypeProcessCtrl extends BaseCtrl {

  public ActionForward process(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
          throws Throwable {

    OrgStructTypeView view = (OrgStructTypeView) form;

    // try to use dto from session
    OrgStructTypeDTO dto =
            (OrgStructTypeDTO) SessionObject.retrieve("ORG_STRUCT_TYPE_DTO", request);

    // or from primarykey
    if (dto == null) {
      // A session DTO takes precedence, so the form's key is read only when the session holds
      // none.
      String primaryKey = view.getPrimaryKey();

      if (log.isDebugEnabled()) {
        log.debug("primaryKey = " + primaryKey);
      }

      if (primaryKey != null) {
        dto = OrgStructTypeServiceHome.create().findByPrimaryKey(
                new SimplePrimaryKey(
                        primaryKey));
      }
    }

    // must have at least one to process
    if (log.isDebugEnabled()) {
      log.debug("dto = " + dto);
    }

    // Reached when there was no session DTO and either no key or no record for it; an Error, not
    // an Exception, is thrown.
    if (dto == null) {
      throw new Error("dto should not be null");
    }

    OrgStructTypeRoutines.storeDTOInView(dto, view, request);
    SessionObject.store("ORG_STRUCT_TYPE_DTO", dto, request);

    String forward = popReturn(request, null);
    log.error("++++++ forward it man= " + forward);

    // A null name means no return target was recorded, and the request fails instead of
    // forwarding.
    if (forward != null) {
      return findForward(mapping, forward);
    }
    throw new WrappedRuntimeException(
            "Can not find forward to return to: Do not use Back!");
  }
}
