package com.cytelin.v21.star2.application.common.action.popupSearch;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateFieldValueAction;
import com.cytelin.v21.star2.application.common.action.IUserAware;

import com.cytelin.v21.star2.application.common.displayer.EntryBarProductDisplayer;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.product.IProductService;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Lists products matching the criteria for a popup, and over JSON turns a typed value into a
 * display name.
 */
public class PopupSearchProductAction extends BasePopupSearchAction
    implements IUpdateFieldValueAction, IUserAware
{
    private Collection products;
    private IProductService service;
    private IUser user;
    
    public PopupSearchProductAction(IProductService service)
    {
        this.service = service;
    }
    
    public Collection getProducts()
    {
        return products;
    }
    
    public void setProducts(Collection products)
    {
        this.products = products;
    }
    
    public String execute()
    {
        setProducts(search(getCriteria()));
        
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
     * Searches the given text (the session criteria for the list, the typed value for updateFieldValue);
     * the results are limited to the logged-on organisation. A null from the service gives an empty list. setUser
     * must have run first.
     */
    private Collection<EntryBarProductDisplayer> search(String searchText)
    {
        Collection<EntryBarProductDisplayer> results = new ArrayList<EntryBarProductDisplayer>();
        
        Collection<IProduct> products = service.searchProducts(3, searchText, user.getLoggedOnOrganisation());
        
        if (products != null)
        {
            for (IProduct prod : products)
            {
                EntryBarProductDisplayer displayer = new EntryBarProductDisplayer(prod, false);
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
        
        // A name is returned only when there is exactly one result. Zero or several matches give
        // the empty string.
        if (results != null && results.size() == 1)
        {
            returnString = ((EntryBarProductDisplayer)results.iterator().next()).getName();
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
