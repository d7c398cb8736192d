/*
 * Records the denomination picked from a list in the session under DENOMINATION_DTO, then returns
 * to the page that asked for the pick. The return target comes from popReturn, so the caller must
 * have pushed one before showing the list.
 */
package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.currency.DenominationServiceHome;
import com.cytelin.v21.star.persistence.currency.DenominationDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DenominationSelectCtrl extends BaseCtrl {

	public ActionForward process(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) throws Throwable {
		DenominationView self = (DenominationView) actionForm;

		String name = self.getName(); 
		String primaryKey = self.getPrimaryKey(); 

        if(log.isDebugEnabled())
            log.debug("primaryKey: " + primaryKey);

        if(log.isDebugEnabled())
            log.debug("name: " + name);

		// With no key, nothing is stored and any denomination already in the session stays. A key
		// that matches nothing stores the lookup result as it comes back.
		if (primaryKey != null) {
			DenominationDTO dto = DenominationServiceHome.create()
					.findByPrimaryKey(new SimplePrimaryKey(primaryKey));
			
			SessionObject.store("DENOMINATION_DTO", dto, httpServletRequest);
		} 

        // A missing return target throws Error rather than Exception.
        String forward = popReturn(httpServletRequest, null);
        if(forward == null)
            throw new Error("forward should not be null");

		// We'll find the page to forward to from Struts-config.xml
		return findForward(actionMapping, forward);
	}

}
