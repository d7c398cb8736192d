/*
 * When debug logging is on, times each action invocation and writes one tab-separated line after
 * it finishes, whether it returns or throws. TimingHelper keeps a nesting stack that gives each
 * call an id and its parent's id. MDC entries tag log lines with a new random request id and the
 * session id. With debug off, the invocation passes through untouched.
 */
package com.cytelin.v21.star2.application.common.interceptor;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.Interceptor;
import com.cytelin.v21.star2.application.common.util.TimingHelper;

import java.math.BigInteger;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;
import org.apache.struts2.StrutsStatics;

/**
 * Intercept action invocations to log details of their duration.
 * 
 * 
 */
public class PerfInterceptor implements Interceptor, StrutsStatics {

	private static final long serialVersionUID = 1L;
	private static final Logger logger = Logger.getLogger(PerfInterceptor.class);
	protected static long myId = 0;
	protected static Object synchObj = new Object();

	/** 
	 * @see com.opensymphony.xwork2.interceptor.Interceptor#intercept(com.opensymphony.xwork2.ActionInvocation)
	 */
	public String intercept(ActionInvocation actionInvocation) throws Exception {
		{
			final ActionContext context = actionInvocation.getInvocationContext();
			final HttpServletRequest request = (HttpServletRequest) context.get(StrutsStatics.HTTP_REQUEST);

			long start = 0;
			BigInteger id = null;
			String parentId = null;
			String sessionid = null;
		
			if (logger.isDebugEnabled()) {
				// Read before addToStack, so it names the enclosing invocation; an empty string
				// marks the outermost one.
				parentId = TimingHelper.getParentId() == null ? "" : TimingHelper.getParentId().toString();
				id = TimingHelper.addToStack();
				start = System.currentTimeMillis();

				// Add logging identifiers
				UUID requestId = java.util.UUID.randomUUID();
				MDC.put("visionrequestid", requestId.toString());

				// getSession() with no argument creates a session if none exists yet.
				sessionid = request.getSession().getId();
				MDC.put("visionsessionid", sessionid);
			}

			try {
				final String ret = actionInvocation.invoke();

				return ret;
			} finally {
				if (logger.isDebugEnabled()) {
					// Log the response record
					final String host = request.getRemoteHost();
					final long endTime = System.currentTimeMillis();
					final long totalTime = endTime - start;

					StringBuffer uri = new StringBuffer(request.getRequestURI());

					// Field order is start, end, elapsed ms, parent id, own id, URI, remote host,
					// then a running sequence number. For example, start 1000 and end 1250 log a
					// total of 250.
					logger.debug("FILTER" + "\t" + start + "\t" + endTime + "\t" + totalTime + "\t" + parentId + "\t" + id + "\t" + uri + "\t" + host + "\t" + getId());

					// Popped in finally so the nesting stack unwinds even when the action throws.
					TimingHelper.removeFromStack();
				}
			}
		}
	}

	/**
	 * Increments the shared counter under synchObj so concurrent requests each get a distinct
	 * number; the first call returns 1.
	 */
	private static long getId() {
		long l;
		synchronized (synchObj) {
			l = ++myId;
		}

		return l;
	}

	public void destroy() {
	}

	public void init() {
	}
}
