/*
 * Checks only that the submitted view carries a local price primary key, and forwards to "Success"
 * when it does; nothing is read or deleted in this method.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Delete Local Price routines.
 */
public class LocalPriceUnsetDeleteCtrl extends BaseCtrl
{
	public ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable
	{
		LocalPriceView view = (LocalPriceView) form;
		String primaryKey = view.getPrimaryKey();
  
		if (log.isDebugEnabled())
		{
			log.debug("primaryKey: " + primaryKey);
		}
		
		// An empty string still counts as present here. Only a null key raises the exception
		// instead of forwarding.
		if (primaryKey != null)
		{      
			return findForward(mapping, "Success");
		}
		else
		{
			throw new Exception("Cannot find LocalPrice key");
		}
	}
}
