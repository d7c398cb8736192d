package com.cytelin.v21.star.framework.presentation.tags.logic;

import javax.servlet.jsp.JspException;

/**
 * Conditional tag that tests whether a date is after or equal to another.
 */
public class DateGreaterEqualTag extends DateCompareTagBase {
    /**
     * True when the main date is after or equal to the comparison date.
     *
     * @exception JspException if a JSP exception occurs
     */
    protected boolean condition() throws JspException {
        // Accepts 1 or 0: the main date is later, or all compared fields match.
        return condition(1, 0);
    }
}
