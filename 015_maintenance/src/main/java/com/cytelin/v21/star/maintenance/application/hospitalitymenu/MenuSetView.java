/*
 * Struts form shared by the menu set wizard pages, carrying the chosen location, the set's name
 * and menus, the selected menu index and the till checkboxes. Controllers copy its values to and
 * from the session's MenuSetBean, and AssignToTillCtrl reads the tills list, where each entry is a
 * till key or null for an unticked till.
 */
package com.cytelin.v21.star.maintenance.application.hospitalitymenu;

import com.cytelin.v21.star.maintenance.application.hospitalitymenu.wizard.WizardView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Form for defining a Hospitality Menu Set wizard action
 * 
 */
public class MenuSetView extends WizardView
{
  /**
   * Button code recorded through selectButton when the location button is submitted, and compared
   * against the inherited selectedButton.
   */
  public static final int LOCATION_BUTTON = 101;

  private String task = null;
  private String location = null;
  private String menuSetId = null;
  private String menuSetName = null;
  private List menus = new Vector();
  /**
   * -1 means no menu is selected; DefineMenuSetCtrl passes this index to
   * Utils.getButtonGridForMenu on editLayout.
   */
  private int selectedMenuIndex = -1;
  private List tills = new Vector();
  private Collection locations = new ArrayList();

  // get/sets

  public String getLocation()
  {
    return location;
  }

  public void setLocation(String location)
  {
    this.location = location;
  }

  public String getMenuSetId()
  {
    return menuSetId;
  }

  public void setMenuSetId(String menuSetId)
  {
    this.menuSetId = menuSetId;
  }

  public String getMenuSetName()
  {
    return menuSetName;
  }

  public void setMenuSetName(String menuSetName)
  {
    this.menuSetName = menuSetName;
  }

  public MenuBean getMenu(int index)
  {
    if (menus != null && index < menus.size())
    {
      return (MenuBean)menus.get(index);
    }

    return null;
  }

  /**
   * Inserts at the index and shifts later menus up rather than replacing the entry there.
   */
  public void setMenu(int index, MenuBean menuItem)
  {
    menus.add(index, menuItem);
  }

  public void setMenus(List menus)
  {
    this.menus = menus;
  }

  public List getMenus()
  {
    return menus;
  }

  public String getTask()
  {
    return task;
  }

  public void setTask(String task)
  {
    this.task = task;
  }

  public int getSelectedMenuIndex()
  {
    return selectedMenuIndex;
  }

  public void setSelectedMenuIndex(int selectedMenuIndex)
  {
    this.selectedMenuIndex = selectedMenuIndex;
  }

  // Overridden methods

  public void reset(ActionMapping mapping, HttpServletRequest request)
  {
    // Tills are cleared before super.reset so that unticked checkboxes, which the browser does not
    // submit, do not keep earlier values.
    resetCheckBoxes(request);
    super.reset(mapping, request);
  }

  public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
  {
    task = "new";
    location = "";
    menuSetId = "";
    menuSetName = "New Menu Set";
    selectedMenuIndex = -1;
    resetCheckBoxes(httpServletRequest);
    super.fullReset(actionMapping, httpServletRequest);
  }

  /**
   * This method is called on reset and is an opportunity to reset checkboxes and multichecks on pages within this wizard
   * 
   * @param httpServletRequest The current request
   */
  protected void resetCheckBoxes(HttpServletRequest httpServletRequest)
  {
    // Reset the till selections
    tills.clear();
  }

  /**
   * The submitted value is ignored; the parameter's presence alone selects LOCATION_BUTTON, which
   * SelectLocationCtrl.processCommand checks.
   */
  public void setLocationButton(String button)
  {
    selectButton(LOCATION_BUTTON, false);
  }

  public boolean isLocationButtonPressed()
  {
    return selectedButton == LOCATION_BUTTON;
  }

  public List getTills()
  {
    return tills;
  }

  public void setTills(List tills)
  {
    this.tills = tills;
  }

  public String getTill(int index)
  {
    return (String)tills.get(index);
  }

  /**
   * An index past the end appends; otherwise the value is inserted and later entries shift. With
   * two entries, either setTill(2, x) or setTill(5, x) puts x at position 2.
   */
  public void setTill(int index, String id)
  {
    if (index > tills.size())
    {
      tills.add(id);
    }
    else
    {
      tills.add(index, id);
    }
  }

  public Collection getLocations()
  {
    return locations;
  }

  public void setLocations(Collection locations)
  {
    this.locations = locations;
  }

}
