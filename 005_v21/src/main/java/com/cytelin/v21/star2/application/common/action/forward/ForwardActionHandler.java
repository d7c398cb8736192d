package com.cytelin.v21.star2.application.common.action.forward;

import com.cytelin.v21.star2.application.common.action.BaseAction;

/**
 * Action to handle and render static forward-only jsps.
 * 
 */
public class ForwardActionHandler extends BaseAction {

    /**
     * render the page
     * 
     * @return {@link Action#SUCCESS}
     */
    public String execute() {
        // No logic here; the result mapping alone decides which page is rendered.
        return SUCCESS;
    }
}
