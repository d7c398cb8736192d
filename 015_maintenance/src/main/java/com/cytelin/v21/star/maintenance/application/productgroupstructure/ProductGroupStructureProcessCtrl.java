/*
 * Re-enters the structure edit form when returning from another page. It takes the structure kept
 * in the session, or loads it by the form's primary key if the session has none. It then refills
 * the form, stores the DTO back and forwards to the return target that was pushed earlier.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.exception.WrappedRuntimeException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductGroupStructureProcessCtrl extends BaseCtrl {
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable
    {
        ProductGroupStructureView view = (ProductGroupStructureView) form;
        ProductGroupStructureDTO dto = (ProductGroupStructureDTO) SessionObject.retrieve("PRODUCT_GROUP_STRUCTURE_DTO", request);

        // The session copy takes precedence; the posted key is only used when the session holds no
        // DTO.
        if (dto == null) {
            String primaryKey = view.getPrimaryKey();
            if (log.isDebugEnabled()) log.debug("primaryKey = " + primaryKey);

            if (primaryKey != null) {
                dto = ProductGroupStructureServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
            }
        }
        if (log.isDebugEnabled()) log.debug("dto = " + dto);

        // Reaching here with no session DTO and no usable key ends the request with an Error
        // rather than a forward.
        if (dto == null) throw new Error("dto should not be null");

        ProductGroupStructureRoutines.storeDTOInView(dto, view, request);
        SessionObject.store("PRODUCT_GROUP_STRUCTURE_DTO", dto, request);

        // popReturn hands back the forward name recorded before leaving; null means none was
        // recorded, and the request then ends in WrappedRuntimeException instead of a forward.
        String forward = popReturn(request, null);
        if (forward == null) throw new WrappedRuntimeException("Can not find forward to return to: Do not use Back!");
        return findForward(mapping, forward);
    }
}
