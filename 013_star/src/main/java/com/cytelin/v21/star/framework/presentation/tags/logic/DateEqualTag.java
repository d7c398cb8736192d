package com.cytelin.v21.star.framework.presentation.tags.logic;

import javax.servlet.jsp.JspException;

/**
 * Conditional tag that tests whether two dates are equal.
 */
public class DateEqualTag extends DateCompareTagBase {
    /**
     * True when the compared dates are equal.
     *
     * @exception JspException if a JSP exception occurs
     */
    protected boolean condition() throws JspException {
        // Accepts only 0, so every compared field must match.
        return condition(0, 0);
    }
}
