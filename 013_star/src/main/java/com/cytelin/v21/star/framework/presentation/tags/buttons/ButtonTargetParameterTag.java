/*
 * JSP tag that hands one name and value pair to the nearest enclosing button tag when the page is
 * rendered.
 */
package com.cytelin.v21.star.framework.presentation.tags.buttons;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Adds a name=value parameter to the target of the enclosing button tag (any IButton), as in
 * &lt;star:button target="/editX.do"&gt;&lt;star:button-target-parameter name="primaryKey" value="..."/&gt;.
 */
public class ButtonTargetParameterTag extends TagSupport {

    private static final long serialVersionUID = 1L;

    private String name = null;
    private String value = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int doStartTag() throws JspException {
        // findAncestorWithClass walks up the parent tags and returns the closest one that
        // implements IButton, so with nested buttons the innermost one gets the parameter.
        IButton button = (IButton) findAncestorWithClass(this, IButton.class);
        if (button == null) {
            throw new JspException("button-target-parameter must be inside a button tag");
        }
        button.addParameter((HttpServletRequest) pageContext.getRequest(), name, value);
        // Any body of this tag is skipped.
        return SKIP_BODY;
    }
}
