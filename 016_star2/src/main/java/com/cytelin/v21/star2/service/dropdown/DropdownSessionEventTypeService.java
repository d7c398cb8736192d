/*
 * Builds the session event type dropdown by fetching the session event types from the injected
 * manager and adding one entry per type.
 */
package com.cytelin.v21.star2.service.dropdown;

import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEventType;
import com.cytelin.v21.star2.domain.sessionevent.ISessionEventManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DropdownSessionEventTypeService implements IDropdownSessionEventTypeService
{

  private ISessionEventManager sessionEventManager;

  /**
   * @see IDropdownSessionEventTypeService#getDropdownValues()
   */
  public List<DropdownEntryVO> getDropdownValues()
  {
    ArrayList<DropdownEntryVO> result = new ArrayList<DropdownEntryVO>();
    Collection<ISessionEventType> types = sessionEventManager.getSessionEventTypes();
    for (ISessionEventType type : types)
    {
      convertDropdownValueAndAddToResults(result, type);
    }
    return result;
  }

  private void convertDropdownValueAndAddToResults(ArrayList<DropdownEntryVO> result, ISessionEventType type)
  {
    // The type value as text is the key and the name is the shown text, so a type 3 named Open
    // gives an entry with key "3" and text Open.
    String key = String.valueOf(type.getType());
    String description = type.getName();
    result.add(new DropdownEntryVO(key, description));
  }

  public void setSessionEventManager(ISessionEventManager sessionEventManager)
  {
    this.sessionEventManager = sessionEventManager;
  }
}
