package com.cytelin.v21.star.maintenance.application.reports.util;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: ReportViewerCtrl.java</p>
 * <p>Description: If the user chooses to view the report in HTML format, this controller decides how to show the report on the screen.  
 * </p>
 */
public class ReportViewerCtrl extends BaseCtrl {

	
	protected ActionForward process(ActionMapping mapping,
			                        ActionForm formIn,
			                        HttpServletRequest request,
			                        HttpServletResponse response)
			 throws Throwable {
		ReportViewerView view = (ReportViewerView) formIn;
		
		
		return findForward(mapping, "Success");
	}
	
}
