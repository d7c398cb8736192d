/*
 * Holds the entry bar's shared request state and session keys, and is the base of the entry bar
 * actions. execute copies the request's criteria, type, parent action, search type, stock type and
 * group level into the session store under the action's scope, then returns the search type as the
 * result name. The getters for criteria, type, parent action and search type fall back to those
 * stored values when the request did not set the field, so a later request in the same flow can
 * read what an earlier one stored. Search-type and stock-type codes are string constants that
 * subclasses compare with equals.
 */
package com.cytelin.v21.star2.application.common.action.entrybar;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.common.util.SessionStore;

/**
 * Contains all the commonly used stuff within the entry bar consumer actions
 */
public class BaseEntryBarAction extends SessionAwareBaseAction {

    /**
     * Session keys through which the entry bar requests hand values to each other; the subclasses
     * and EntryBarToggleSelectionAction read and write the same keys, so renaming one breaks that
     * hand-off.
     */
    protected static final String PARENT_ACTION_KEY = "parentAction";
    protected static final String TYPE_KEY = "type";
    protected static final String CRITERIA_KEY = "criteria";
    protected static final String ERROR_MESSAGE_KEY = "errorMessage";
    protected static final String ENTRY_BAR_SEARCH_RESULT_KEY = "ENTRY_BAR_SEARCH_RESULT";
    protected static final String STOCK_TYPE_KEY = "stockType";
    protected static final String PROD_GROUP_LEVEL = "prodGroupLevel";

    // Search type values
    protected static final String SELLING_CODE_SEARCH = "0";
    /**
     * Search-type codes arrive as strings and are compared with equals; execute returns the code
     * itself as its result name.
     */
    protected static final String PRODUCT_SEARCH = "1";
    protected static final String PRODUCT_GROUP_SEARCH = "2";
    protected static final String SUPPLIER_PRODUCT_CODE_SEARCH = "3";
    protected static final String STORE_GROUP_SEARCH = "7";
    protected static final String STORE_SEARCH = "8";
    protected static final String LOYALTY_SEARCH = "15";

    /**
     * Stock-type codes: quickEntryInvoke treats "1" as own brand, and treats "2" with a product
     * search type as a search across every concession unit of the company.
     */
    protected static final String STOCK_TYPE_OWN_BRAND = "1";
    protected static final String STOCK_TYPE_CONCESSION = "2";


    private boolean showQuantity;
    // The value we want to display on the popup
    private String displayValue;
    /**
     * Each request-bound field is null until its setter runs, and that null is what makes the
     * getters below fall back to the session.
     */
    private String searchType;
    private String parentAction;
    private String criteria;
    private String type;
    private String stockType;
    private String productGroupLevel;
    private String entryBarErrorMessage;

    /**
     * Sets the entry bar on to ready.
     *
     * @return String
     * @throws Exception we need to throw it, since its base class throws
     */
    public String execute() throws Exception {
        // The active entry bar value is read before init() and written back after it, so it
        // survives whatever init does to the session; when nothing was stored it becomes
        // NO_EXPLICIT_SCOPE_GIVEN.
        String activeEntrybar = getActiveEntryBar();
        this.init();
        setActiveEntryBar(activeEntrybar);
        getSessionStore().store(CRITERIA_KEY, getScope(), criteria);
        getSessionStore().store(TYPE_KEY, getScope(), type);
        getSessionStore().store(PARENT_ACTION_KEY, getScope(), parentAction);
        // String concatenation turns a null field into the text "null", so these three keys never
        // hold null after execute.
        getSessionStore().store("ENTRY_BAR_RADIOBUTTON_VALUE", getScope(), "" + searchType);
        getSessionStore().store(STOCK_TYPE_KEY, getScope(), "" + stockType);
        getSessionStore().store(PROD_GROUP_LEVEL, getScope(), "" + productGroupLevel);
        // The code doubles as the result name, for example "8" for a store search.
        return searchType;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public String getSearchType() {
        // A null field means the request gave no search type, so the value stored by the last
        // execute or quickEntryInvoke is used instead.
        return searchType == null ? (String) getSessionStore().retrieve("ENTRY_BAR_RADIOBUTTON_VALUE", getScope()) : searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public final String getParentAction() {
        return parentAction == null ? (String) getSessionStore().retrieve(PARENT_ACTION_KEY, getScope()) : parentAction;
    }

    public void setParentAction(String parentAction) {
        this.parentAction = parentAction;
    }

    public final String getCriteria() {
        return criteria == null ? (String) getSessionStore().retrieve(CRITERIA_KEY, getScope()) : criteria;
    }

    public final void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    public final String getType() {
        return type == null ? (String) getSessionStore().retrieve(TYPE_KEY, getScope()) : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Gets the entryBarErrorMessage
     *
     * @return the Error message to be displayed under the popup box.
     */
    public String getEntryBarErrorMessage() {
        // Never returns null, so callers can print the result directly; a null message reads as
        // empty.
        if (entryBarErrorMessage == null)
            return "";
        else
            return entryBarErrorMessage;
    }

    public void setEntryBarErrorMessage(String entryBarErrorMessage) {
        this.entryBarErrorMessage = entryBarErrorMessage;
    }

    /**
     * getType may come from the session; if both the field and the stored value are null this
     * throws, so a type must have been set or stored first.
     */
    public final boolean isTypeAdd() {
        return getType().equals("add");
    }

    private String getActiveEntryBar() {
        SessionStore session = getSessionStore();
        String activeScope = (String) session.retrieve("ENTRY_BAR_ACTIVE_SCOPE_KEY", getScope());
        if (activeScope != null)
            return activeScope;
        return "NO_EXPLICIT_SCOPE_GIVEN";
    }

    private void setActiveEntryBar(String activeBar) {
        SessionStore session = getSessionStore();
        session.store("ENTRY_BAR_ACTIVE_SCOPE_KEY", getScope(), activeBar);
    }

    public boolean isShowQuantity() {
        return showQuantity;
    }

    public void setShowQuantity(boolean showQuantity) {
        this.showQuantity = showQuantity;
    }

    /**
     * Unlike criteria, type, parent action and search type, stock type and group level have no
     * session fallback.
     */
    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getProductGroupLevel() {
        return productGroupLevel;
    }

    public void setProductGroupLevel(String productGroupLevel) {
        this.productGroupLevel = productGroupLevel;
    }

    protected boolean isProductSearchType(String searchType) {
        // Only selling code, product and supplier product code count; product group "2" does not,
        // so it is never searched per concession.
        return searchType.equals(SELLING_CODE_SEARCH) || searchType.equals(PRODUCT_SEARCH) || searchType.equals(SUPPLIER_PRODUCT_CODE_SEARCH);
    }
}
