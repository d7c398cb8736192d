/*
 * Draws the collected process steps as a one-row HTML table. Steps before the current one are
 * done, the current one is on and later ones are still to do. doAfterBody gets the current index
 * from getOnIndex, which uses the findStep override here. It writes each step whose label is not
 * blank as a cell with the matching CSS class, as a link or a form-submit anchor where the step
 * may be visited, with padding cells at the ends and between steps. The result goes to the
 * enclosing writer in place of the buffered body.
 */
package com.cytelin.v21.star.framework.presentation.tags.navigation;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.StringUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * The process bar displays the list of steps optionally
 * surrounded by padding.
 */
public class ProcessBarTag extends ProcessBarBaseTag {
    protected ILog log = LogFactory.getLog(this.getClass());
    private String processBarClass;
    private String leftPadding = null;
    private String middlePadding = null;
    private String rightPadding = null;
    private String leftClass = "";
    private String middleClass = "";
    private String rightClass = "";
    private String doneClass = "";
    private String onClass = "";
    private String todoClass = "";
    private boolean convertSpaceToNoBreak = false;
    private String paddingImage = null;
    private boolean allLinks = false;

    public void setAllLinks(String s) {
        // Only the exact string true enables links on every step; any other value, including null,
        // turns them off.
        allLinks = "true".equals(s);
    }

    public void setProcessBarClass(String s) {
        processBarClass = s;
    }

    public void setLeftPadding(String s) {
        leftPadding = s;
    }

    public void setMiddlePadding(String s) {
        middlePadding = s;
    }

    public void setRightPadding(String s) {
        rightPadding = s;
    }

    public void setLeftClass(String s) {
        leftClass = s;
    }

    public void setMiddleClass(String s) {
        middleClass = s;
    }

    public void setRightClass(String s) {
        rightClass = s;
    }

    public void setDoneClass(String s) {
        doneClass = s;
    }

    public void setOnClass(String s) {
        onClass = s;
    }

    public void setTodoClass(String s) {
        todoClass = s;
    }

    public void setConvertSpaceToNoBreak(boolean b) {
        convertSpaceToNoBreak = b;
    }

    public void setPaddingImage(String s) {
        paddingImage = ((HttpServletRequest)pageContext.getRequest()).getContextPath() + s;
    }

    // overridden - this version finds the last non empty step so it can ignore empty steps
    protected int findStep(String uri) {
        // Matches the full href, query string included, unlike the base version. When the matching
        // step's label is blank, the nearest earlier step with a label is returned. If there is
        // none, later steps with the same href are still tried, and -1 means no match.
        for (int i = 0; i < steps.size(); i++) {
            ProcessStepTag.Step step = (ProcessStepTag.Step) steps.elementAt(i);
            if (step.getHref().equals(uri)) {
                if (!StringUtils.replace(step.getLabel().trim(),"\n","").equals("")) return i;
                // name is blank so try the steps before
                for (int j = i - 1; j >= 0; j--) {
                    ProcessStepTag.Step checkStep = (ProcessStepTag.Step) steps.elementAt(j);
                    if (!StringUtils.replace(checkStep.getLabel().trim(),"\n","").equals("")) return j;
                }
            }
        }
        return -1;
    }

