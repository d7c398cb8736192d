package com.cytelin.v21.star.maintenance.application.hospitalitymenu.wizard;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form bean of the Wizard screens: the properties its actions and pages read and set.
 */
public class WizardView extends BaseValidatorView {

    private String command;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
