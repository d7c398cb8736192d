/*
 * Wraps the rest of the filter chain in a timed call. When debug logging is on, it writes one
 * tab-separated line per request: a random UUID, the session ID or null, FILTER, the start, end
 * and elapsed milliseconds, the enclosing and own call IDs, the URI, the MDC remotehost and a
 * sequence number. The call ID is pushed onto the thread's TimingProxy stack before the chain
 * runs, so timed calls further down log it as their parent.
 */
package com.cytelin.v21.star.framework.common.timing;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.io.IOException;
import java.math.BigInteger;
import java.util.UUID;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.MDC;

public class TimingParentFilter
	implements Filter
{
	protected ILog log = LogFactory.getLog(getClass());

	protected static long myId = 0;

	protected static Object synchObj = new Object();

	/**
	 * Hands out 1, 2, 3 and so on across all threads; the lock on synchObj keeps two requests from
	 * getting the same value of myId.
	 */
	private static long getId()
	{
		long l;
		synchronized (synchObj)
		{
			l = ++myId;
		}

		return l;
	}

	public void init(final FilterConfig filterConfig)
		throws ServletException
	{
	}

	/**
	 * Times the rest of the filter chain and, at debug level, logs the request URI, session ID,
	 * remote host, timing call IDs and times.
	 */
	public void doFilter(
		final ServletRequest servletRequest,
		final ServletResponse servletResponse,
		final FilterChain filterChain)
		throws IOException, ServletException
	{
		BigInteger id = null;
		long startTime = 0;
		String parentId = null;

		if (log.isDebugEnabled())
		{
			// This is read before addToStack, so it holds the enclosing call's ID, or an empty
			// string when there is none.
			parentId =
				TimingProxy.getParentId() == null
					? ""
					: TimingProxy.getParentId().toString();
			id = TimingProxy.addToStack();
			startTime = System.currentTimeMillis();
		}

		filterChain.doFilter(servletRequest, servletResponse);

		if (log.isDebugEnabled())
		{
			long endTime = System.currentTimeMillis();
			long totalTime = endTime - startTime;

			// Both casts assume an HTTP request, and only the logging branch makes them.
			StringBuffer uri = new StringBuffer(((HttpServletRequest)servletRequest).getRequestURI());
			// getSession(false) returns null when no session exists; none is created here.
			HttpSession session = ((HttpServletRequest)servletRequest).getSession(false);
			String sessionid = session == null ? null : session.getId();
			UUID requestId = UUID.randomUUID();
			String host = (String)MDC.get("remotehost");

			log.debug(
				requestId.toString() +
					"\t" + sessionid +
					"\tFILTER" +
					"\t" + startTime +
					"\t" + endTime +
					"\t" + totalTime +
					"\t" + parentId +
					"\t" + id +
					"\t" + uri +
					"\t" + host +
					"\t" + getId()
			);
		}
	}

	public void destroy()
	{
	}
}
