/*
 * Guards every filtered request by looking for a user container stored under USER_CONTAINER/LOGON
 * in the session. init reads six required URL parameters and an optional comma list of excluded
 * paths, and on the first request each URL gets the context path prefixed and cached. doFilter
 * passes excluded paths straight to the chain, as well as requests from logged-on users and
 * requests for the logon form, logon action and logoff action. When no user is present the
 * external authentication URL is also let through. Other requests without a user push a target
 * path onto the FORWARD_STACK temp session stack and are redirected to the logon form.
 */
package com.cytelin.v21.star.application.logon;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This filter checks if there is a valid user container available in the session.
 * <p/>
 * Requests for excluded URLs, the logon form, the logon action and the logoff action are always
 * let through. For a request to the logon forward URL the requested action is pushed onto the
 * FORWARD_STACK temp session variable.
 * <p/>
 * Without a valid user, requests for the external authentication URL are let through; any other
 * request pushes the menu action URL onto the FORWARD_STACK and redirects to the logon form.
 */
public class LogonFilter implements Filter {

    /**
     * Path relative to the web application, as given in the init parameter; each context* field
     * below holds the same path with the context path prefixed.
     */
    private String logonFormURL = null;

    private String logonActionURL = null;

    private String logonForwardURL = null;

    private String logoffActionURL = null;

    private String menuActionURL = null;

    private String externalAuthURL = null;

    /**
     * Null until the first request, when setupContextRelativeURLs fills it; it is compared with
     * the full request URI, context path included.
     */
    private String contextLogonFormURL = null;

    private String contextLogonActionURL = null;

    private String contextLogonForwardURL = null;

    private String contextExternalAuthURL = null;

    private String contextLogoffActionURL = null;

    private String contextMenuActionURL = null;

    /**
     * Stays null when no excludedURLs parameter is set, which turns the exclusion check off;
     * entries are compared with the request URI minus the context path.
     */
    private List excludedURLs = null;

    private ILog log = LogFactory.getLog(this.getClass());

    /**
     * Filter start-up fails with a ServletException when any of the six URL parameters is missing;
     * only excludedURLs may be left out.
     */
    public void init(FilterConfig config) throws ServletException {
        this.logonFormURL = config.getInitParameter("logonFormURL");

        if (logonFormURL == null) {
            throw new ServletException("logonURL must be set");
        }

        this.logonActionURL = config.getInitParameter("logonActionURL");

        if (logonActionURL == null) {
            throw new ServletException("logonActionURL must be set");
        }

        this.logonForwardURL = config.getInitParameter("logonForwardURL");

        if (logonForwardURL == null) {
            throw new ServletException("logonForwardURL must be set");
        }

        this.logoffActionURL = config.getInitParameter("logoffActionURL");

        if (logoffActionURL == null) {
            throw new ServletException("logoffActionURL must be set");
        }

        this.menuActionURL = config.getInitParameter("menuActionURL");

        if (menuActionURL == null) {
            throw new ServletException("menuActionURL must be set");
        }

        this.externalAuthURL = config.getInitParameter("externalAuthURL");

        if (externalAuthURL == null) {
            throw new ServletException("externalAuthURL must be set");
        }

        String exclusionsParam = config.getInitParameter("excludedURLs");

        if (exclusionsParam != null) {
            // Splitting is on commas only, so whitespace is kept: "/a.gif, /b.gif" yields "
            // /b.gif", which can match no URI.
            String[] excludedURLStrings = exclusionsParam.split(",");

            if (excludedURLStrings != null) {
                this.excludedURLs = Arrays.asList(excludedURLStrings);
                log.info("using excluded URLs: " + this.excludedURLs);
            } else {
                this.excludedURLs = new ArrayList();
                log.info("using empty exlusions list");
            }
        }
    }

    /**
     * The context path is only known from a request, so each prefixed URL is built on the first
     * call and reused for later ones; with context "/app" and logonFormURL "/logon.jsp" the result
     * is "/app/logon.jsp".
     */
    private void setupContextRelativeURLs(HttpServletRequest httpRequest) {
        if (this.contextLogonFormURL == null) {
            this.contextLogonFormURL = httpRequest.getContextPath() + logonFormURL;
        }

        if (this.contextLogonActionURL == null) {
            this.contextLogonActionURL = httpRequest.getContextPath() + logonActionURL;
        }

        if (this.contextLogonForwardURL == null) {
            this.contextLogonForwardURL = httpRequest.getContextPath() + logonForwardURL;
        }

        if (this.contextLogoffActionURL == null) {
            this.contextLogoffActionURL = httpRequest.getContextPath() + logoffActionURL;
        }

        if (this.contextMenuActionURL == null) {
            this.contextMenuActionURL = httpRequest.getContextPath() + menuActionURL;
        }

        if (this.contextExternalAuthURL == null) {
            this.contextExternalAuthURL = httpRequest.getContextPath() + externalAuthURL;
        }
    }

