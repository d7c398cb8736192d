/*
 * Routes the page after order entry: the cancel button gives "finished" and any other request
 * gives "success".
 */
package com.cytelin.v21.star2.application.maintenance.action.suggestedorder;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;

public class SuggestedOrderFinishedAction extends SessionAwareBaseAction {

    @Override
    public String execute() throws Exception {
        if (isCancelButtonPressed()) {
            return "finished";
        }

        return "success";
    }
}
