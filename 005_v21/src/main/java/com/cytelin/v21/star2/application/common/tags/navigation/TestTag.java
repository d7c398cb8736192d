/*
 * Renders a fixed block of markup at the end of the tag: a table holding a tabbed panel with two
 * divs that load from the same action URL. The tag body is passed straight through first, and the
 * generated block follows it.
 */
package com.cytelin.v21.star2.application.common.tags.navigation;

import com.opensymphony.xwork2.ActionContext;
import com.cytelin.v21.star2.application.common.util.SessionStore;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Extends BodyTagSupport directly rather than the navigation base tag, so it declares its own
 * session store lookup.
 */
public class TestTag extends BodyTagSupport {
    private static final String SESSION_STORE = "SESSION_STORE";

    
    public int doStartTag() throws JspException {
        // EVAL_BODY_INCLUDE writes the body straight to the page without buffering, so the
        // generated block always follows the body text.
        return EVAL_BODY_INCLUDE;
    }
    
	public int doEndTag() throws JspException {
		try {
			final StringBuffer buffer = new StringBuffer();
			final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			final SessionStore session = getSessionStore();
			
			final String uri = request.getRequestURI();

			// The strings below are written to the page exactly as written here, including the tag
			// prefixes.
			buffer.append("<s:head theme='ajax' debug='false'/>");
			
			buffer.append("<s:url id='ajaxTest' value='/findPromotion.action' />");

			buffer.append("<table cellpadding='0' cellspacing='10' border='1' width='100%' height='100%'>");
			buffer.append("<tr>");
			buffer.append("<td align='top'>");
			buffer.append("<s:tabbedPanel id='test2' theme='simple' cssStyle='width: 500px; height: 300px;' doLayout='true'>");
			buffer.append("<s:div theme='ajax'  href='%{ajaxTest}' id='ryh1' label='remote one' />");
			buffer.append("<s:div theme='ajax'  href='%{ajaxTest}' id='ryh2' label='remote one' />");
			buffer.append("</s:tabbedPanel>");
			buffer.append("</td>");
			buffer.append("</tr>");
			buffer.append("</table>");
			
			// Any IOException from writing to the page is wrapped in a JspException, so the page's
			// error handling deals with it.
			pageContext.getOut().println(buffer.toString());
		} catch (IOException ioe) {
			throw new JspException(ioe);
		}
		// EVAL_PAGE lets the rest of the JSP carry on after this tag.
		return EVAL_PAGE;
	}
	
    protected SessionStore getSessionStore(){
        Map session = ActionContext.getContext().getSession();
        // Looks up the store under SESSION_STORE in the XWork session map. If none is there, the
        // new store is returned without being put in the session, so nothing written to it lasts
        // beyond the caller.
        SessionStore sessionStore = (SessionStore) session.get(SESSION_STORE);
        
        if(sessionStore==null){
            sessionStore= new SessionStore();            
        }
        
        return sessionStore;
    }
}
