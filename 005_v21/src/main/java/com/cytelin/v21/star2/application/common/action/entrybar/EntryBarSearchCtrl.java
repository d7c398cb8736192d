/*
 * Runs an entry bar search as a JSON-callable method and leaves its results in the session for the
 * popup and selection actions. quickEntryInvoke stores its arguments under the shared session
 * keys, builds a SearchCriteria from the logged-on user's organisation and company, picks a search
 * module by search type, and collects displayers from it. The outcome goes to the client as a
 * not-found message, SINGLE or MULTIPLE, while the full list is always stored under
 * ENTRY_BAR_SEARCH_RESULT. setUser must run before a search, since the user supplies the
 * organisation and company.
 */
package com.cytelin.v21.star2.application.common.action.entrybar;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.displayer.BaseDisplayer;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Allows a single web service resource to be exposed for the entry bar.
 */
public class EntryBarSearchCtrl extends BaseEntryBarAction implements IUserAware{
    private IUser appUser;
    private IOrganisationalUnitService organisationalUnitService;

    public EntryBarSearchCtrl(IOrganisationalUnitService organisationalUnitService) {
        this.organisationalUnitService = organisationalUnitService;
    }

    /**
     * Invoked directly from the quick entry bar. Runs the search and stores the results in the session.
     * Returns the error message if nothing was found, "SINGLE" for a single match (unless searching) and
     * "MULTIPLE" otherwise, so the client can decide whether to show a popup to the user.
     */
    @SMDMethod
    public String quickEntryInvoke(String criteria, String parentAction, String searchType,
                                   String displayValue, String type, String stockType, String productGroupLevel) {
        // Stored before searching so that later requests, and the getters falling back to the
        // session, see this search's values; getType below reads the type just stored, because the
        // parameter shadows the field.
        getSessionStore().store(BaseEntryBarAction.CRITERIA_KEY, getScope(), criteria);
        getSessionStore().store(BaseEntryBarAction.TYPE_KEY, getScope(), type);
        getSessionStore().store(BaseEntryBarAction.PARENT_ACTION_KEY, getScope(), parentAction);
        getSessionStore().store("ENTRY_BAR_RADIOBUTTON_VALUE", getScope(), "" + searchType);
        getSessionStore().store(BaseEntryBarAction.STOCK_TYPE_KEY, getScope(), "" + stockType);
        getSessionStore().store(BaseEntryBarAction.PROD_GROUP_LEVEL, getScope(), "" + productGroupLevel);

        setEntryBarErrorMessage(null);
        // The condition is 0 when the type is add and 3 otherwise; SearchCriteria carries it to
        // the module.
        int searchCondition = "add".equals(getType()) ? 0 : 3;
        SearchCriteria searchCriteria = new SearchCriteria(appUser.getLoggedOnOrganisation(),
                appUser.getLoggedOnOrganisation().getCompany(),
                searchType, getType(), stockType.equals(STOCK_TYPE_OWN_BRAND), criteria, searchCondition);

        ISearchModule searchModule = getSearchModule(searchType);
        Collection<BaseDisplayer> searchResults = new ArrayList<BaseDisplayer>();

        if (searchType.equals(PRODUCT_GROUP_SEARCH)) {
            // Only for product group searches; productGroupLevel must then be numeric text or
            // Integer.valueOf throws, and -1 tells ProductGroupSearchModule to apply no level.
            searchCriteria.setProdGroupLevel(Integer.valueOf(productGroupLevel));
        }
        // A concession search runs once per concession unit of the company, reusing the same
        // criteria with its org unit swapped in and appending every batch; with no concessions the
        // result is empty. Other searches run once.
        if (stockType.equals(STOCK_TYPE_CONCESSION) && isProductSearchType(searchType)) {
            List<IOrganisationalUnit> concessions = organisationalUnitService.getConcessions(appUser.getLoggedOnOrganisation().getCompany());
            for (IOrganisationalUnit concession : concessions) {
                searchCriteria.setOrgUnit(concession);
                searchResults.addAll(searchModule.search(searchCriteria));
            }
        } else {
            searchResults.addAll(searchModule.search(searchCriteria));
        }

        getSessionStore().store(BaseEntryBarAction.ENTRY_BAR_SEARCH_RESULT_KEY, getScope(), searchResults);
        // The not-found text is kept on the action and in the session, where
        // ProcessEntryBarSelectionAction later reads it back.
        if (searchResults.size() == 0) {
            setEntryBarErrorMessage(getText("entrybar.error.notFound"));
            getSessionStore().store(BaseEntryBarAction.ERROR_MESSAGE_KEY, getScope(), getEntryBarErrorMessage());
            return getEntryBarErrorMessage();
        } else if (searchResults.size() <= 1 && !type.equals("search")) {
            if ("add".equals(getType())) {
                BaseDisplayer disp = searchResults.iterator().next();
                disp.setSelected(true);
            }
            getSessionStore().store("entryBarResult", getScope(), searchResults);
            return "SINGLE";
        } else {
            return "MULTIPLE";
        }
    }

    public String smd() {
        return "json";
    }

    public void setUser(IUser user) {
        this.appUser = user;
    }

    /**
     * Maps each of the seven search-type codes to a module looked up by name from ObjectFactory;
     * any other code gives null.
     */
    private ISearchModule getSearchModule(String searchType) {
        ISearchModule searchModule = null;
        ObjectFactory factory = ObjectFactory.getInstance();

        if (searchType.equals(SELLING_CODE_SEARCH)) {
            searchModule = (ISearchModule) factory.getInstance("entryBarSellingcodeSearchModule");
        } else if (searchType.equals(PRODUCT_SEARCH)) {
            searchModule = (ISearchModule) factory.getInstance("entryBarProductSearchModule");
        } else if (searchType.equals(PRODUCT_GROUP_SEARCH)) {
            searchModule = (ISearchModule) factory.getInstance("entryBarProductGroupSearchModule");
        } else if (searchType.equals(SUPPLIER_PRODUCT_CODE_SEARCH)) {
            searchModule = (ISearchModule) factory.getInstance("entryBarSupplierProductCodeSearchModule");
        } else if (searchType.equals(STORE_GROUP_SEARCH)) {
            searchModule = (ISearchModule) factory.getInstance("entryBarStoreGroupSearchModule");
        } else if (searchType.equals(STORE_SEARCH)) {
            searchModule = (ISearchModule) factory.getInstance("entryBarStoreSearchModule");
        } else if (searchType.equals(LOYALTY_SEARCH)) {
            searchModule = (ISearchModule) factory.getInstance("entryBarLoyaltySearchModule");
        }
        return searchModule;
    }
}
