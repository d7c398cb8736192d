/*
 * Renders a row of numbered page links for a paged result list. doAfterBody first calls
 * calculatePages. That method reads the start record, the stored record blocks, the page size and
 * the window padding from the session into the shared page fields. doAfterBody then builds a base
 * URL ending in pageNumber= and hands it to doDisplayTag. doDisplayTag repeats the tag body once
 * per page in the window, puts the page number into it and links every page except the current
 * one; the scroll tags override it to draw a single previous or next link from the same fields.
 */
package com.cytelin.v21.star.framework.presentation.tags.navigation;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class DisplayPageTag extends BodyTagSupport {

    protected ILog log = LogFactory.getLog(this.getClass());
    private String displayPageAction = null;
    private String linkStyle;
    private String noLinkStyle;

    /**
     * Set by calculatePages on each doAfterBody and read by doDisplayTag; all of these page
     * numbers count from 1.
     */
    protected int pageSize,
            firstRecordPage,
            currentRecordPage,
            lastRecordPage;

    public void setDisplayPageAction(String s) {
        displayPageAction = s;
    }

    public void setLinkStyle(String s) {
        linkStyle = s;
    }

    public void setNoLinkStyle(String s) {
        noLinkStyle = s;
    }

    /**
     * Derives the page window from the session. With page size 10 and padding 5, start record 150
     * gives current page 16 and first page 11. A last record of 200 gives 20 pages, so the last
     * page is min(20, 21) = 20, and the first page is pulled back to 10 so that eleven pages are
     * shown.
     */
    protected void calculatePages(HttpServletRequest request) {
        int currentRecord = BaseFindCtrl.getStartRecordFromSession(request);
        int firstRecord;
        int lastRecord;

        RecordBlock block1 = (RecordBlock) SessionObject.retrieve("RECORD_BLOCK_1", request);
        firstRecord = currentRecord;
        if (block1 != null) {
            firstRecord = block1.getStart();
        }

        RecordBlock block2 = (RecordBlock) SessionObject.retrieve("RECORD_BLOCK_2", request);
        // The last record comes from the first block, extended by the next block's size when one
        // is available, so the window can reach one block past what is loaded; with no first block
        // it stays at the current record.
        lastRecord = currentRecord;
        if (block1 != null) {
            lastRecord = block1.getLast();
            if (block1.isNextBlockAvailable()) {
                lastRecord = block1.getLast() + block1.getNextBlockSize();
            }
        }

        // A second block can only push the last record further out, never pull it back, because of
        // the max.
        if (block2 != null) {
            lastRecord = Math.max(lastRecord, block2.getLast());
            if (block2.isNextBlockAvailable()) {
                lastRecord = Math.max(lastRecord, block2.getLast() + block2.getNextBlockSize());
            }
        }

        Integer temp = (Integer) SessionObject.retrieve("PAGE_SIZE", request);
        pageSize = temp != null ? temp.intValue() : 10;
        // Integer division maps start records 0 to 9 to page 1 and 10 to 19 to page 2 with the
        // default size of 10.
        currentRecordPage = (currentRecord / pageSize) + 1;

        temp = (Integer) SessionObject.retrieve("SCROLL_VIEW_EITHER_SIDE", request);
        int padding = temp != null ? temp.intValue() : 5;

        firstRecordPage = Math.max(1, currentRecordPage - padding);

        // Rounds up, so a last record of 95 and one of 100 both give 10 pages.
        int absoluteLastRecordPage = ((lastRecord % pageSize) == 0) ?
                                        (lastRecord / pageSize) :
                                        (lastRecord / pageSize) + 1;
        lastRecordPage = Math.min(absoluteLastRecordPage, firstRecordPage + 2*padding);
        // Runs after lastRecordPage is fixed, so near the end the window shifts left to keep
        // 2*padding+1 pages where enough exist, never going below page 1.
        firstRecordPage = Math.max(1, Math.min(firstRecordPage, lastRecordPage - 2*padding));
    }

    protected String doReplacement(String body, final int pageNo) {
        final String magicString = "@PAGE@";
        final String pageNumber = new Integer(pageNo).toString();

        StringBuffer temp = new StringBuffer(body);
        int idx = temp.toString().indexOf(magicString);
        if (idx >= 0) {
            while (idx >= 0) {
                temp = temp.replace(idx, idx+magicString.length(), pageNumber);
                idx = temp.toString().indexOf(magicString);
            }
            return temp.toString();
        } else {
            return pageNumber;
        }
    }

    public int doAfterBody() throws JspException {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        calculatePages(request);

        BodyContent bc = getBodyContent();
        String body = bc.getString();
        // The body is cleared so that only the generated links are printed, and they go to the
        // enclosing writer through getPreviousOut.
        bc.clearBody();

        StringBuffer path = new StringBuffer(request.getContextPath());
        // displayPageAction must be set, because startsWith is called on it. The slash is added
        // only when missing, so /list.do and list.do both give contextPath/list.do?pageNumber=.
        if (!displayPageAction.startsWith("/")) path.append("/");
        path.append(displayPageAction).append("?pageNumber=");

        doDisplayTag(request, body, path.toString());
        // 0 is the value of SKIP_BODY, so the body is evaluated only once.
        return 0;
    }

    protected void doDisplayTag(HttpServletRequest request, String body, String path) throws JspException {
        StringBuffer buffer = new StringBuffer();

        // A single page needs no navigation, so nothing is written.
        if (firstRecordPage == 1 && lastRecordPage == 1 && currentRecordPage == 1) {
            return; // no need to do anything
        }

        for (int i=firstRecordPage; i <= lastRecordPage; i++) {

            // Pages after the first are separated by a newline and a non-breaking space.
            if (i != firstRecordPage)
                buffer.append("\n&nbsp;");

            // The current page is shown as plain text and is wrapped in a span only when
            // noLinkStyle was given.
            if (i != currentRecordPage) {
                buffer.append(obtainTagStart() + " href='").append(path).append(i).append("'>");
            } else {
                if (noLinkStyle != null)
                    buffer.append("<span class=\"" + noLinkStyle + "\">");
            }

            buffer.append( doReplacement(body, i) );

            if (i != currentRecordPage)
                buffer.append("</a>");
            else {
                if (noLinkStyle != null)
                    buffer.append("</span>");
            }

        }

        try {
            getPreviousOut().print(buffer);
        } catch (IOException e) {
            throw new JspTagException("Error: " + e.getMessage());
        }
    }

    /**
     * Returns the opening of an anchor, with a class attribute when linkStyle is set; callers
     * append the href.
     */
    protected String obtainTagStart() {
        if (linkStyle != null)
            return "<a class=\"" + linkStyle + "\" ";

        return "<a ";
    }

    /**
     * Passes the button and href, together with the current request, to BaseCtrl.setButtonTarget.
     */
    protected void addButtonTarget(String button, String href) {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        BaseCtrl.setButtonTarget(request, button, href);
    }
}
