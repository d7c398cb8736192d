/*
 * Loads the access point named by the form's primary key and stores it in the session for the save
 * and delete step. It also copies the record's description and token into the form. When the key
 * is null or no record matches, it returns null instead of a forward.
 */
package com.cytelin.v21.star.maintenance.application.accesspoint;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO;
import com.cytelin.v21.star.service.accesspoint.AccessPointServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AccessPointEditCtrl extends BaseCtrl {

    public ActionForward process(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest req,
        HttpServletResponse resp)
        throws Throwable {

        AccessPointView view = (AccessPointView) form;
        String primaryKey = view.getPrimaryKey();

        if (primaryKey != null) {
            PrimaryKey pk = new SimplePrimaryKey(primaryKey);

            if (pk != null) {
                AccessPointDTO dto = AccessPointServiceHome.create().findByPrimaryKey(pk);

                if (dto != null) {
                
                    // Stored under the same key that the save and delete controller reads, which
                    // is how that controller updates this record instead of creating a new one.
                    SessionObject.store("ACCESS_POINT_DTO", dto, req);         
                    view.setDescription(dto.getDescription());
                    view.setToken(dto.getToken());

                    return findForward(mapping, "Success");
                }
            }
        }

        return null;
    }
}
