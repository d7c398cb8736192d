package com.cytelin.v21.star.framework.presentation.tags.logic;

import javax.servlet.jsp.JspException;

/**
 * Conditional tag that tests whether a date is before another.
 */
public class DateLessThanTag extends DateCompareTagBase {
    /**
     * True when the main date is before the comparison date.
     *
     * @exception JspException if a JSP exception occurs
     */
    protected boolean condition() throws JspException {
        // Accepts only -1, so the first differing field must be earlier.
        return condition(-1, -1);
    }
}