    public void doFilter(
        ServletRequest request,
        ServletResponse response,
        FilterChain chain) throws IOException, ServletException {
        HttpServletRequest httpRequest = (HttpServletRequest)request;
        HttpServletResponse httpResponse = (HttpServletResponse)response;

        setupContextRelativeURLs(httpRequest);

        String requestedURI = httpRequest.getRequestURI();
        IUserContainer container = (IUserContainer)SessionObject.retrieve("USER_CONTAINER",
            "LOGON",
            httpRequest);
        // Removes the context path for the exclusion lookup, so "/app/images/a.gif" under context
        // "/app" becomes "/images/a.gif".
        String requestedURILessContext = requestedURI.substring(httpRequest.getContextPath().length());

        if (log.isDebugEnabled()) {
            log.debug("requestedURI            = " + requestedURI);
            log.debug("requestedURILessContext = " + requestedURILessContext);
            log.debug("contextLogonURL         = " + contextLogonFormURL);
            log.debug("contextLogonActionURL   = " + contextLogonActionURL);
            log.debug("contextLogoffActionURL  = " + contextLogoffActionURL);
            log.debug("contextExternalAuthURL  = " + contextExternalAuthURL);
            log.debug("container               = " + container);
        }

        // The exclusion check comes before the user check, so excluded paths are served whether or
        // not anyone is logged on.
        if (this.excludedURLs != null && this.excludedURLs.contains(requestedURILessContext)) {
            // excluded URLs (e.g. images) are passed through without a logon check
            log.info("request is for excluded URL, allowing through");

            chain.doFilter(request, response);

            return;
        }

        //
        // is there a valid user container in the session, or is this a logon or logoff request
        //
        if (container != null && container.getLogonDetails() != null ||
            requestedURI.equals(contextLogonFormURL) ||
            requestedURI.equals(contextLogonActionURL) ||
            requestedURI.equals(contextLogoffActionURL)) {
            // This branch is reached when the session holds a container with logon details, or
            // when the URI is the logon form, logon action or logoff action; && binds before ||,
            // so a container without logon details counts as no user.
            if (requestedURI.equals(contextLogonForwardURL)) {
                String forwardAction = request.getParameter("action");

                if (forwardAction != null) {
                    if (log.isDebugEnabled()) {
                        log.debug("pushing forwardAction onto stack: " + forwardAction);
                    }

                    Stack stack = (Stack)SessionObject.retrieve("FORWARD_STACK", "TEMP", httpRequest);

                    // The stack is created and stored in the session on first use, so later pushes
                    // go onto the same stack.
                    if (stack == null) {
                        stack = new Stack();
                        SessionObject.store("FORWARD_STACK", "TEMP", stack, httpRequest);
                    }

                    // A slash is prefixed, so action=orders.do pushes "/orders.do"; with no action
                    // parameter nothing is pushed.
                    stack.push("/" + forwardAction);
                }
            }

            chain.doFilter(request, response);

            return;
        }

        //
        // there is no valid user in the session
        //
        Stack stack = (Stack)SessionObject.retrieve("FORWARD_STACK", "TEMP", httpRequest);

        // The stack is created here even when the request turns out to be for the external
        // authentication URL.
        if (stack == null) {
            stack = new Stack();
            SessionObject.store("FORWARD_STACK", "TEMP", stack, httpRequest);
        }

        //
        // requests for the external authentication URL are let through
        //
        if (requestedURI.equals(contextExternalAuthURL)) {
            // The external authentication URL passes through without a user, so it can run before
            // any logon exists.
            chain.doFilter(request, response);

            return;
        }

        //
        // either a Forward request or any other request
        //
        if (requestedURI.equals(contextLogonForwardURL)) {
            // The requested action is remembered before the redirect, so the user can be sent on
            // to it once logged on.
            String forwardAction = request.getParameter("action");

            if (forwardAction != null) {
                if (log.isDebugEnabled()) {
                    log.debug("pushing forwardAction onto stack: " + forwardAction);
                }

                stack.push("/" + forwardAction);
            }

            if (log.isDebugEnabled()) {
                log.debug("redirecting to: " + contextLogonFormURL);
            }

            // Redirects to the context-prefixed logon form; the chain is not called, so the
            // requested resource is not served.
            httpResponse.sendRedirect(contextLogonFormURL);
        } else {
            if (log.isDebugEnabled()) {
                log.debug("pushing menuActionURL onto stack: " + menuActionURL);
            }

            // The menu action path is pushed instead of the requested URI, so any other request
            // made without a user leads to the menu after logon.
            stack.push(menuActionURL);

            if (log.isDebugEnabled()) {
                log.debug("redirecting to: " + contextLogonFormURL);
            }

            httpResponse.sendRedirect(contextLogonFormURL);
        }
    }

    /**
     * The filter holds no resources, so there is nothing to release.
     */
    public void destroy() {
    }
}
