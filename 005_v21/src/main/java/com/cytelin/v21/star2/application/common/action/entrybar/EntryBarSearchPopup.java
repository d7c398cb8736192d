/*
 * Chooses which results view to show after a search, using the search type, results and stock type
 * stored in the session by the last search. The stored results are exposed under several property
 * names that all return the same list, and the concession flag is set when the stored stock type
 * is "2".
 */
package com.cytelin.v21.star2.application.common.action.entrybar;

import com.cytelin.v21.star2.application.common.displayer.BaseDisplayer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Contains the logic to handle the display of results whenever there is at least one result when the user enters
 * something into the entry bar
 */

public class EntryBarSearchPopup extends BaseEntryBarAction {

    private ArrayList<BaseDisplayer> displayers;
    private boolean concession;

    public String execute() {

        // Read from the session, not the request; a search must have stored the search type first,
        // since a null here makes equals throw.
        String searchType = (String) getSessionStore().retrieve("ENTRY_BAR_RADIOBUTTON_VALUE", getScope());
        displayers = (ArrayList<BaseDisplayer>) getSessionStore().retrieve(BaseEntryBarAction.ENTRY_BAR_SEARCH_RESULT_KEY, getScope());
        String stockType = (String) getSessionStore().retrieve(BaseEntryBarAction.STOCK_TYPE_KEY, getScope());
        setConcession(stockType != null && stockType.equals(STOCK_TYPE_CONCESSION));

        if (searchType.equals(SELLING_CODE_SEARCH)) {
            return "sellingCode";
        } else if (searchType.equals(PRODUCT_SEARCH)) {
            return "productCode";
        } else if (searchType.equals(PRODUCT_GROUP_SEARCH)) {
            return "productGroup";
        } else if (searchType.equals(SUPPLIER_PRODUCT_CODE_SEARCH)) {
            return "supplierProductCode";
        } else if (searchType.equals(STORE_GROUP_SEARCH)) {
            return "storeGroup";
        } else if (searchType.equals(STORE_SEARCH)) {
            return "store";
        } else if (searchType.equals(LOYALTY_SEARCH)) {
            return "loyalty";
        } else {
            // Any unlisted code falls back to the lowercase productcode result.
            return "productcode";
        }
    }

    /**
     * All four getters return the same list, so each result view can use its own property name.
     */
    public Collection getProducts() {
        return displayers;
    }

    public Collection getGroups() {
        return displayers;
    }

    public Collection getStoreGroups() {
        return displayers;
    }

    public Collection getSchemes() {
        return displayers;
    }

    public boolean isConcession() {
        return concession;
    }

    public void setConcession(boolean concession) {
        this.concession = concession;
    }
}
