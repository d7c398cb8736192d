package com.cytelin.v21.star.framework.presentation.tags.buttons;

import java.util.Vector;

import javax.servlet.jsp.JspException;

/**
 * Makes sure that all the roll over images are cached and ready
 */
public class ButtonGroupTag extends ButtonBaseTag {

    /**
     * Pressed-image URLs reported by nested buttons through their ancestor search. The group
     * writes them as one script block at its end tag.
     */
    private Vector toLoad = new Vector();

    /**
     * Adds a buttons image urls to the preload group
     * @param preload the image in the preloaded state
     */
    public void addPreload(String preload) {
        toLoad.add(preload);
    }

    public int doStartTag() throws JspException {
        return EVAL_BODY_INCLUDE;
    }

    /**
     * Writes out the collected preloaders at the end of the tag.
     *
     * @exception JspException if a JSP exception has occurred
     */
    public int doEndTag() throws JspException {
        outputButtonPreloaders(toLoad);
        // The list is emptied after output so that a reused tag instance does not write the same
        // images again.
        toLoad = new Vector();
        return (SKIP_BODY);
    }

    /**
     * Does nothing inside a group.
     *
     * @return null always.
     */
    public String getAccessPoint() {
        // The group draws no button of its own, so it has no access point.
        return null;
    }
}
