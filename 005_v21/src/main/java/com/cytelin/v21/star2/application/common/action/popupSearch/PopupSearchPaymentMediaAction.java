package com.cytelin.v21.star2.application.common.action.popupSearch;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateFieldValueAction;
import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.displayer.EntryBarPaymentMediaDisplayer;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Lists payment media for a popup, and over JSON turns a typed value into a display name.
 */
public class PopupSearchPaymentMediaAction extends BasePopupSearchAction
    implements IUpdateFieldValueAction, IUserAware
{
    private Collection products;
    private IPaymentMediaService service;
    private IUser user;
    
    public PopupSearchPaymentMediaAction(IPaymentMediaService service)
    {
        this.service = service;
    }
    
    public Collection getPaymentMedias()
    {
        return products;
    }
    
    public void setPaymentMedias(Collection products)
    {
        this.products = products;
    }
    
    public String execute()
    {
        setPaymentMedias(search(getCriteria()));
        
        return "success";
    }
    
    /**
     * Returns the criteria stored in the session by the base execute, not the value set through
     * setCriteria.
     */
    public String getCriteria()
    {        
        return (String) getSessionStore().retrieve(CRITERIA_KEY, getScope());
    }
    
    /**
     * Returns all payment media of the logged-on organisation, and searchText does not narrow the
     * list. A null from the service gives an empty list. setUser must have run first.
     */
    private Collection<EntryBarPaymentMediaDisplayer> search(String searchText)
    {
        Collection<EntryBarPaymentMediaDisplayer> results = new ArrayList<EntryBarPaymentMediaDisplayer>();
        
        Collection<IPaymentMedia> payments = service.getAllPaymentMedia(user.getLoggedOnOrganisation());
        
        if (payments != null)
        {
            for (IPaymentMedia payment : payments)
            {
                EntryBarPaymentMediaDisplayer displayer = new EntryBarPaymentMediaDisplayer(payment);
                results.add(displayer);
            }
        }
        
        return results;
    }
    
    /**
     * Method which supplies an smd descriptor for the JSON calls
     * for this action
     * @return - String - Struts result to signify success
     */
    public String smd()
    {
        return "success";
    }
    
    /**
     * JSON method to take in an input search string, return an output result string
     * @param value - String - a string used to search for a given entity type
     * @param fieldname - String - the name of the field which has started the search - not used here
     * @return - String - a string representing the displayname of the searched for entity
     */
    @SMDMethod
    public String updateFieldValue(String value, String fieldname)
    {
        String returnString = "";
        Collection results = search(value);
        
        // A name is returned only when there is exactly one result, which here means the
        // organisation has a single payment medium. Otherwise the empty string is returned.
        if (results != null && results.size() == 1)
        {
            returnString = ((EntryBarPaymentMediaDisplayer)results.iterator().next()).getName();
        }
        
        return returnString;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.application.common.action.IUserAware#setUser(com.cytelin.v21.star2.domain.user.IUser)
     */
    public void setUser(IUser user)
    {
        this.user = user;
    }
}
