package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * General <code>Action</code> for maintaining the Organisational Structure 	<p>
 * Extend this <code>BaseCtrl</code> and implement the <code>process()</code>
 * <p>
 * This <code>Action</code> is used for different actions like:
 * <ul>
 * <li>extracting data from the <code>ActionForm</code>
 * <li>use this data for calling different service methods, i.e. <code>save()</code> or <code>delete()</code>
 * <li>put the results into the <code>ActionForm</code>
 * </ul> 
 *
 * @struts.action 
 *   name = "OrgStructForm"
 *   path = "/viewOrgStructLinkFooB"
 *   validate = "false"
 *   scope = "request"
 *   parameter = "buttonName"
 *
 * @struts.action-forward
 *   name = "Success" path = "/viewOrgStructPop.do"
 * 
 */
public class OrgStructLinkAddCtrl extends BaseCtrl
{
	/**
	 * Standard process method 
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process( ActionMapping mapping,
										ActionForm form,
										HttpServletRequest request,
										HttpServletResponse response )
		       	 		throws Throwable
	{

		// Registers "OrgStructLink" as the return target before the popup opens. A later
		// popReturn, as in OrgStructProcessCtrl, fails when no target was pushed.
		pushReturn("OrgStructLink",request);
		
		return findForward(mapping, "Success");
	}
}
