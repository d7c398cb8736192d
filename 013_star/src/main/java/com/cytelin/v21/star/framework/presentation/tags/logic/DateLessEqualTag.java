package com.cytelin.v21.star.framework.presentation.tags.logic;

import javax.servlet.jsp.JspException;

/**
 * Conditional tag that tests whether a date is before or equal to another.
 */
public class DateLessEqualTag extends DateCompareTagBase {
    /**
     * True when the main date is before or equal to the comparison date.
     *
     * @exception JspException if a JSP exception occurs
     */
    protected boolean condition() throws JspException {
        // Accepts -1 or 0: the main date is earlier, or all compared fields match.
        return condition(-1, 0);
    }
}
