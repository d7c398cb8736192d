/*
 * Deletes the denomination whose key is on the form. The key is turned into a SimplePrimaryKey and
 * looked up through the denomination service, and the found record is deleted. Exceptions are
 * thrown when the key is absent or matches nothing.
 */
package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.currency.DenominationServiceHome;
import com.cytelin.v21.star.persistence.currency.DenominationDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DenominationDeleteCtrl extends BaseCtrl {

	public ActionForward process(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) throws Throwable {
		DenominationView self = (DenominationView) actionForm;
		String primaryKey = self.getPrimaryKey();

        if(log.isDebugEnabled())
            log.debug("primaryKey: " + primaryKey);

		// A null key stops the request with an exception. An empty string is not rejected here and
		// goes on to the lookup.
		if (primaryKey != null) {
			DenominationDTO dto = DenominationServiceHome.create()
					.findByPrimaryKey(new SimplePrimaryKey(primaryKey));

			// Without this check a missing record would reach delete as null. The exception names
			// the key so the failing request can be traced.
			if (dto == null)
				throw new Exception("Cannot find denomination for key="
						+ primaryKey);

            if(log.isDebugEnabled())
                    log.debug("deleting dto=" + dto);

			DenominationServiceHome.create().delete(dto);

			return findForward(actionMapping, "Success");
		} else {
			throw new Exception("Cannot find denomination key");
		}
	}

}
