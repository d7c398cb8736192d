/*
 * Draws a single link to the next page, using the page fields that DisplayPageTag.calculatePages
 * fills before doDisplayTag is called.
 */
package com.cytelin.v21.star.framework.presentation.tags.navigation;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

/***
 *
 * This tag displays a link to visit the next page
 *
 * Example:
 *
 * <nav:scrollforward linkStyle="nav_page_arrow_right" displayPageAction="/morethree.do">
 *      <html:img    page="/images/arrow.right.gif"
 *                       align="absbottom" border="0" hspace="5"/>
 * </nav:scrollforward>
 *
 ***/
public class ScrollForwardTag extends DisplayPageTag {

    protected void doDisplayTag(HttpServletRequest request, String body, String path) throws JspException {
        // lastRecordPage is always above the current page unless the record blocks end at or
        // before it, so the link is left out only on the last known page or past it. The body is
        // copied as it is, and the link targets currentRecordPage + 1.
        if (currentRecordPage < lastRecordPage) {
            StringBuffer buffer = new StringBuffer();

            buffer.append( obtainTagStart() + " href='").append(path).append(currentRecordPage+1).append("'>");
            buffer.append(body);
            buffer.append("</a>");

            try {
                getPreviousOut().print(buffer);
            } catch (IOException e) {
                throw new JspTagException("Error: " + e.getMessage());
            }
        }
    }
}
