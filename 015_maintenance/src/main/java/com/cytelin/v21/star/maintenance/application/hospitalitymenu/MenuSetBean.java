/*
 * Holds one menu set's id, name, location and list of MenuBean entries, kept in the session under
 * HOSPITALITY_MENU_SET across the wizard pages; a null id marks a set not yet saved, which
 * AssignToTillCtrl.onFinish uses to choose creating over updating.
 */
package com.cytelin.v21.star.maintenance.application.hospitalitymenu;

import com.cytelin.v21.star.domain.location.ILocation;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

/**
 * Stores all the properties relating to a single hospitality menu set.
 * 
 */
public class MenuSetBean implements Serializable
{

  private String id = null;
  private String name = "New Menu Set";
  private ILocation location = null;
  private List menus = new Vector();

  // get/sets

  public String getId()
  {
    return id;
  }

  public ILocation getLocation()
  {
    return location;
  }

  public List getMenus()
  {
    return menus;
  }

  public String getName()
  {
    return name;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setLocation(ILocation location)
  {
    this.location = location;
  }

  public void setMenus(List menus)
  {
    this.menus = menus;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  /**
   * Returns null instead of throwing when the list is null or the index is outside 0 to size-1;
   * with four menus, index 4 gives null.
   */
  public MenuBean getMenu(int index)
  {
    if (menus == null || index < 0 || index >= menus.size())
    {
      return null;
    }

    return (MenuBean)menus.get(index);
  }
}
