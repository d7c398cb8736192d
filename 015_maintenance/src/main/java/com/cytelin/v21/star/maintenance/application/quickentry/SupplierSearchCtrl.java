/*
 * Forwards straight to the mapping's "Success" target without reading the form, request or
 * session, so the Struts configuration alone decides which page follows.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SupplierSearchCtrl extends BaseCtrl {

	public SupplierSearchCtrl() {
		super();
	}

	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		
		return findForward(mapping,"Success");
	}
}
