package com.cytelin.v21.star2.application.common.action.logon;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.interceptor.ServletRequestAware;
import org.apache.struts2.interceptor.ServletResponseAware;

/**
 * Struts2 RedirectAction
 * 
 *
 */
public class RedirectAction  extends SessionAwareBaseAction implements ServletRequestAware, ServletResponseAware{
    
    private HttpServletRequest request;
    private HttpServletResponse response;
    String star1Url;
    
    public String execute() {
        
        String baseURL = request.getRequestURL().substring(0, request.getRequestURL().indexOf(request.getContextPath()));
        
        // star1Url is appended as is, so a value such as "@other/" would change the host that the
        // URL parses to.
        String target = baseURL + star1Url;
        // A target on another host is logged and not redirected, but the action still returns
        // "success".
        if (!isSameHost(baseURL, target)) {
            log.error("Backoffice RedirectCtrl: redirect target does not stay on the request host: " + star1Url);
            return "success";
        }
        
        // sendRedirect
        try {
            // An IOException is only logged, and the action still returns "success".
            response.sendRedirect(target);
            
        } catch (IOException ioe) {
            log.error("Backoffice RedirectCtrl: IOException redirecting. " + ioe);
        }   
            
        return "success"; 
    }

    private static boolean isSameHost(String baseURL, String target) {
        try {
            String baseHost = new URI(baseURL).getHost();
            String targetHost = new URI(target).getHost();
            // Hosts are compared ignoring case. A null base host or an unparsable URL counts as a
            // different host.
            return baseHost != null && baseHost.equalsIgnoreCase(targetHost);
        } catch (URISyntaxException e) {
            return false;
        }
    }


    /*
     * (non-Javadoc)
     * @see org.apache.struts2.interceptor.ServletRequestAware#setServletRequest(javax.servlet.http.HttpServletRequest)
     */
    public void setServletRequest(HttpServletRequest httpServletRequest) {
        this.request = httpServletRequest;
    }
    
    /*
     * (non-Javadoc)
     * @see org.apache.struts2.interceptor.ServletResponseAware#setServletResponse(javax.servlet.http.HttpServletResponse)
     */
    public void setServletResponse(HttpServletResponse httpServletResponse) {
        this.response = httpServletResponse;        
    }

    public void setStar1Url(String star1Url) {
        this.star1Url = star1Url;       
    }

}
