/*
 * Base for the process-bar tags. doStartTag clears the step list and buffers the body so that
 * nested step tags can register steps through addStep, and subclasses draw those steps in
 * doAfterBody. getOnIndex finds the position of the current page among the steps. It matches the
 * request URI against the step hrefs without their query string and falls back to the session
 * inputPage.
 */
package com.cytelin.v21.star.framework.presentation.tags.navigation;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public abstract class ProcessBarBaseTag extends BodyTagSupport {
    protected ILog log = LogFactory.getLog(this.getClass());
    protected Vector steps = new Vector();

    public void addStep(ProcessStepTag.Step s) {
        steps.addElement(s);
    }

    /**
     * findStep is called virtually, so a subclass override changes how both the URI and the
     * inputPage fallback are matched.
     */
    protected int getOnIndex() {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        String uri = request.getRequestURI();

        if (log.isDebugEnabled())
            log.debug("request URI = "+uri);

        int ret = findStep(uri);
        if (ret != -1) return ret;

        // otherwise, try to use the inputPage
        String input = request.getContextPath() +
            request.getSession().getAttribute("inputPage");
        // The inputPage value is appended to the context path, so it must be stored without it.
        if (input != null) return findStep(input);

        return ret;
    }

    protected int findStep(String uri) {
        for (int i = 0; i < steps.size(); i++) {
            String url = processURL(((ProcessStepTag.Step) steps.elementAt(i)).getHref());
            if (url.equals(uri)) return i;
        }
        return -1;
    }

    /**
     * Cuts the href at the first ?, so /app/edit.do?id=4 matches /app/edit.do; the recursive call
     * finds no further ? and returns.
     */
    private String processURL(String href) {
        int index = href.indexOf("?");
        if(index != -1)
            return processURL(href.substring(0, index));
        else
            return href;
    }

    public int doStartTag() throws JspException {
        // Cleared here because a tag instance can be reused, and steps from an earlier use must
        // not carry over.
        steps.clear();
        return EVAL_BODY_BUFFERED;
    }

    public abstract int doAfterBody() throws JspException;
}
