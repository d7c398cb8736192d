/*
 * Deletes the tax group whose key the form carries. The key string is wrapped in a
 * SimplePrimaryKey and the record is loaded through the tax group service. That record is then
 * passed to the service's delete, and control forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.taxgroup;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.taxgroup.TaxGroupServiceHome;
import com.cytelin.v21.star.persistence.taxgroup.TaxGroupDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TaxGroupDeleteCtrl extends BaseCtrl {
	/**
	 * @see BaseCtrl#process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Throwable {
		TaxGroupView vw = (TaxGroupView) form;

		String primaryKey = vw.getPrimaryKey();
		if (log.isDebugEnabled()) log.debug("primaryKey: " + primaryKey);
		// A null key and a key with no stored record both end in an exception, so neither case
		// returns a forward or deletes anything.
		if (primaryKey != null) {
			TaxGroupDTO dto = TaxGroupServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
			if (dto == null) {
				throw new Exception("Cannot find TaxGroup for key=" + primaryKey);
			} else {
				if (log.isDebugEnabled()) log.debug("deleting dto="+dto);
				TaxGroupServiceHome.create().delete(dto);
				return findForward(mapping, "Success");
			}
		}
		throw new Exception("Cannot find TaxGroup key");
	}
}
