/*
 * Lists the validation codes of one configured type for the logged-on user's organisation, and
 * resolves text typed into a field to the name of a single code. search wraps each code from the
 * service in an EntryBarValidationCodeDisplayer. execute stores that list for the view through
 * setValidationCodes. updateFieldValue, exposed as an SMD method, scans the same list for a name
 * match. Both paths read user, so setUser must run before either is called.
 */
package com.cytelin.v21.star2.application.common.action.popupSearch;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateFieldValueAction;
import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.displayer.EntryBarValidationCodeDisplayer;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The Class PopupSearchValidationCodesAction.
 */
public class PopupSearchValidationCodesAction extends BasePopupSearchAction implements IUpdateFieldValueAction, IUserAware {

    /** The products. */
    private Collection products;

    /** The service. */
    private IValidationCodeService service;

    /**
     * Injected through IUserAware; search dereferences it with no null check, so it must be set
     * first.
     */
    private IUser user;

    /**
     * Type constant passed to getByTypeConst; the constructor fixes it and setValidationType can
     * change it.
     */
    private int validationType;

    /**
     * Instantiates a new popup search validationCode action.
     *
     * @param service
     *            the service
     */
    public PopupSearchValidationCodesAction(final IValidationCodeService service,
        final int validationType) {
        this.service = service;
        this.validationType = validationType;
    }

    /**
     * Gets the products.
     *
     * @return the products
     */
    public Collection getValidationCodes() {
        return products;
    }

    /**
     * Sets the products.
     *
     * @param products
     *            the new products
     */
    public void setValidationCodes(final Collection products) {
        this.products = products;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.opensymphony.xwork2.Action#execute()
     */
    @Override
    public String execute() {
        setValidationCodes(search(getCriteria()));
        return "success";
    }

    @Override
    public String getCriteria() {
        // Reads the criteria from the session store under CRITERIA_KEY in the current scope and
        // casts it to String, so a stored value of another type raises ClassCastException.
        return (String) getSessionStore()
            .retrieve(CRITERIA_KEY, getScope());
    }

    private Collection<EntryBarValidationCodeDisplayer> search(final String searchText) {
        Collection<EntryBarValidationCodeDisplayer> results = new ArrayList<EntryBarValidationCodeDisplayer>();
        Collection<IValidationCode> valcs = service.getByTypeConst(getValidationType(),
            user.getLoggedOnOrganisation(), true);
        // A null collection from the service gives an empty list, so callers never receive null
        // from search.
        if (valcs != null) {
            for (IValidationCode valc : valcs) {
                EntryBarValidationCodeDisplayer displayer = new EntryBarValidationCodeDisplayer(valc);
                results.add(displayer);
            }
        }
        return results;
    }

    /**
     * Smd.
     * 
     * @return the string
     */
    public String smd() {
        return "success";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star2.application.common.action.IUpdateFieldValueAction#
     * updateFieldValue(java.lang.String, java.lang.String)
     */
    @Override
    @SMDMethod
    public String updateFieldValue(final String value, final String fieldname) {
        String returnString = "";
        Collection results = search(value);
        EntryBarValidationCodeDisplayer match = null;
        int matches = 0;
        // Only a single code whose name matches the typed value fills the field. No match or
        // several return the empty string.
        if (results != null && value != null) {
            for (Object result : results) {
                EntryBarValidationCodeDisplayer displayer = (EntryBarValidationCodeDisplayer) result;
                // The input is trimmed and compared ignoring case, so " cash " matches a code
                // named "CASH" and the stored name "CASH" is returned, not the typed text.
                if (value.trim().equalsIgnoreCase(displayer.getName())) {
                    match = displayer;
                    matches++;
                }
            }
        }
        // match is read only when exactly one code matched, so it is non-null here.
        if (matches == 1) {
            returnString = match.getName();
        }
        return returnString;
    }

    @Override
    public void setUser(final IUser user) {
        this.user = user;
    }

    public int getValidationType() {
        return validationType;
    }

    /**
     * @param validationType
     *            the validationType to set
     */
    public void setValidationType(int validationType) {
        this.validationType = validationType;
    }
}
