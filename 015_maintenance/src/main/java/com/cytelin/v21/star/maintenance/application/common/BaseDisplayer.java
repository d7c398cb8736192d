package com.cytelin.v21.star.maintenance.application.common;

/**
 * Base of the objects that wrap a domain object as one row of a display table: each row can be
 * ticked by the user (selected) and greyed out (disabled).
 */
public class BaseDisplayer {

    private boolean selected;

    private boolean disabled;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
