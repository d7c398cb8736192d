/*
 * Lists the zones a user can pick before configuring reasons, either all zones or those matching a
 * search. It clears any reason/zone rows left in the session so the config screen builds fresh
 * ones for the chosen zone. It also puts the reason type key in the session, where
 * ReasonZoneLinkConfigAction reads it.
 */
package com.cytelin.v21.star2.application.maintenance.action.reasoncode.zones;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

import java.util.Collection;

public class SelectZoneAction extends BaseSessionAction
{
	private static final long serialVersionUID = 8032084991122936291L;
	private IOrganisationalUnitService  organisationalUnitService;
	private String search;  
	private Collection<IOrganisationalUnit> organisationalZones;
	/**
	 * Arrives with the request. It is stored only on the first visit, and later requests keep that
	 * session value.
	 */
	private String reasonTypePrimaryKey;
    
  /**
   * Constructor
   * @param organisationalUnitService
   */
  public SelectZoneAction(IOrganisationalUnitService organisationalUnitService)
  {
    this.organisationalUnitService = organisationalUnitService;
    
  }
  
  public String execute()
  {
    // Remove the old display objects
    getSessionStore().remove("zoneDisplayers", getScope());
    
    // Store the reason type only if none is in the session yet
    String resTypePrimaryKey = (String)getSessionStore().retrieve("reasonType", getScope());
    if (resTypePrimaryKey == null)
    {
      // We need to store the reason type for later actions and jsps    
      getSessionStore().store("reasonType", getScope(), reasonTypePrimaryKey);
    }
    
    if (isSearchButtonPressed())
    {
      // A search filters zones by the search type and text. Otherwise all zones are listed after
      // resetAll clears the form state.
      organisationalZones = organisationalUnitService.getZones(new Integer(getSearchType()), getSearch());
    }
    else 
    {  
      resetAll();

      organisationalZones = organisationalUnitService.getZones();
    }
    
    resetButtons();
     
    return "success";
  } 
  
  public Collection<IOrganisationalUnit> getOrganisationalZones()
  {
    return organisationalZones;
  }

  public String getSearch()
  {
    return search;
  }
  
  public void setSearch(String search)
  {
    this.search = search;
  }

  public String getReasonTypePrimaryKey()
  {
    return reasonTypePrimaryKey;
  }

  public void setReasonTypePrimaryKey(String reasonTypePrimaryKey)
  {
    this.reasonTypePrimaryKey = reasonTypePrimaryKey;
  }
  
}
