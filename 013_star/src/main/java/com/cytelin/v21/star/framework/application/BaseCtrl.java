package com.cytelin.v21.star.framework.application;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.exception.BOValidationException;
import com.cytelin.v21.star.framework.common.exception.IWrappedException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.RequestUtils;

/**
 * This is the starting point for all Actions and Dispatch Actions. It provides generic functionality such as tracking, back, next and cancel history.
 * <p>
 * It handles generic logging, error handling, menu handling, form validation and breadcrumb trail.
 * <param>Provides the following functionality:</param> <ul> <li> provides the default named forward for the exception handling in the web tier as
 * "Failure" <li> handles all exceptions raised in the execute method for dispatch controller subclasses <li> logging any exception which occurs in
 * the general execute method, prior to dispatching.
 * 
 */
public abstract class BaseCtrl extends Action {

	public static final String SESSION_INPUT_PAGE = "inputPage";

	/** The log for this class' messages. */
	protected ILog log = LogFactory.getLog(getClass());

	private static ILog thisLog = LogFactory.getLog(BaseCtrl.class);


	/**
	 * The default execute method used by Struts. It wraps the process method of each controller, stores the
	 * request on the request stack and sets the user container in validator view forms. Any error is turned
	 * into action errors and the input page (or the "Failure" forward) is returned.
	 * 
	 * @param mapping the action mapping
	 * @param form the action form
	 * @param request the request
	 * @param response the response
	 * @return the action forward
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

		if (thisLog.isDebugEnabled()) {
			thisLog.debug("=========================================================================================================");
			thisLog.debug(getClass().getName());
			thisLog.debug("=========================================================================================================");
			logSessionObjects(request);
		}

		if (request.getParameter("errorFieldID") != null) {
			request.setAttribute("errorFieldID", request.getParameter("errorFieldID"));
		}

		if (request.getParameter("targetFieldID") != null) {
			request.setAttribute("targetFieldID", request.getParameter("targetFieldID"));
		}

		try {
			// Add the input page to the session in case we need it.
			request.getSession().setAttribute(SESSION_INPUT_PAGE, mapping.getModuleConfig().getPrefix() + mapping.getInput());
			// Store the request
			pushRequest(request);
			ActionForward forward = process(mapping, form, request, response);
			// Set the user in the form, if any.
			if (form != null && form instanceof BaseValidatorView) {
				((BaseValidatorView) form).setUserContainer(getUserContainer(request));
			}
			if (forward == null) {
				throw new Exception(getClass().getName() + " forward=null no matching forward in struts-config");
			}
			if (thisLog.isDebugEnabled()) {
				thisLog.debug(getClass().getName() + " forward=" + forward.getPath());
			}
			return forward;
		} catch (Throwable e) {

			if (!(e instanceof BOValidationException)) {
				thisLog.error("Caught Throwable: " + e.getMessage(), e);
			}

			Throwable x;

			while (e instanceof BOException) {
				BOException boe = (BOException) e;
				x = boe.getOriginalError();
				if (x == null) {
					break;
				} else {
					e = x;
				}
			}

			if (e instanceof PersistenceException) {
				PersistenceException pe = (PersistenceException) e;
				Throwable cause = pe.getCause();
				if (cause != null) {
					e = cause;
				}
			}

			ActionErrors errors = new ActionErrors();

			String errorMessage = e.getMessage();

			Object[] args = null;

			String translation = MessageUtils.message(request, null, errorMessage, null);
			if (e instanceof IWrappedException) {
				args = ((IWrappedException) e).getMessageArguments();
				log.fatal("args = " + StringUtils.toCommaDelimitedString(args));
			}

			if (translation == null) {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				e.printStackTrace(pw);
				error(errors, "exception", "errors.exception");
				error(errors, "exceptionStackTrace", "errors.exceptionStackTrace", sw.toString());
			} else {
				error(errors, "exception", errorMessage, args);
			}
			saveErrors(request, errors);
			if (mapping.getInput() == null) {
				return mapping.findForward("Failure");
			} else {
				return mapping.getInputForward();
			}
		}
	}

	/**
	 * Subclasses must implement this process method
	 * 
	 * @param mapping the action mapping
	 * @param form the action form
	 * @param request the request
	 * @param response the response
	 * @return the action forward
	 * @throws Throwable BOException
	 */
	protected abstract ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable;

