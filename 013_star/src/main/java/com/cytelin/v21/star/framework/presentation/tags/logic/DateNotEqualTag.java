package com.cytelin.v21.star.framework.presentation.tags.logic;

import javax.servlet.jsp.JspException;

/**
 * Conditional tag that tests whether two dates differ.
 */
public class DateNotEqualTag extends DateCompareTagBase {
    /**
     * True when the compared dates are not equal.
     *
     * @exception JspException if a JSP exception occurs
     */
    protected boolean condition() throws JspException {
        // Accepts 1 or -1, so any differing compared field makes it true.
        return condition(1, -1);
    }
}
