/*
 * Handles the submit of the organisation structure type form, choosing save or delete by which
 * button was pressed. It acts on the DTO that a display or process controller left in the session
 * under "ORG_STRUCT_TYPE_DTO", or on a fresh one when none is there, as after an add. On save the
 * form values are copied into that DTO before the service call. The controller forwards to
 * "Success" in every case, including when neither button was pressed.
 */
package com.cytelin.v21.star.maintenance.application.organisation;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.organisation.OrgStructTypeServiceHome;
import com.cytelin.v21.star.persistence.organisation.OrgStructTypeDTO;
import com.cytelin.v21.star.persistence.organisation.OrgStructTypeDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrgStructTypeCtrl extends BaseCtrl {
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

    // try to use dto from session
    OrgStructTypeDTO dto =
            (OrgStructTypeDTO) SessionObject.retrieve("ORG_STRUCT_TYPE_DTO", request);
    log.error("In OrgStructType Controller");
    if (log.isDebugEnabled()) {
      log.debug("In OrgStructType Controller");
    }

    // A null here means no record is being edited, so save works on a newly created DTO.
    if (dto == null) {
      dto = OrgStructTypeDTOHome.create();
    }
    //determine which button was pressed
    if (view.isSavePressed()) {
      OrgStructTypeRoutines.storeViewInDTO(dto, view, request);

      if (log.isDebugEnabled()) {
        log.debug("OrgStructTypeCtrl.execute save dto=" + dto);
      }

      OrgStructTypeServiceHome.create().save(dto);
    }
    else if (view.isDeletePressed()) {
      if (log.isDebugEnabled()) {
        log.debug("OrgStructTypeCtrl.execute delete dto=" + dto);
      }

      OrgStructTypeServiceHome.create().delete(dto);
    }
    return findForward(mapping, "Success");
  }
}
