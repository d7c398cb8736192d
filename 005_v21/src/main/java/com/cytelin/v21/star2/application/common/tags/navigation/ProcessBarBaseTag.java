package com.cytelin.v21.star2.application.common.tags.navigation;

import com.opensymphony.xwork2.ActionContext;
import com.cytelin.v21.star2.application.common.util.SessionStore;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.log4j.Logger;

/**
 * The base tag handler for the process bar.
 */
public abstract class ProcessBarBaseTag extends BodyTagSupport {

	protected static final String SESSION_STORE = "SESSION_STORE";
	
    /**
     * Non-static and built from getClass(), so the logger is named after the concrete subclass,
     * not this base class.
     */
    protected Logger log = Logger.getLogger(getClass());
    
    /**
     * The collection of ProcessBar.Steps we manipulate in this class or any of
     * its descendants.
     */
    protected Vector steps = new Vector();
    
    /** Add a ProcessBar.Step */
    public void addStep(ProcessStepTag.Step s) {
        steps.addElement(s);
    }
    /**
     * Examines the HTTP request to learn the index of the step that should be
     * marked as &quot;on&quot;.
     * <p>
     * This is done by examining the URI (controller) of the current request and
     * finding the matching step.
     */
    protected int getOnIndex() {
        HttpServletRequest request = (HttpServletRequest) pageContext
                .getRequest();
        ActionContext context=ActionContext.getContext();
        String uri = null;
        // The URI is built from the context path and the action name, not taken from the request.
        // For context "/app" and action "Employees" this gives "/app/Employees".
        uri = request.getContextPath() + "/" + context.getName();

        // findStep can be overridden, so the subclass's matching rule decides the on step.
        int ret = findStep(uri);
        if (ret != -1) {
            return ret;
        }

        // Fall back to a step with an empty href.
        ret = -1;
        String fwd = "";
        if (fwd != null) {
            ret = findStep(fwd);
        }

        return ret;
    }
    /**
     * Looks for a process bar step whose href matches the &quot;uri&quot;
     * argument. If such a step is found, the index of that step is returned.
     * Otherwise, -1 is returned.
     */
    protected int findStep(String uri) {
        // Returns the first match in list order. A later step with the same href is never reached.
        for (int i = 0; i < steps.size(); i++) {
            String elementHref = ((ProcessStepTag.Step) steps.elementAt(i))
                    .getHref();

            String[] hrefs = parseHrefs(elementHref);

            if (hrefs == null) {
                continue;
            }

            for (String href : hrefs)
            {
                String url = processURL(href);
                if (url.equals(uri)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Remove any query string parameters.
     */
    private String processURL(String href) {
        // Cuts at the first '?', so "/app/Emp.d?id=7" becomes "/app/Emp.d". The recursive call
        // sees no '?' and returns at once.
        int index = href.indexOf("?");
        if (index != -1) {
            return processURL(href.substring(0, index));
        }

        return href;
    }

    /**
     * Parse the hrefs value. The hrefs value can be (a) a single href, or (b)
     * an href followed by a substitution string within curly brackets. If it is
     * a substitution string, it is a comma separated list of hrefs to be
     * append.
     * <p>
     * Example 1: <code>/employees/Employees.d</code>
     * <p>
     * Example 2:
     * <code>/employees/{Employees.d,Contacts.d,Compensation.d}</code>
     *
     * @params href The value of the href attribute
     * @return an Array of hrefs. For (b), the length >= 1. For (a), the length
     *         is exactly 1. Null is returned if href == null.
     */
    private String[] parseHrefs(String href) {
        String[] hrefs = null;

        if (href != null) {
            // Now we handle the second form, which has trailing hrefs in curly brackets
            if (href.indexOf("{") != -1 &&
                href.indexOf("}") != -1) {
                // The text before the first '{' is the shared prefix. The last character is
                // dropped as the closing bracket, so '}' is expected at the very end:
                // "/app/{A.d,B.d}" yields "/app/A.d" and "/app/B.d".
                int bracketIndex = href.indexOf('{');
                String contextPath = href.substring(0, bracketIndex);
                href = href.substring(bracketIndex + 1, href.length() - 1);

                hrefs = href.split(",");
                for (int i = 0; i < hrefs.length; i++) {
                    hrefs[i] = contextPath + hrefs[i];
                }
            }else {
                hrefs = new String[] {href};
            }
        }

        return hrefs;
    }

    /** Initialization. Makes runtime re-use a safe practice */
    public int doStartTag() throws JspException {
        // The container may pool and reuse tag handlers. Without this, steps from an earlier use
        // would stay in the list and shift every index.
        steps.clear();
        // Buffered so the nested step tags run and register their steps before doAfterBody paints
        // the bar.
        return EVAL_BODY_BUFFERED;
    }
    
    /** All processing is done in a doAfterBody() implementation */
    public abstract int doAfterBody() throws JspException;

	/**
	 * @return the session store, or a new one if none is in the session.
	 */
	protected SessionStore getSessionStore() {
        Map session = ActionContext.getContext().getSession();

        SessionStore sessionStore = (SessionStore)session.get(SESSION_STORE);
        // A store created here is only returned; it is not put into the session.
        if (sessionStore == null){
            sessionStore = new SessionStore();
        }
        return sessionStore;

	}

}
