package com.cytelin.v21.star.framework.presentation.tags.buttons;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 *
 * This an interface that any button hybrid will implement.
 *
 */
public interface IButton {

    /**
     * Method for subsequent button tags to use to add any parameters to the url.
     * If a parameter name and value get passed in here, it should add them above
     * all others.  This can be used to get around the jsp limitation of not being
     * able to have tags inside static HTML content.
     */
    public abstract void addParameter(HttpServletRequest request, String name, String value) throws JspException;

}