    public int doAfterBody() throws JspException {
        try {
            StringBuffer buffer = new StringBuffer();
            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            String uri = request.getRequestURI();

            int onIndex = getOnIndex();

            // These HTML comments show the URI, the chosen index and the step count in the page
            // source.
            buffer.append("<!-- uri          = ").append(uri).append(" -->\n");
            buffer.append("<!-- onIndex      = ").append(onIndex).append(" -->\n");
            buffer.append("<!-- steps.length = ").append(steps.size()).append(" -->\n");
            buffer.append("<table ");
            buffer.append(" class='").append(processBarClass).append("'");
            buffer.append(" border='0' cellpadding='0' cellspacing='0'>\n");
            buffer.append("  <tr>\n");
            // With no steps, a single middle cell holding a non-breaking space keeps the table row
            // from being empty.
            if (steps.size() == 0) {
                buffer.append("    <td");
                buffer.append(" class='" + middleClass + "'");
                buffer.append(">");
                buffer.append("&nbsp;");
                buffer.append("</td>\n");
            } else {
                padding(buffer, leftPadding, leftClass);

                for (int i = 0; i < steps.size(); i++) {
                    ProcessStepTag.Step step = (ProcessStepTag.Step) steps.elementAt(i);
                    String label = step.getLabel();
                    String link = step.getLink();
                    String forward = step.getForward();
                    // Steps whose label is blank after trimming and removing newlines produce no
                    // cell at all, though they still count in the index.
                    if (!StringUtils.replace(label.trim(),"\n","").equals("")) {
                        // Middle padding goes before every visible step except index 0, so when
                        // step 0 is blank the first visible step still gets a leading middle cell.
                        if (i > 0) padding(buffer, middlePadding, middleClass);
                        boolean displayLink = (allLinks && i != onIndex) || i < onIndex;
                        String css2Class = doneClass;
                        if (i == onIndex) css2Class = onClass;
                        else if (i > onIndex && !displayLink) css2Class = todoClass;
                        buffer.append("    <td");
                        if (!css2Class.equals("")) buffer.append(" class='").append(css2Class).append("'");
                        buffer.append(">");
                        // A direct link wins over a forward; a step with neither is plain text
                        // even when it could be visited.
                        if (displayLink && link != null) {
                            buffer.append("<a href='").append(link).append("'");
                            if (!css2Class.equals("")) {
                                buffer.append(" class='").append(css2Class).append("'");
                            }
                            buffer.append(">").append(noBreakSpace(label)).append("</a>");
                        } else if (displayLink && forward != null) {
                            // The forward anchor appends ?forward= and the value to the action of
                            // the page's first form and submits it, so the page needs at least one
                            // form.
                            buffer.append("<a href=\"javascript: document.forms[0].action=document.forms[0].action+'?forward=").append(forward).append("'; document.forms[0].submit()").append("\"");
                            if (!css2Class.equals("")) {
                                buffer.append(" class='").append(css2Class).append("'");
                            }
                            buffer.append(">").append(noBreakSpace(label)).append("</a>");
                        } else {
                            buffer.append(noBreakSpace(label));
                        }
                        buffer.append("</td>\n");
                    }
                }
            }
            // Right padding is written in both branches, including the case with no steps.
            padding(buffer, rightPadding, rightClass);
            buffer.append("  </tr>\n");
            buffer.append("</table>\n");

            // Printed to the enclosing writer; the buffered body, which holds any output of the
            // nested step tags, is discarded.
            bodyContent.getEnclosingWriter().println(buffer.toString());

            return SKIP_BODY;
        } catch (IOException ioe) {
            throw new JspException(ioe);
        }
    }

    /**
     * When enabled, the label is trimmed and each space becomes &nbsp; so it cannot wrap.
     * Otherwise the label is returned unchanged.
     */
    private String noBreakSpace(String label) {
        if (convertSpaceToNoBreak) {
            return StringUtils.replace(label.trim(),
                                        " ", "&nbsp;");
        } else return label;
    }

    /**
     * Unlike the history bar, this padding cell always holds an image one pixel high and as wide
     * as the cell, taken from paddingImage.
     */
    protected void padding(StringBuffer buffer, String padding, String paddingClass) {
        if (padding != null) {
            buffer.append("    <td");
            if (!paddingClass.equals("")) buffer.append(" class='")
                    .append(paddingClass)
                    .append("'");
            buffer.append(" width='").append(padding).append("'>")
                  .append("<img src='").append(paddingImage)
                  .append("' height='1' width='").append(padding).append("'/>")
                  .append("</td>\n");
        }
    }
}
