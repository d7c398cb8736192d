package com.cytelin.v21.star2.application.common.action.popupSearch;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateFieldValueAction;
import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.displayer.EntryBarMediaTypesDisplayer;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Lists media types, held as validation codes, for a popup, and over JSON turns a typed value into
 * a display name.
 */
public class PopupSearchMediaTypesAction extends BasePopupSearchAction
    implements IUpdateFieldValueAction, IUserAware
{
    private Collection products;
    private IValidationCodeService service;
    private IUser user;
    
    public PopupSearchMediaTypesAction(IValidationCodeService service)
    {
        this.service = service;
    }
    
    public Collection getMediaTypes()
    {
        return products;
    }
    
    public void setMediaTypes(Collection products)
    {
        this.products = products;
    }
    
    public String execute()
    {
        setMediaTypes(search(getCriteria()));
        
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
     * Returns the validation codes of type 520 for the logged-on organisation, and searchText does
     * not narrow the list. A null from the service gives an empty list. setUser must have run
     * first.
     */
    private Collection<EntryBarMediaTypesDisplayer> search(String searchText)
    {
        Collection<EntryBarMediaTypesDisplayer> results = new ArrayList<EntryBarMediaTypesDisplayer>();
        
        Collection<IValidationCode> valcs = service.getByTypeConst(520, user.getLoggedOnOrganisation(), true);
        
        if (valcs != null)
        {
            for (IValidationCode valc : valcs)
            {
                EntryBarMediaTypesDisplayer displayer = new EntryBarMediaTypesDisplayer(valc);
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
        EntryBarMediaTypesDisplayer match = null;
        int matches = 0;
        
        // A name is returned only when exactly one media type's name matches the typed value.
        // Otherwise the empty string is returned.
        if (results != null && value != null)
        {
            for (Object result : results)
            {
                EntryBarMediaTypesDisplayer displayer = (EntryBarMediaTypesDisplayer) result;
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