	// *****************************
	// Utility Methods
	// *****************************

	/**
	 * Pushes a forward onto the forward stack. This functionality is used by controllers which can be called from a number of different pages in the system. Rather than specifying the return forward via Struts in the JSP pushReturn must be called on the forward stack with the return forward specified
	 * on the stack. Clients will determine the return forward by peeking on the stack
	 * 
	 * @param forward the name of the forward
	 * @param request the request
	 */

	protected void pushReturn(String forward, HttpServletRequest request) {
		if (thisLog.isDebugEnabled()) {
			thisLog.debug("forward=" + forward);
		}
		Stack stack = (Stack) SessionObject.retrieve("FORWARD_STACK", "TEMP", request);
		if (stack == null) {
			stack = new Stack();
			SessionObject.store("FORWARD_STACK", "TEMP", stack, request);
		}
		stack.push(forward);
	}

	/**
	 * Retrieve the forward to return to the caller. Together with peekReturn this enables a sub process to return
	 * to a dynamic page: the return page is pushed onto the forward stack and popped here.
	 * 
	 * @param request
	 * @param returnString the default forward if the stack is either empty or the top of the stack is null
	 * @return the last option passed by pushReturn(), or the default value
	 */
	protected String popReturn(HttpServletRequest request, String returnString) {
		String forward = null;
		Stack stack = (Stack) SessionObject.retrieve("FORWARD_STACK", "TEMP", request);
		if (stack != null && !stack.isEmpty()) {
			forward = (String) stack.pop();
		}
		if (forward == null) {
			forward = returnString;
		}
		if (thisLog.isDebugEnabled()) {
			thisLog.debug("returnString=" + forward);
		}
		return forward;
	}

	/**
	 * The functionality to return a forward has been factored out so the returning value can be evaluated by subclasses rather than by popReturn.
	 * 
	 * @param request
	 * @return
	 */
	protected String peekReturn(HttpServletRequest request) {
		Stack stack = (Stack) SessionObject.retrieve("FORWARD_STACK", "TEMP", request);
		if (thisLog.isDebugEnabled()) {
			thisLog.debug("stack=" + stack);
		}
		if (stack != null && !stack.isEmpty()) {
			return (String) stack.peek();
		} else {
			return null;
		}
	}

	protected static void history(String token, String link, HttpServletRequest request) {
		history(token, null, link, request);
	}

	private static class HistoryBarStep implements IHistoryBarStep, Serializable {

		private String token = null;
		private String localUrl = null;
		private String bundle = null;
		private String link = null;
		private String module = null;

		public HistoryBarStep(String token, String link, String bundle, String localUrl, String module) {
			this.token = token;
			this.localUrl = localUrl;
			this.bundle = bundle;
			this.link = link;
			this.module = module;
		}

		public String getLink() {
			return link;
		}

		public String getLocalUrl() {
			return localUrl;
		}

		public String getBundle() {
			return bundle;
		}

		public String getModule() {
			return module;
		}

		public String getToken() {
			return token;
		}
	}

	protected static ActionForward popHistory(HttpServletRequest request) {
		return popHistory(request, true, null);
	}

	protected static ActionForward popHistory(HttpServletRequest request, String params) {
		return popHistory(request, true, params);
	}

	protected static ActionForward popHistory(HttpServletRequest request, boolean pop, String params) {

		Stack stack = (Stack) retrieve("HISTORY_STACK", request);

		if (stack == null) {
			return null;
		}

		if (pop && !stack.empty()) {
			stack.pop();
		}

		if (!stack.empty()) {
			IHistoryBarStep step = (IHistoryBarStep) stack.peek();
			String link;
			String module = step.getModule();
			if (module != null) {
				link = "/" + module + step.getLocalUrl();
			} else {
				link = step.getLink();
			}
			if (params != null && !params.equals("")) {
				link += (link.indexOf("?") >= 0 ? '&' : '?') + params;
			}
			return new ActionForward(null, link, true, true);

		} else {
			return null;
		}

	}

	protected static ActionForward peekHistory(HttpServletRequest request, String params) {
		return popHistory(request, false, params);
	}

