/*
 * Prepares the quick entry form: it keeps the parent action in the session, builds a fixed list of
 * empty rows, and supplies a heading text chosen by search type.
 */
package com.cytelin.v21.star2.application.common.action.entrybar;

import com.cytelin.v21.star2.application.common.displayer.EntryBarQuickEntryDisplayer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Contains the logic to handle the entry bar.
 */

public class EntryBarQuickEntryAction extends  BaseEntryBarAction{

    private final ArrayList quickEntries = new ArrayList();

    @Override
	public String execute() {
        // getParentAction returns the request value or, failing that, the stored one, so the key
        // stays set for ProcessEntryBarQuickEntryAction, which reads it back.
        getSessionStore().store(BaseEntryBarAction.PARENT_ACTION_KEY, getScope(), getParentAction());

        // Cleared first, so running execute again on the same instance still yields exactly 18
        // rows.
        quickEntries.clear();
        // fixed number of empty quick entry rows
        for (int i = 0; i < 18; i++) {
            quickEntries.add(new EntryBarQuickEntryDisplayer());
        }

        return "success";
    }

    public Collection getQuickEntries() {
        return quickEntries;
    }

    public String getHeadingText() {
        // getSearchType may come from the session; an unlisted code gives an empty heading.
        if (getSearchType().equals(PRODUCT_GROUP_SEARCH)) {
            return getText("entrybar.productGroupCode");
        } else if (getSearchType().equals(PRODUCT_SEARCH)) {
            return getText("entrybar.productCode");
        } else if (getSearchType().equals(SELLING_CODE_SEARCH)) {
            return getText("entrybar.productCode");
        } else if (getSearchType().equals(SUPPLIER_PRODUCT_CODE_SEARCH)) {
            return getText("entrybar.productCode");
        } else if (getSearchType().equals(STORE_SEARCH)) {
            return getText("entrybar.productCode");
        } else if (getSearchType().equals(STORE_GROUP_SEARCH)) {
            return getText("entrybar.productCode");
        } else if (getSearchType().equals(LOYALTY_SEARCH)) {
            return getText("entrybar.productCode");
        } else {
            return "";
        }
    }
}
