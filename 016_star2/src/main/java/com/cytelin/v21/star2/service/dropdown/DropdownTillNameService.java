/*
 * Lists the usable till devices for an organisational unit code from the injected device manager,
 * each as an entry keyed by its short description and shown by its name.
 */
package com.cytelin.v21.star2.service.dropdown;

import com.cytelin.v21.star2.domain.device.IDevice;
import com.cytelin.v21.star2.domain.device.IDeviceManager;

import java.util.ArrayList;
import java.util.List;

public class DropdownTillNameService implements IDropdownTillNameService
{
  private IDeviceManager manager;

  public void setDeviceManager(IDeviceManager manager)
  {
    this.manager = manager;
  }

  /**
   * @see IDropdownTillNameService#getDropdownValuesForAuditPos(String)
   */
  public List<DropdownEntryVO> getDropdownValuesForAuditPos(String code)
  {
    ArrayList<DropdownEntryVO> result = new ArrayList<DropdownEntryVO>();

    // device type of the tills
    List<IDevice> devices = manager.getUsableNames(code, 1301);

    // Each device yields one entry in the manager's order, and an empty list from the manager
    // gives an empty result.
    for (IDevice device : devices)
    {
      DropdownEntryVO entry = new DropdownEntryVO(device.getShortDesc(), device.getName());
      result.add(entry);
    }
    return result;
  }

}
