/*
 * Lets a user mark which non-system reasons of one reason type are disabled for one zone. Rows are
 * built from each reason's org-unit links and kept in the session under "zoneDisplayers". SMD
 * calls to updateRowValueForField edit those same row objects in place, and execute reads them
 * back on save. Save turns only the rows whose state differs from their link into active or
 * inactive links and hands them to the reason service. Previous and Save both drop the session
 * rows so the next visit rebuilds them from stored data. zonePrimaryKey must arrive with each
 * request, since the zone lookup and link matching use it.
 */
package com.cytelin.v21.star2.application.maintenance.action.reasoncode.zones;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.util.SimpleBeanUtil;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.reason.IReasonType;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.reason.IReasonOrguLinkPI;
import com.cytelin.v21.star2.persistence.reason.IReasonPI;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star2.service.reason.IReasonService;
import com.cytelin.v21.star2.service.reasontype.IReasonTypeService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReasonZoneLinkConfigAction extends BaseSessionAction
{
  private String zonePrimaryKey;
  private IReasonService reasonService;
  private Collection<ReasonZoneDisplayer> reasonZoneDisplayers;
  private IOrganisationalUnitService organisationalUnitService;
  private IReasonTypeService reasonTypeService;
  private IReasonType reasonType;
  private IOrganisationalUnit zone;
  private String search;
  
  public ReasonZoneLinkConfigAction(IReasonService reasonService, IReasonTypeService reasonTypeService, IOrganisationalUnitService organisationalUnitService)
  {
    this.reasonService = reasonService;
    this.organisationalUnitService = organisationalUnitService;
    this.reasonTypeService = reasonTypeService;
  }
  
  public String execute()
  {
    // Key was put in the session by SelectZoneAction; it selects both the reason type shown and
    // the reasons loaded.
    String reasonTypePrimaryKey = (String)getSessionStore().retrieve("reasonType", getScope());
    Collection<IReason> reasons = null;
    reasonType = reasonTypeService.findByPrimaryKey(new SimplePrimaryKey(reasonTypePrimaryKey));
    zone = organisationalUnitService.getById(zonePrimaryKey);
    
    if (isPrevButtonPressed())
    {
      getSessionStore().remove("zoneDisplayers", getScope());
      return "previous";
    }
    else if (isSaveButtonPressed())
    {
      // Save works from the session rows, not request fields, because checkbox clicks were already
      // applied to them by updateRowValueForField.
      Collection<ReasonZoneDisplayer> displayers = (Collection<ReasonZoneDisplayer>)getSessionStore().retrieve("zoneDisplayers", getScope());
      
      // Collects only links whose active flag changes. Rows left as loaded add nothing, so an
      // untouched table leaves this map empty.
      Map<IReason, IReasonOrguLinkPI> orguLinks = new HashMap<IReason, IReasonOrguLinkPI>(); 
      for (ReasonZoneDisplayer disp:displayers)
      {
        IReasonOrguLinkPI orguLink = disp.getExistingOrguLink();
        
        // If the checkbox is checked, it should be disabled...
        if (disp.isDisabled())
        {
          // Disabled with no link: a new inactive link is made for the row's zone. Disabled with
          // an already inactive link: nothing changes.
          if (orguLink == null)
          {
            // create new link as disabled
            IReasonOrguLinkPI newLink = (IReasonOrguLinkPI)ObjectFactory.getInstance().getInstance(IReasonOrguLinkPI.class);
            newLink.setActive(false);
            newLink.setNew();
            newLink.setOrgUnit((IOrganisationalUnitPI)disp.getZone());
            orguLinks.put(disp.getReason(), newLink);
          }
          else if (orguLink.isActive())
          {
            // Existing active link. Add to list to be saved
            orguLink.setActive(false);
            orguLinks.put(disp.getReason(), orguLink);
          }
        }
        else
        {
          // If checkbox unchecked, it should be enabled...
          if (orguLink != null)
          {
            // Enabled with no link needs nothing, since no link already reads as enabled. Enabled
            // with an inactive link is switched back to active.
            if (!orguLink.isActive())
            {
              orguLink.setActive(true);  
              orguLinks.put(disp.getReason(), orguLink);
            }            
          }
        }
      }
      
      if (!orguLinks.isEmpty())
      {
        // Only save if necessary
        reasonService.saveZoneSettings(orguLinks);
      }
      
      // Dropped after saving so a later visit reloads rows that reflect the saved links.
      getSessionStore().remove("zoneDisplayers", getScope());
      
      return "save";
    }
    else
    {
      // Search logic
      if (isSearchButtonPressed())
      {
        // A search always rebuilds the rows from the service and overwrites the session copy, so
        // checkbox edits not yet saved are discarded.
        reasons = reasonService.getNonSystemReasonsForType(
            new SimplePrimaryKey(reasonTypePrimaryKey), 
            getUser().getLoggedOnOrganisation(),
            new Integer(getSearchType()).intValue(), 
            getSearch());
        makeDisplayers(reasons);
      }
      else
      {
        Object obj = getSessionStore().retrieve("zoneDisplayers", getScope());
        
        if (obj == null)
        {
          // No displayers in the session yet. Need to retrieve reasons
          reasons = reasonService.getNonSystemReasonsForType(
              new SimplePrimaryKey(reasonTypePrimaryKey), 
              getUser().getLoggedOnOrganisation());
          makeDisplayers(reasons);
        }
        else
        {
          // Reused rows keep earlier checkbox edits. They are sorted in place below, which also
          // reorders the stored session list.
          reasonZoneDisplayers = (Collection<ReasonZoneDisplayer>) obj;
        }
      }
      
      // Sort reasons by code
      Collections.sort((List<ReasonZoneDisplayer>)reasonZoneDisplayers, new ReasonZoneComparator());
    }
    
    return "success";  
  }
  
  /**
   * Each reason starts as an enabled row. The first of its org-unit links whose unit id equals
   * zonePrimaryKey sets disabled to the opposite of the link's active flag and is kept as the
   * existing link. For example, an inactive link gives a disabled, checked row. The new list
   * replaces any rows in the session.
   */
  private void makeDisplayers(Collection<IReason> reasons)
  {
    reasonZoneDisplayers = new ArrayList<ReasonZoneDisplayer>();
    for (Iterator<IReason> it = reasons.iterator(); it.hasNext();)
    {
      IReason reason = (IReason)it.next();
      // The cast requires the service to return reasons that are also IReasonPI.
      Collection<IReasonOrguLinkPI> reasonOrgus = ((IReasonPI)reason).getOrgUnitStatus();
      ReasonZoneDisplayer displayer = new ReasonZoneDisplayer(zone, reason);
      displayer.setDisabled(false);
      for (IReasonOrguLinkPI orguLink:reasonOrgus)
      {
        if (orguLink.getOrgUnit().getId().equals(zonePrimaryKey))
        {
          displayer.setDisabled(!orguLink.isActive());
          displayer.setExistingOrguLink(orguLink);
          break;
        }
      }
      
      reasonZoneDisplayers.add(displayer);
    }
      
    getSessionStore().store("zoneDisplayers", getScope(), reasonZoneDisplayers);
  }
  
  @SMDMethod
  public void updateRowValueForField(String key, String value, String fieldname)
  {
    if (!fieldname.equalsIgnoreCase("selectAll"))
    {
      // The copy holds the same row objects, so setting a property below changes the rows kept in
      // the session.
      Collection<ReasonZoneDisplayer> displayerList = new ArrayList<ReasonZoneDisplayer>();
      Collection<ReasonZoneDisplayer> temp = (Collection<ReasonZoneDisplayer>)getSessionStore().retrieve("zoneDisplayers", getScope());
      displayerList.addAll(temp);
      for (ReasonZoneDisplayer disp:displayerList)
      {
        String displayerKey = disp.getReason().getId();
        
        // key is a reason id. Only the first row with that id is updated, and fieldname names the
        // row property to set, such as "disabled".
        if (displayerKey.equals(key))
        {
          if (log.isDebugEnabled())
          {
            log.debug("Reason Id " + disp.getReason().getId());
            log.debug("Key: " + key);
            log.debug("Value: " + value);
            log.debug("Field Name: " + fieldname);
          }
          
          SimpleBeanUtil.setObject(disp, fieldname, value);
          break;
        }
      }
    }
    else
    {
      // Boolean parses "true" in any case as true and every other value as false.
      toggleAllCheckboxes(new Boolean(value).booleanValue());
    }
  }
  
  /**
   * selected true marks every row in the session as disabled, matching a checked select-all box.
   */
  private void toggleAllCheckboxes(boolean selected)
  {
    Collection<ReasonZoneDisplayer> disps = (Collection<ReasonZoneDisplayer>)getSessionStore().retrieve("zoneDisplayers", getScope());
    
    for (ReasonZoneDisplayer disp:disps)
    {
      disp.setDisabled(selected);
    }
  }

  public String smd() 
  {
    return "success";
  } 

  public String getZonePrimaryKey()
  {
    return zonePrimaryKey;
  }

  public void setZonePrimaryKey(String zonePrimaryKey)
  {
    this.zonePrimaryKey = zonePrimaryKey;
  }

  public IReasonType getReasonType()
  {
    return reasonType;
  }

  public IOrganisationalUnit getZone()
  {
    return zone;
  }

  public Collection<ReasonZoneDisplayer> getReasonZoneDisplayers()
  {
    return reasonZoneDisplayers;
  }

  public String getSearch()
  {
    return search;
  }

  public void setSearch(String search)
  {
    this.search = search;
  }
}
