package com.cytelin.v21.star2.application.cashoffice.action.report;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

/**
 * Action for the safe value report.
 */
public class SafeValueReport extends BaseSessionAction {

    private IMonetarySessionService monetarySessionService;

    /**
     * Constructs the action with the monetary session service.
     *
     * @param monetarySessionService
     */
    public SafeValueReport(IMonetarySessionService monetarySessionService) {
        this.monetarySessionService = monetarySessionService;
    }

    /**
     * Executes the action that was deployed.
     * @return "success"
     */
    public String execute() {
        // Nothing is looked up here, and the result is always "success" whatever the state.
        return "success";

    }

}
