/*
 * Defines one step of a process bar. Its attributes hold a match href, an optional link and an
 * optional forward. When the body ends, the body text becomes the label of a Step that is added to
 * the enclosing ProcessBarTag.
 */
package com.cytelin.v21.star.framework.presentation.tags.navigation;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class ProcessStepTag extends BodyTagSupport {
    protected String href = null;
    protected String link = null;
    private String forward = null;

    public void setHref(String href) {
        // href and link get the context path as a prefix, so they can be compared with request
        // URIs and used as absolute links.
        this.href = ((HttpServletRequest) pageContext.getRequest()).getContextPath() + href;
    }

    public void setLink(String s) {
        link = ((HttpServletRequest) pageContext.getRequest()).getContextPath() + s;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    /**
     * The parent must be a ProcessBarTag itself, not just any ProcessBarBaseTag, because getParent
     * is cast to it; SKIP_BODY means the body is processed only once.
     */
    public int doAfterBody() {
        BodyContent bodyContent = getBodyContent();
        String label = bodyContent.getString();
        ((ProcessBarTag) getParent()).addStep(new Step(href, link, label, forward));
        return SKIP_BODY;
    }

    /**
     * Holder for one step, with no setters; the label is normalised when the Step is built.
     */
    public static class Step {
        private String href = null;
        private String link = null;
        private String label = null;
        private String forward = null;

        public Step(String href, String link, String label, String forward) {
            this.href = href;
            this.link = link;
            this.forward = forward;
            this.label = strip(label);
        }

        // replace any line breaks or tabs with a space (instead of removing them) - though
        // this may result in two spaces appearing next to each other.
        private String strip(String label) {
            // A body of newline, two spaces, Review, tab, Order, newline becomes Review Order
            // after the replacements and the trim.
            if (label == null) return null;
            StringBuffer sb = new StringBuffer(label);
            for (int i = 0; i < sb.length(); i++) {
                switch (sb.charAt(i)) {
                    case '\n':
                    case '\r':
                    case '\t':
                        sb.setCharAt(i, ' ');
                }
            }
            return sb.toString().trim();
        }

        public String getHref() {
            return href;
        }

        public String getLink() {
            return link;
        }

        public String getForward() {
            return forward;
        }

        public String getLabel() {
            return label;
        }
    }
}
