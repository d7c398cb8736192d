package com.cytelin.v21.star2.application.common.action.popupSearch;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateFieldValueAction;
import com.cytelin.v21.star2.application.common.displayer.EntryBarAirportDisplayer;
import com.cytelin.v21.star2.domain.airport.IAirport;
import com.cytelin.v21.star2.service.airport.IAirportService;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.validator.GenericValidator;

/**
 * Lists airports whose code matches the criteria for a popup, and over JSON turns a typed code
 * into a display name.
 */
public class PopupSearchAirportAction extends BasePopupSearchAction
    implements IUpdateFieldValueAction
{
    private Collection products;
    private IAirportService service;
    
    public PopupSearchAirportAction(IAirportService service)
    {
        this.service = service;
    }
    
    public Collection getAirports()
    {
        return products;
    }
    
    public void setAirports(Collection products)
    {
        this.products = products;
    }
    
    public String execute()
    {
        setAirports(search(getCriteria()));
        
        return "success";
    }
    
    /**
     * Returns the criteria stored in the session under the current scope, not the value set
     * through setCriteria.
     */
    public String getCriteria()
    {        
        return (String) getSessionStore().retrieve(CRITERIA_KEY, getScope());
    }
    
    private Collection<EntryBarAirportDisplayer> search(String searchText)
    {
        Collection<EntryBarAirportDisplayer> results = new ArrayList<EntryBarAirportDisplayer>();
        
        // Blank or null text skips the service call and gives an empty list, so updateFieldValue
        // returns the empty string for it. A null from the service also gives an empty list.
        if (!GenericValidator.isBlankOrNull(searchText))
        {
            Collection<IAirport> airports = service.findByCode(searchText, 3);
            
            if (airports != null)
            {
                for (IAirport airport : airports)
                {
                    EntryBarAirportDisplayer displayer = new EntryBarAirportDisplayer(airport);
                    results.add(displayer);
                }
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
        
        // Only a single match fills the field. Zero or several matches give the empty string.
        if (results != null && results.size() == 1)
        {
            returnString = ((EntryBarAirportDisplayer)results.iterator().next()).getName();
        }
        
        return returnString;
    }
}
