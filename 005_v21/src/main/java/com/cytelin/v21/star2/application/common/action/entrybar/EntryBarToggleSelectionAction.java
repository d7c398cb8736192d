package com.cytelin.v21.star2.application.common.action.entrybar;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.common.displayer.BaseDisplayer;

import java.util.Collection;

/**
 * Flips the Selected flag on rows of the session search result. ProcessEntryBarSelectionAction
 * later keeps only the flagged rows.
 */
public class EntryBarToggleSelectionAction extends SessionAwareBaseAction implements IUpdateRowValueAction {

    public String smd() {
        return "success";
    }

    /**
     * This method is quite specific to the update of the <code>Selected</code> column of the Entry Bar Popup Window.
     * The 'value' parameter is not used, and instead, the 'key' is used to identify the row that needs to be updated.
     * The 'fieldName' is not used either.
     *
     * @param key       The id of the row to be updated
     * @param value     the new state of the 'Selected' checkbox.  This is not used, instead we use a simple toggle
     * @param fieldname not used.
     */
    @SMDMethod
    public void updateRowValueForField(String key, String value, String fieldname) {
        // Needs a search result already in the session; iterating a null result throws.
        final Collection results = (Collection) getSessionStore().retrieve(BaseEntryBarAction.ENTRY_BAR_SEARCH_RESULT_KEY,
                getScope());

        if (log.isDebugEnabled()) {
            log.debug("Key: " + key);
            log.debug("Value: " + value);
            log.debug("Field Name: " + fieldname);
        }

        // Every row whose id equals key is toggled, so calling twice for the same key restores the
        // flag. Row ids must be non-null.
        for (Object o : results) {
            BaseDisplayer displayer = (BaseDisplayer) o;
            if (displayer.getRowId().equals(key)) {
                displayer.setSelected(!displayer.isSelected());
            }
        }
    }
}
