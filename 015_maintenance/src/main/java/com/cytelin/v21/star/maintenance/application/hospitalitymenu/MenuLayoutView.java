package com.cytelin.v21.star.maintenance.application.hospitalitymenu;

import com.cytelin.v21.star.maintenance.application.hospitalitymenu.wizard.WizardView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Form for defining the composition of a Hospitality Menu Set wizard action
 * 
 */
public class MenuLayoutView extends WizardView
{
  /**
   * One-based index of the button being edited. 0 means none is selected, and EditLayoutCtrl then
   * skips updating.
   */
  private int selectedButtonIndex = 0;
  private String label = null;
  private String articleNumber = null;
  private String color = null;
  private String imageDescription = null;
  private String itemAction = null;
  private String itemActionOther = null;

  // Getter methods

  public String getArticleNumber()
  {
    return articleNumber;
  }

  public int getSelectedButtonIndex()
  {
    return selectedButtonIndex;
  }

  public String getColor()
  {
    return color;
  }

  public String getLabel()
  {
    return label;
  }

  // Setter methods

  public void setArticleNumber(String articleNumber)
  {
    this.articleNumber = articleNumber;
  }

  public void setSelectedButtonIndex(int index)
  {
    this.selectedButtonIndex = index;
  }

  public void setColor(String color)
  {
    this.color = color;
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  // Overridden methods

  public void reset(ActionMapping mapping, HttpServletRequest request)
  {
    super.reset(mapping, request);
    // Empty here, but kept as the hook that runs on every reset for pages in this wizard.
    resetCheckBoxes(request);
  }

  /**
   * Clears the selection, label, article number and colour. The image description and both item
   * action fields keep their values across this reset.
   */
  public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
  {
    selectedButtonIndex = 0;
    label = null;
    articleNumber = null;
    color = null;
    resetCheckBoxes(httpServletRequest);
    super.fullReset(actionMapping, httpServletRequest);
  }
  

  /**
   * This method is called on reset and is an opportunity to reset checkboxes and multichecks on pages
   * within this wizard
   * @param httpServletRequest The current request
   */
  protected void resetCheckBoxes(HttpServletRequest httpServletRequest)
  {
  }  

  /**
   * @return Returns the imageDescription.
   */
  public String getImageDescription()
  {
    return imageDescription;
  }

  /**
   * @param image_description The imageDescription to set.
   */
  public void setImageDescription(String image_description)
  {
    imageDescription = image_description;
  }
  
  public String getItemAction()
  {
    return itemAction;
  }

  public void setItemAction(String itemAction)
  {
    this.itemAction = itemAction;
  }

  public String getItemActionOther()
  {
    return itemActionOther;
  }

  public void setItemActionOther(String itemActionOther)
  {
    this.itemActionOther = itemActionOther;
  }

}
