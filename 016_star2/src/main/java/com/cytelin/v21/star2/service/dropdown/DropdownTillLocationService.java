/*
 * Builds the till location dropdown for a store by looking up the organisational unit by code and
 * listing its locations of one fixed type from the injected location manager. Each location
 * becomes an entry keyed by its reference, with its description.
 */
package com.cytelin.v21.star2.service.dropdown;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.location.ILocationManager;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;

import java.util.ArrayList;
import java.util.List;

public class DropdownTillLocationService implements IDropdownTillLocationService
{
  private ILocationManager manager;
  private IOrganisationalUnitManager orguManager;

  public void setLocationManager(ILocationManager manager)
  {
    this.manager = manager;
  }

  /**
   * @see IDropdownTillLocationService#getDropdownValues(String)
   */
  public List<DropdownEntryVO> getDropdownValues(String code)
  {
    IOrganisationalUnit store = orguManager.getByCode(code);
    // till maintenance location type
    int type = 33001;
    ArrayList<DropdownEntryVO> result = new ArrayList<DropdownEntryVO>();

    // The store is passed on as found by the code, with no check for a missing unit, and entries
    // follow the manager's order.
    for (ILocation location : manager.getByType(type, store))
    {
      DropdownEntryVO entry = new DropdownEntryVO(location.getReference(), location.getDescription());
      result.add(entry);
    }
    return result;
  }

  public void setOrguManager(IOrganisationalUnitManager orguManager)
  {
    this.orguManager = orguManager;
  }
}
