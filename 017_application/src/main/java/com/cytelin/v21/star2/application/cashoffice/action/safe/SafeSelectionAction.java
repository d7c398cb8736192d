package com.cytelin.v21.star2.application.cashoffice.action.safe;

import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;

/**
 * 
 * Ensure that the type of session is entered in order to progress.
 * 
 */
public class SafeSelectionAction extends MultiSafeAction {

    private String eventType;

    /**
     * Creates a new instance of SafeSelectionAction
     */
    public SafeSelectionAction() {
    }

    /**
     * Checks that an event type was chosen before moving on from safe selection.
     * 
     * @return the result name
     */
    public String execute() {
        // An event type is required on every submit, and this check comes before the Next check.
        // Without one, neither redisplaying the safe list nor moving on is possible.
        if (null == getEventType() || getEventType().equals("")) {
            addActionError("errors.eventTypeRequired", true);
            return "input";
        }
        // While the safe list is shown and Next was not pressed, the page is redisplayed instead
        // of moving on.
        if (!isNextButtonPressed() && isDisplaySafeList()) {
            return "success";
        }
        getSelectedSafe();
        return "next";
    }

    /**
     * @return Returns the eventType.
     */
    public String getEventType() {
        return eventType;
    }

    /**
     * @param eventType
     *            The eventType to set.
     */
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * @return Returns the eventType.
     */
    @Override
    public String getSessionEvent() {
        // The chosen event type also serves as the session event for the multi-safe base action.
        return this.getEventType();
    }

}
