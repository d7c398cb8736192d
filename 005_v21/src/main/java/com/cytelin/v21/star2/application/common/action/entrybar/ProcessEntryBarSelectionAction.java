/*
 * Collects the displayers marked selected from the last search results and stores them as
 * entryBarResult, restoring the parent action and error message from the session.
 */
package com.cytelin.v21.star2.application.common.action.entrybar;

import com.cytelin.v21.star2.application.common.displayer.BaseDisplayer;

import java.util.ArrayList;
import java.util.Collection;

public class ProcessEntryBarSelectionAction extends BaseEntryBarAction {

    public String execute() {
        setParentAction((String) getSessionStore().retrieve(BaseEntryBarAction.PARENT_ACTION_KEY, getScope()));

        final Collection<BaseDisplayer> results =
                (Collection<BaseDisplayer>) getSessionStore().retrieve(BaseEntryBarAction.ENTRY_BAR_SEARCH_RESULT_KEY,
                        getScope());

        ArrayList<BaseDisplayer> selected = new ArrayList<BaseDisplayer>();
        // No stored results gives an empty selection rather than an error; the selected flags are
        // those flipped by EntryBarToggleSelectionAction or preset for a single add match.
        if (results != null) {
            for (BaseDisplayer displayer : results) {
                if (displayer.isSelected()) {
                    selected.add(displayer);
                }
            }
        }

        setEntryBarErrorMessage((String) getSessionStore().retrieve(BaseEntryBarAction.ERROR_MESSAGE_KEY, getScope()));
        getSessionStore().store("entryBarResult", getScope(), selected);

        return "success";
    }
}
