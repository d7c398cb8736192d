/*
 * Lists the device personalities returned by the injected device manager as dropdown entries, each
 * keyed by its code, with its name.
 */
package com.cytelin.v21.star2.service.dropdown;

import com.cytelin.v21.star2.domain.device.IDeviceManager;
import com.cytelin.v21.star2.persistence.device.IDevicePersonalityDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * @see IDropdownTillPersonalityService
 */
public class DropdownTillPersonalityService implements IDropdownTillPersonalityService
{
  private IDeviceManager manager;

  public void setDeviceManager(IDeviceManager manager)
  {
    this.manager = manager;
  }

  /**
   * @see com.cytelin.v21.star2.service.dropdown.IDropdownTillPersonalityService#getDropdownValues(String)
   */
  public List<DropdownEntryVO> getDropdownValues(String code)
  {
    ArrayList<DropdownEntryVO> result = new ArrayList<DropdownEntryVO>();

    List<IDevicePersonalityDTO> locations = manager.getPersonalities();

    // Entries follow the order of the manager's list, one per personality, and a null list would
    // throw NullPointerException here.
    for (IDevicePersonalityDTO location : locations)
    {
      DropdownEntryVO entry = new DropdownEntryVO(location.getCode(), location.getName());
      result.add(entry);
    }
    return result;
  }

}
