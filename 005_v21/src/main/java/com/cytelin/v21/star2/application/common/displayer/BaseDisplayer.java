package com.cytelin.v21.star2.application.common.displayer;

import com.cytelin.v21.star2.application.common.util.MessageFactory;

/**
 * Base of the objects that wrap a domain object as one row of a display table or of the entry bar
 * results. Each row has an id, a selected flag (ticked rows are the ones the user chose) and, where
 * the row shows them, a code and a name.
 */
public abstract class BaseDisplayer {

    /** Whether the row has been ticked by the user */
    private boolean selected;

    /**
     * The id that identifies this row within its table.
     * 
     * @return the row id
     */
    public abstract String getRowId();

    /**
     * The code shown for the row. Rows without a code column give null.
     * 
     * @return the code
     */
    public String getCode() {
        return null;
    }

    /**
     * The name shown for the row. Rows without a name column give null.
     * 
     * @return the name
     */
    public String getName() {
        return null;
    }

    /**
     * @return true if the row is selected
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * @param selected whether the row is selected
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Translates a resource bundle key into the text of the current locale.
     * 
     * @param key resource bundle key
     * @return the text
     */
    protected String getText(String key) {
        return MessageFactory.getInstance().getText(key);
    }
}
