/*
 * Starts the add flow for an organisational structure type. The form is fully reset and the
 * ORG_STRUCT_TYPE_DTO session entry is removed, so the next save in OrgStructTypeCtrl finds no DTO
 * in session and creates a new one instead of editing an earlier record.
 */
package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrgStructTypeAddCtrl extends BaseCtrl {
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		OrgStructTypeView view = (OrgStructTypeView) form;
		view.fullReset(mapping, request);
		SessionObject.remove("ORG_STRUCT_TYPE_DTO", request);
		return findForward(mapping, "Success");
	}
}