	protected static void history(String token, String bundle, String localUrl, HttpServletRequest request) {

		String linkUrl = createURL(localUrl, request);
		if (thisLog.isDebugEnabled()) {
			thisLog.debug("linkUrl = " + linkUrl);
		}
		Stack stack = (Stack) retrieve("HISTORY_STACK", request);

		if (stack == null) {
			stack = new Stack();
			SessionObject.store("HISTORY_STACK", "LOGON", stack, request);
		}

		Iterator iterator = stack.iterator();
		boolean containsLink = false;
		while (!containsLink && iterator.hasNext()) {
			IHistoryBarStep step = (IHistoryBarStep) iterator.next();
			containsLink = step.getLink().equals(linkUrl);
			if (thisLog.isDebugEnabled()) {
				thisLog.debug("step=" + step.getLink() + " linkUrl=" + linkUrl + " localUrl=" + localUrl + " containsLink=" + containsLink);
			}
		}

		if (containsLink) {
			IHistoryBarStep step = (IHistoryBarStep) stack.peek();

			while (!step.getLink().equals(linkUrl)) {
				stack.pop();
				step = (IHistoryBarStep) stack.peek();
			}
		} else {
			HttpSession session = request.getSession();
			String moduleName = RequestUtils.getModuleName(request, session.getServletContext());
			IHistoryBarStep step = new HistoryBarStep(token, linkUrl, bundle, localUrl, moduleName);
			stack.push(step);
			if (thisLog.isDebugEnabled()) {
				thisLog.debug("pushing " + step);
			}
		}
	}

	/**
	 * Clears the request stack
	 * 
	 * @param request
	 */
	protected void clearRequestStack(HttpServletRequest request) {
		Stack stack = (Stack) retrieve("REQUEST_STACK", request);

		if (stack == null || stack.empty()) {
			return;
		}

		stack.clear();
	}

	protected static RequestStackEntry popRequest(HttpServletRequest request) {

		Stack stack = (Stack) retrieve("REQUEST_STACK", request);

		if (stack == null || stack.empty()) {
			return null;
		}

		return (RequestStackEntry) stack.pop();
	}

	private void pushRequest(HttpServletRequest request) {
		String uri = request.getRequestURI();
		String method = request.getMethod();
		RequestStackEntry rse = new RequestStackEntry(uri, method, request.getParameterMap());

		Stack stack = (Stack) retrieve("REQUEST_STACK", request);

		if (stack == null) {
			stack = new Stack();
			SessionObject.store("REQUEST_STACK", "LOGON", stack, request);
		}

		stack.push(rse);
	}

	private static class RequestStackEntry implements Serializable {

		private String uri = null;
		private String method = null;
		private Map params = null;

		public RequestStackEntry(String uri, String method, Map params) {
			this.uri = uri;
			this.method = method;
			this.params = params;
		}
	}

	protected static String createURL(String link, HttpServletRequest request) {
		String context = request.getContextPath();
		if (thisLog.isDebugEnabled()) {
			thisLog.debug("context = " + context);
		}

		HttpSession session = request.getSession();
		String moduleName = RequestUtils.getModuleName(request, session.getServletContext());
		if (thisLog.isDebugEnabled()) {
			thisLog.debug("moduleName = " + moduleName);
		}

		if (moduleName != null) {
			context = context + moduleName;
		}

		return context + link;
	}

	protected static void history(String token, ActionMapping mapping, HttpServletRequest request) {
		history(token, mapping.getPath() + ".do", request);
	}

	protected ActionForward forwardFromTabBar(ActionMapping mapping, HttpServletRequest request) {

		String tabForward = request.getParameter("forward");

		if (thisLog.isDebugEnabled()) {
			thisLog.debug("tabForward=" + tabForward);
		}

		if (tabForward != null) {
			return findForward(mapping, tabForward);
		} else {
			throw new Error("No forward from tab bar");
		}
	}

	/**
	 * Finds the specified forward in the struts-config.xml
	 * 
	 * @param mapping
	 * @param forward
	 * @throws Error
	 * @return
	 */
	protected ActionForward findForward(ActionMapping mapping, String forward) throws Error {

		ActionForward action = mapping.findForward(forward);

		if (action == null) {
			throw new Error(getClass().getName() + " no matching forward in struts-config for " + forward);
		} else {
			return action;
		}
	}

