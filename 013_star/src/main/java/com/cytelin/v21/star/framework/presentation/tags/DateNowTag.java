/*
 * Writes today's date into the page, formatted for the current request by Dates.displayDateOnly,
 * and skips the tag body.
 */
package com.cytelin.v21.star.framework.presentation.tags;

import com.cytelin.v21.star.framework.common.util.Dates;

import java.io.IOException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The locale specific formatted "now" date.
 *
 */
public class DateNowTag extends TagSupport {
    public int doStartTag() throws JspException {
        final HttpServletRequest request =(HttpServletRequest)pageContext.getRequest();
        // A new Date is made on every call, so each rendering shows the date at the moment the tag
        // runs.
        final String nowDateString = Dates.displayDateOnly(request, new Date());
        try {
            pageContext.getOut().print( nowDateString );
        } catch (IOException ioe) {
            throw new JspException("Error writing DateNowTag", ioe);
        }
        return SKIP_BODY;
    }
}
