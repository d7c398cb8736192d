/*
 * Applies the button the user pressed on the access point form. The DTO comes from the session key
 * that the edit step fills; when none is stored a new one is created, so saving then adds a
 * record. Save copies token and description into the DTO, Delete removes it, Previous forwards
 * back and any other button throws.
 */
package com.cytelin.v21.star.maintenance.application.accesspoint;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTOHome;
import com.cytelin.v21.star.service.accesspoint.AccessPointServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AccessPointCtrl extends BaseCtrl {

    public ActionForward process(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest req,
        HttpServletResponse resp)
        throws Throwable {

        AccessPointView view = (AccessPointView) form;
        AccessPointDTO dto = (AccessPointDTO) SessionObject.retrieve("ACCESS_POINT_DTO", req);

        if (dto == null)
        {
            dto = AccessPointDTOHome.create();
        }

        if(view.isSavePressed()) {

            dto.setToken(view.getToken());         
            dto.setDescription(view.getDescription());
            
            if (log.isDebugEnabled()) {
                log.debug("saving dto=" + dto);
            }

            AccessPointServiceHome.create().save(dto);

        } else if (view.isDeletePressed()) {

            if (log.isDebugEnabled()) {
                log.debug("deleting dto=" + dto);
            }

            AccessPointServiceHome.create().delete(dto);
        } else if(view.isPrevPressed()) {
            // This returns before the session cleanup, so the stored DTO is still there when the
            // user comes back.
            return findForward(mapping, "Previous");
        } else {
            throw new Exception("Unrecognised button pressed");
        }

        // Reached only after save or delete, so the next edit or add starts without the old DTO.
        SessionObject.remove("ACCESS_POINT_DTO", req);

        return findForward(mapping, "Success");
    }
    
   
}
