package com.cytelin.v21.star2.application.common.action.popupSearch;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateFieldValueAction;
import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.displayer.EntryBarAcquirerDisplayer;
import com.cytelin.v21.star2.domain.acquirer.IAcquirer;
import com.cytelin.v21.star2.domain.acquirer.IAcquirerManager;
import com.cytelin.v21.star2.domain.user.IUser;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Lists acquirers for a popup, and over JSON turns a typed value into a display name.
 */
public class PopupSearchAcquirerAction extends BasePopupSearchAction
    implements IUpdateFieldValueAction, IUserAware
{
    private Collection products;
    private IAcquirerManager service;
    private IUser user;
    
    public PopupSearchAcquirerAction(IAcquirerManager service)
    {
        this.service = service;
    }
    
    public Collection getAcquirers()
    {
        return products;
    }
    
    public void setAcquirers(Collection products)
    {
        this.products = products;
    }
    
    public String execute()
    {
        setAcquirers(search(getCriteria()));
        
        return "success";
    }
    
    /**
     * Returns the criteria stored in the session by the base execute, not the value set through
     * setCriteria. The base execute stores the field directly, so this override does not change
     * what is stored.
     */
    public String getCriteria()
    {        
        return (String) getSessionStore().retrieve(CRITERIA_KEY, getScope());
    }
    
    /**
     * Returns every acquirer of the logged-on organisation, and searchText does not narrow the
     * list. A null from the manager gives an empty list. setUser must have run first.
     */
    private Collection<EntryBarAcquirerDisplayer> search(String searchText)
    {
        Collection<EntryBarAcquirerDisplayer> results = new ArrayList<EntryBarAcquirerDisplayer>();
        
        Collection<IAcquirer> allAcq = service.getAll(user.getLoggedOnOrganisation().getId());
        
        if (allAcq != null)
        {
            for (IAcquirer acq : allAcq)
            {
                EntryBarAcquirerDisplayer displayer = new EntryBarAcquirerDisplayer(acq);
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
        EntryBarAcquirerDisplayer match = null;
        int matches = 0;
        
        // A name is returned only when exactly one acquirer's name matches the typed value.
        // Otherwise the empty string is returned.
        if (results != null && value != null)
        {
            for (Object result : results)
            {
                EntryBarAcquirerDisplayer displayer = (EntryBarAcquirerDisplayer) result;
                if (value.trim().equalsIgnoreCase(displayer.getName()))
                {
                    match = displayer;
                    matches++;
                }
            }
        }
        
        if (matches == 1)
        {
            returnString = match.getName();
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
