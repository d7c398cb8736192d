package com.cytelin.v21.star.maintenance.application.taxgroup;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.taxgroup.TaxGroupServiceHome;
import com.cytelin.v21.star.persistence.taxgroup.TaxGroupDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TaxGroupProcessCtrl extends BaseCtrl {
	/**
	 * @see BaseCtrl#process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Throwable {
		TaxGroupView vw = (TaxGroupView) form;

		TaxGroupDTO dto = (TaxGroupDTO) SessionObject.retrieve("TAX_GROUP_DTO", request);
		
		if (dto == null) {
			/**
			 * It has not been supplied (e.g. when another ctrl determinates the
			 * user has selected a new primary key) try and find one based on the
			 * primary key in the view
			 */
            String primaryKey = vw.getPrimaryKey();
            if (log.isDebugEnabled()) log.debug("primaryKey = " + primaryKey);
            if (primaryKey != null) {
                dto = TaxGroupServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
            }
		}
        
        if (log.isDebugEnabled()) log.debug("dto = " + dto);
		if (dto == null)
			throw new Error("dto should not be null");
		TaxGroupRoutines.storeDTOInView(dto, vw);
		SessionObject.store("TAX_GROUP_DTO", dto, request);
		/**
		 * To support the history (back buttons) it is essential that we have
		 * read the dto before returning so a top level Process (on the history
		 * stack) can always find the latest dto in the SessionObject
		 */
        String forward = popReturn(request, null);
        if (forward != null) {
            return findForward(mapping, forward);
        } else {
            throw new Error("Can not find forward to return to: Do not use Back!");
        }
	}
}
