/*
 * Draws a single link to the previous page, using the page fields that
 * DisplayPageTag.calculatePages fills before doDisplayTag is called.
 */
package com.cytelin.v21.star.framework.presentation.tags.navigation;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

/***
 *
 * This tag displays the link to visit the previous page
 *
 * Example:
 *
 * <nav:scrollback linkStyle="nav_page_arrow_left" displayPageAction="/morethree.do">
 *      <html:img page="/images/arrow.left.gif" align="absbottom" border="0" hspace="5"/>
 * </nav:scrollback>
 *
 ***/
public class ScrollBackTag extends DisplayPageTag {

    protected void doDisplayTag(HttpServletRequest request, String body, String path) throws JspException {
        // Page 1 has no previous page, so nothing is written there. The body is copied as it is,
        // without @PAGE@ replacement, and the link targets currentRecordPage - 1.
        if (currentRecordPage > 1) {
            StringBuffer buffer = new StringBuffer();

            buffer.append( obtainTagStart() + " href='").append(path).append(currentRecordPage-1).append("'>");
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
