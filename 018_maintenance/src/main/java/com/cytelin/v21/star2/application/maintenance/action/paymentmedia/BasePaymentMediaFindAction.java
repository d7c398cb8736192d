/*
 * Abstract base for payment-media search actions. It holds the search text and search type, the
 * payment media service and the current user. Search results are cached in the session store for
 * the current scope under two fixed keys, one for media and one for media types. Subclasses
 * implement performSearch and use the store and retrieve methods to save and reread those lists
 * between requests. getIsCompanyUser reports whether the logged-on organisation has no company.
 */
package com.cytelin.v21.star2.application.maintenance.action.paymentmedia;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMediaType;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

import java.util.Collection;

/**
 * This is an abstract Action that is used for Payment Media Finds
 * 
 */
public abstract class BasePaymentMediaFindAction extends SessionAwareBaseAction implements
        IUserAware {
    private static final String PAYMENT_MEDIA_LIST = "PAYMENT_MEDIA_LIST";

    /**
     * Search criteria: search is free text, and searchType defaults to 0 when never set.
     */
    private String search;
    private int searchType;
    private IPaymentMediaService paymentMediaService;
    private IUser user;

    public BasePaymentMediaFindAction(IPaymentMediaService paymentMediaService) {
        this.paymentMediaService = paymentMediaService;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public IPaymentMediaService getPaymentMediaService() {
        return paymentMediaService;
    }

    protected boolean isSearchSelected() {
        return isSearchButtonPressed();
    }

    /**
     * Subclasses run the actual query here; nothing in this class calls it.
     */
    protected abstract void performSearch();

    /*
     * Scope Retrieval
     */

    /* Payment Media ************************************************** */

    @SuppressWarnings("unchecked")
    public Collection<IPaymentMedia> retrievePaymentMedias() {
        // Returns whatever was last stored under this key for the current scope. The cast is
        // unchecked, so a collection of another element type only fails later, when its items are
        // used.
        return (Collection<IPaymentMedia>) getSessionStore().retrieve(PAYMENT_MEDIA_LIST, getScope());
    }

    @SuppressWarnings("unchecked")
    public Collection<IPaymentMediaType> retrievePaymentMediaTypess() {
        return (Collection<IPaymentMediaType>) getSessionStore().retrieve(PAYMENT_MEDIA_TYPES_LIST, getScope());
    }

    /*
     * Scope Storage
     */

    public void storePaymentMedias(Collection<IPaymentMedia> medias) {
        getSessionStore().store(PAYMENT_MEDIA_LIST, getScope(), medias);
    }
    /**
     * Declared after the method that reads it. Because it is a static final compile-time constant,
     * its place in the class does not affect the value seen there.
     */
    private static final String PAYMENT_MEDIA_TYPES_LIST = "PAYMENT_MEDIA_TYPES_LIST";

    public void storePaymentMediaTypes(Collection<IPaymentMediaType> mediaTypes) {
        getSessionStore().store(PAYMENT_MEDIA_TYPES_LIST, getScope(), mediaTypes);
    }
    @Override
    public void setUser(IUser user) {
        this.user = user;
    }

    public IUser getUser() {
        return user;
    }

    /**
     * True when the logged-on organisation's getCompany() returns null. With no user set it
     * returns false rather than throwing.
     */
    public boolean getIsCompanyUser() {
        if (user != null) {
            return user.getLoggedOnOrganisation().getCompany() == null;
        }
        return false;
    }

}
