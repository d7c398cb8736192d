package com.cytelin.v21.star.framework.common.timing;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * <p/>
 * This filter cleans up the timing thread local information. It should be included at the top level of all
 * servlet filter chains so that no thread information is left in the pool.
 * <p/>
 * Ideally we would somehow hook setting up of this thread local info to the initialisation of the
 * for example the RequestFilter. If this could be done there would be no requirement for a cleanup
 * filter.
 * <p/>
 * TODO: Investigate setting up the thread local info in the init method of the RequestFilter and whether
 * or not it could be shared between web apps in the same app container (e.g. Tomcat) if the JVM running
 * the web app is set up to be shared.
 */
public class TimingCleanupFilter
	implements Filter
{
	public void init(final FilterConfig filterConfig)
		throws ServletException
	{
	}

	/**
	 * Resets the Timing thread local values and calls the next object in the chain and once this has
	 * returned it again reset the timing thread local values. This is to clean up after in the chain after
	 * the Servlet and related filters have been applied.
	 */
	public void doFilter(
		final ServletRequest servletRequest,
		final ServletResponse servletResponse,
		final FilterChain filterChain)
		throws IOException, ServletException
	{
		// Cleared before the chain, so that values left on this pooled thread by an earlier
		// request do not become parents of this request's calls.
		TimingProxy.getCallId().set(null);
		TimingProxy.getCallStack().set(null);
		filterChain.doFilter(servletRequest, servletResponse);
		// Cleared again so the thread returns to the pool empty. If the chain throws, these lines
		// are skipped, and the next request's opening reset clears the values instead.
		TimingProxy.getCallId().set(null);
		TimingProxy.getCallStack().set(null);
	}

	public void destroy()
	{
	}
}