	/**
	 * Retrieves the user container from the session for the active user.
	 * 
	 * @param request the request
	 * @return the user container
	 */
	public static IUserContainer getUserContainer(HttpServletRequest request) {
		return (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
	}

	// *****************************
	// Error methods
	// *****************************

	/**
	 * Add an error message to alert the user that a (any) problem has occurred.
	 * 
	 * @param errors The errors to add the error to
	 * @param property The property that failed
	 * @param key The key for the error message
	 */
	protected static void error(ActionErrors errors, String property, String key) {
		errors.add(property, new ActionError(key));
	}

	/**
	 * Add an error message to alert the user that a (any) problem has occurred.
	 * 
	 * @param errors The errors to add the error to
	 * @param property The property that failed
	 * @param key The key for the error message
	 * @param arg the argument to the error text
	 */
	protected static void error(ActionErrors errors, String property, String key, Object arg) {
		errors.add(property, new ActionError(key, arg));
	}

	/**
	 * Add an error message to alert the user that a (any) problem has occurred.
	 * 
	 * @param errors
	 * @param property
	 * @param key
	 * @param args The Error arguments
	 */
	protected static void error(ActionErrors errors, String property, String key, Object[] args) {
		errors.add(property, new ActionError(key, args));
	}

	/**
	 * Add an error message to alert the user that a (any) problem has occurred.
	 * 
	 * @param errors
	 * @param property
	 * @param key
	 * @param arg1 the first argument (e.g. minutes)
	 * @param arg2 the second argument (e.g. reservationKey)
	 */
	protected static void error(ActionErrors errors, String property, String key, Object arg1, Object arg2) {
		errors.add(property, new ActionError(key, arg1, arg2));
	}

	public static void setButtonTarget(HttpServletRequest request, String button, String href) {
		HashMap map = (HashMap) request.getAttribute("BUTTON_CONTAINER");
		if (map == null) {
			map = new HashMap();
			request.setAttribute("BUTTON_CONTAINER", map);
		}
		map.put(button, href);
	}

	protected static void setButtonEnabled(HttpServletRequest request, String button, boolean on) {
		HashMap map = (HashMap) request.getAttribute("BUTTON_CONTAINER");
		if (map == null) {
			map = new HashMap();
			request.setAttribute("BUTTON_CONTAINER", map);
		}
		map.put(button, new Boolean(on));
	}
	/** LOGGING */
	
	private void logSessionObjects (HttpServletRequest request) {
		HttpSession session = request.getSession();
		Enumeration en = session.getAttributeNames();
	 
		while (en.hasMoreElements()) { 
			thisLog.debug("Session Object: "+en.nextElement());
		}	
	}
	
	/** WRITTEN TO GO TO LAST PAGE */
	
	/**
	 * Sets Attribute lastPageCurrent to last pagenumber in the datalist
	 *
	 * @param paramName The result will be stored against this attribute name
	 * @param request the request
	 * @param pageSize Total no of records per page
	 * @param list Collection to be displayed
	 */
	public void setLastPageCurrent (String paramName, HttpServletRequest request, int pageSize, Collection list) {
		request.setAttribute(paramName, getReturnPage(pageSize,list));
	}

	/**
	 * calculates last page of the collection.
	 * Method is public so that other objects (form beans) can reuse this
	 * 
	 * @param pageSize Total no of records per page
	 * @param collection Collection to be displayed. 
	 * 
	 * @return calculated page number
	 */
	public static String getReturnPage(int pageSize, Collection collection) {
		int noOfRecords = collection.size();
		double d = (double)noOfRecords / (double)pageSize;
        BigDecimal returnPage = new BigDecimal(d); 
        return returnPage.setScale(0,BigDecimal.ROUND_UP).toString();
	}
	
	// *****************************
	// Session Object Methods
	// *****************************

	/**
	 * Store an object to the session
	 * 
	 * @param key the objects key
	 * @param object the object
	 * @param request the request
	 */
	public static void store(String key, Object object, HttpServletRequest request) {
		store(key, object, "TEMP", request);
	}

	/**
	 * Store the object in the chosen area and group.
	 * 
	 * @param key the objects key
	 * @param object the object
	 * @param structure the object's ownership
	 * @param request the request
	 */
	public static void store(String key, Object object, String structure, HttpServletRequest request) {
		SessionObject.store(key, structure, object, request);
	}

	/**
	 * Retrieve the object from where ever it has been stored
	 * 
	 * @param key the objects key
	 * @param request the request
	 * @return the object
	 */
	public static Object retrieve(String key, HttpServletRequest request) {
		return SessionObject.retrieve(key, request);
	}

}
