package com.cytelin.v21.star.framework.application;

import com.cytelin.v21.star.framework.application.user.IUserContainer;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.MDC;

/**
 * Provides some thread scoped context data (relating to the servlet framework around user sessions)
 * suitable for logging. This information will be stored in the context data of the MDC (Mapped
 * Diagnostic Context) of the current log4j thread. A servlet filter.
 * 
 */
public class MDCServletFilter implements Filter {
    
    public void init(FilterConfig arg0) throws ServletException {
        // do nothing
    }
    
    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain) throws IOException, ServletException {
        // Only HTTP requests are expected; any other request type fails this cast.
        HttpServletRequest httpRequest = (HttpServletRequest) request;
        MDC.put("remotehost", httpRequest.getRemoteHost());
        // The user name is added only once a user container with logon details exists in LOGON
        // scope, so anonymous requests carry no username.
        IUserContainer container = httpRequest.getSession(false) == null ? null
                : (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", httpRequest);
        if (container!=null && container.getLogonDetails() != null) {
            String strUser = container.getLogonDetails().getLogonName();
            MDC.put("username", strUser);
        }
        // Passing false means no new session is created here just for logging.
        final HttpSession session = httpRequest.getSession(false);
        if (session != null) {
            MDC.put("sessionid", session.getId());
        }
        try {
            chain.doFilter(request, response);
        } finally {
            MDC.remove("remotehost");
            MDC.remove("sessionid");
            MDC.remove("username");
        }
    }
    
    public void destroy() {
        // do nothing
    }

}
