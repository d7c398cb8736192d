package com.cytelin.v21.star.framework.application;

import java.util.Stack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Base controller for cancelling out of a page where the return page is dependent on how the user came to the current page.
 * 
 * 
 */
public class BaseCancelCtrl extends BaseCtrl {

	/***********************************************************************
	 * This method is responsible for the overall execution of the operation. It is run by the super
	 * execute() method implementation.
	 * 
	 * The sequence of operation is:
	 * 
	 * <ul>
	 * <li>
	 * popReturn - take the result of popReturn and use it to return a corresponding Struts forward
	 * for which we search the struts-config.xml for the corresponding forward name.
	 * <li>
	 * If no return is found, the return page is taken from the second entry from the top of the history bar stack
	 * </ul>
	 * 
	 * @param mapping The ActionMapping used to select this instance
	 * @param form The ActionForm populated by the controller (if specified), may be null
	 * @param request The HTTP request we are processing
	 * @param response The HTTP response we are creating
	 * @return an ActionForward denoting the forward selected
	 * @throws Throwable
	 ************************************************************************/
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		String forward = popReturn(request, null);

		if (forward == null) {

			if (log.isDebugEnabled()) {
				log.debug("get return point from history stack");
			}

			Stack history = (Stack) retrieve("HISTORY_STACK", request);

			IHistoryBarStep step = (IHistoryBarStep) history.elementAt(history.size() - 2);

			// Clears any transients attributes from the cache.
			if (log.isDebugEnabled()) {
				log.debug("cleaning session attributes");
			}
			SessionObject.removeAttributes(request, "TEMP");

			return new ActionForward("/toModule.do?prefix=&page=" + step.getLocalUrl(), true);

		} else { // there was a return stored in the stack

			// Take the value of 'forward' found on session to find the
			// corresponding forward in struts-config.xml
			return findForward(mapping, forward);
		}
	}
}
