package com.cytelin.v21.star.framework.presentation.tags.logic;

import javax.servlet.jsp.JspException;

/**
 * Conditional tag that tests whether a date is after another.
 */
public class DateGreaterThanTag extends DateCompareTagBase {
    /**
     * True when the main date is after the comparison date.
     *
     * @exception JspException if a JSP exception occurs
     */
    protected boolean condition() throws JspException {
        // Accepts only 1, so the first differing field must be later.
        return condition(1, 1);
    }
}
