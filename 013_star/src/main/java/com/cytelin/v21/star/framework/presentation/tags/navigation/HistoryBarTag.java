/*
 * Writes a one-row HTML table of breadcrumb steps taken from the HISTORY_STACK session entry.
 * doStartTag walks the stack in iteration order and puts a delimiter cell between steps. It turns
 * each step's token into text through the Struts message resources and links every step except the
 * final one. padding adds optional cells at each end. The setters only store the CSS classes,
 * widths and text used while building the table, and the tag body is never evaluated.
 */
package com.cytelin.v21.star.framework.presentation.tags.navigation;

import com.cytelin.v21.star.framework.application.IHistoryBarStep;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.io.IOException;
import java.util.Iterator;
import java.util.Stack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;

/**
 * The history bar displays the list of steps optionally
 * surrounded by padding.
 */
public class HistoryBarTag extends TagSupport {
    protected ILog log = LogFactory.getLog(this.getClass());
    private String historyBarClass = null;
    /**
     * Null means no padding cell on that side; otherwise the value becomes the cell's width
     * attribute.
     */
    private String leftPadding = null;
    /**
     * leftClass, rightClass, stepClass and delimiterClass use the empty string to mean no class
     * attribute; equals is called on them, so they must not be null.
     */
    private String leftClass = "";
    private String rightPadding = null;
    private String rightClass = "";
    private String stepClass = "";
    private String linkStepClass = "";
    private String delimiterClass = "";
    private String delimiter = "";
    private String paddingImage = null;

    public void setHistoryBarClass(String s) {
        historyBarClass = s;
    }

    public void setLeftPadding(String s) {
        leftPadding = s;
    }

    public void setLeftClass(String s) {
        leftClass = s;
    }

    public void setRightPadding(String s) {
        rightPadding = s;
    }

    public void setRightClass(String s) {
        rightClass = s;
    }

    public void setStepClass(String s) {
        stepClass = s;
    }

    public void setLinkStepClass(String s) {
        linkStepClass = s;
    }

    public void setDelimiter(String s) {
        delimiter = s;
    }

    public void setDelimiterClass(String s) {
        delimiterClass = s;
    }

    /**
     * Prefixes the context path, so a value such as /images/pad.gif points into this web
     * application; this relies on pageContext, which the container sets before it calls attribute
     * setters.
     */
    public void setPaddingImage(String s) {
        paddingImage = ((HttpServletRequest)pageContext.getRequest()).getContextPath() + s;
    }

    public int doStartTag() throws JspException {
        try {
            StringBuffer buffer = new StringBuffer();
            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            String uri = request.getRequestURI();
            // The request URI is written as an HTML comment even when the history is empty and no
            // table follows.
            buffer.append("<!-- uri          = ").append(uri).append(" -->\n");

            Stack history = (Stack)SessionObject.retrieve("HISTORY_STACK", request);

            if (log.isDebugEnabled())
                log.debug("history="+history);

            // A missing or empty stack writes nothing beyond that comment.
            if (history != null && history.size() != 0) {

                buffer.append("<table class='")
                        .append(historyBarClass)
                        .append("' border='0' cellpadding='0' cellspacing='0'>\n");
                buffer.append("  <tr>\n");
                padding(buffer, leftPadding, leftClass);

                Iterator iterator = history.iterator();

                int index = 0;
                while (iterator.hasNext()) {
                    IHistoryBarStep step = (IHistoryBarStep)iterator.next();
                    String token = step.getToken();
                    String link = step.getLink();
                    String bundle = step.getBundle();
                    // index counts the steps already seen, so a delimiter goes before every step
                    // except the first.
                    if (index++ > 0) {
                        buffer.append("    <td");
                        if (!delimiterClass.equals("")) buffer.append(" class='")
                                .append(delimiterClass)
                                .append("'");
                        buffer.append(">").append(delimiter).append("</td>\n");
                    }
                    // index has already been incremented, so this is false only for the last step:
                    // with three steps, steps one and two are links and step three is plain text.
                    boolean displayLink = index < history.size();
                    buffer.append("    <td nowrap");
                    if (!stepClass.equals("")) buffer.append(" class='")
                            .append(stepClass)
                            .append("'");
                    buffer.append(">");

                    // Looks up the token in the step's bundle for the locale stored under the
                    // Struts locale key; a missing message stops the page with a JspException
                    // instead of printing an empty cell.
                    String title = RequestUtils.message(pageContext, bundle, "org.apache.struts.action.LOCALE", token);

                    if (title == null) {
                        log.error("HistoryBarTag.doStartTag cannot resolve message for token=" + token);
                        throw new JspException("HistoryBarTag.doStartTag cannot resolve message for token=" + token);
                    }

                    // A step with no link is shown as plain text even when it is not the last.
                    if (displayLink && link != null) {
                        buffer.append("<a href='").append(link).append("'");
                        buffer.append(" class='").append(linkStepClass).append("'");
                        buffer.append(">" + title + "</a>");
                    } else {
                        buffer.append(title);
                    }
                    buffer.append("</td>\n");
                }
                padding(buffer, rightPadding, rightClass);
                buffer.append("  </tr>\n");
                buffer.append("</table>\n");

                // Written to the page's current writer, because SKIP_BODY means no body buffer
                // exists.
                pageContext.getOut().println(buffer.toString());
            }

            return SKIP_BODY;
        } catch (IOException ioe) {
            throw new JspException(ioe);
        }
    }

    /**
     * Appends a cell of the given width that holds the padding image, or a non-breaking space when
     * no image was set; a null width adds nothing.
     */
    protected void padding(StringBuffer buffer, String padding, String paddingClass) {
        if (padding != null) {
            buffer.append("    <td");
            if (!paddingClass.equals("")) buffer.append(" class='")
                    .append(paddingClass)
                    .append("'");
            buffer.append(" width='").append(padding).append("'>")
                  .append(paddingImage != null ? "<img src='" + paddingImage + "' border='0'>" : "&nbsp;")
                  .append("</td>\n");
        }
    }
}
