/*
 * Does no work: process ignores the mapping, form and request and returns a null ActionForward.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderCtrl 
	extends BaseCtrl 
{
	/*  
	 * Process method		
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response)
			throws Throwable
	{	
		return null;
	}
}
