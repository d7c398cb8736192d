package com.cytelin.v21.star.maintenance.application.prodgroupstructure;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * View for prodgroup structures
 */
public class ProdGroupStructureView extends BaseValidatorView
{
  private String strName;
  private String strDesc;
  private String strOwningCmpy;
  private String strType;
  private String strFromDate;
  private String strToDate;
  private String strMaxLevels;
  private boolean strLive;
  
  private boolean strCanBeLive;
  private boolean strCanMaintain;
  private boolean strCanAddLevels;
  private boolean strCanDelete;
  
  private Collection strAvailableTypes;
  private Collection strLevels;

  private int strConstant;
  
  /**
   * @return Returns the strName.
   */
  public String getStrName()
  {
    return strName;
  }

  /**
   * @param strName The strName to set.
   */
  public void setStrName(String strName)
  {
    this.strName = strName;
  }

  /**
   * @return Returns the strDesc.
   */
  public String getStrDesc()
  {
    return strDesc;
  }

  /**
   * @param strDesc The strDesc to set.
   */
  public void setStrDesc(String strDesc)
  {
    this.strDesc = strDesc;
  }

  /**
   * @return Returns the strOwningCmpy.
   */
  public String getStrOwningCmpy()
  {
    return strOwningCmpy;
  }

  /**
   * @param strOwningCmpy The strOwningCmpy to set.
   */
  public void setStrOwningCmpy(String strOwningCmpy)
  {
    this.strOwningCmpy = strOwningCmpy;
  }

  /**
   * @return Returns the strType.
   */
  public String getStrType()
  {
    return strType;
  }

  /**
   * @param strType The strType to set.
   */
  public void setStrType(String strType)
  {
    this.strType = strType;
  }

  /**
   * @return Returns the strFromDate.
   */
  public String getStrFromDate()
  {
    return strFromDate;
  }

  /**
   * @param strFromDate The strFromDate to set.
   */
  public void setStrFromDate(String strFromDate)
  {
    this.strFromDate = strFromDate;
  }

  /**
   * @return Returns the strToDate.
   */
  public String getStrToDate()
  {
    return strToDate;
  }

  /**
   * @param strToDate The strToDate to set.
   */
  public void setStrToDate(String strToDate)
  {
    this.strToDate = strToDate;
  }

  /**
   * @return Returns the strMaxLevels.
   */
  public String getStrMaxLevels()
  {
    return strMaxLevels;
  }

  /**
   * @param strMaxLevels The strMaxLevels to set.
   */
  public void setStrMaxLevels(String strMaxLevels)
  {
    this.strMaxLevels = strMaxLevels;
  }


  /**
   * @return Returns the strLive.
   */
  public boolean isStrLive()
  {
    return strLive;
  }

  /**
   * @param strLive The strLive to set.
   */
  public void setStrLive(boolean strLive)
  {
    this.strLive = strLive;
  }

  /**
   * @return Returns the strCanBeLive.
   */
  public boolean isStrCanBeLive()
  {
    return strCanBeLive;
  }
  
  /**
   * @param strCanBeLive The strCanBeLive to set.
   */
  public void setStrCanBeLive(boolean strCanBeLive)
  {
    this.strCanBeLive = strCanBeLive;
  }
  
  /**
   * @return Returns the strCanMaintain.
   */
  public boolean isStrCanMaintain()
  {
    return strCanMaintain;
  }

  /**
   * @param strCanMaintain The strCanMaintain to set.
   */
  public void setStrCanMaintain(boolean strCanMaintain)
  {
    this.strCanMaintain = strCanMaintain;
  }
  
  /**
   * @return Returns the strCanAddLevels.
   */
  public boolean isStrCanAddLevels()
  {
    return strCanAddLevels;
  }
  
  /**
   * @param strCanAddLevels The strCanAddLevels to set.
   */
  public void setStrCanAddLevels(boolean strCanAddLevels)
  {
    this.strCanAddLevels = strCanAddLevels;
  }

  /**
   * @return Returns the strCanDelete.
   */
  public boolean isStrCanDelete()
  {
    return strCanDelete;
  }
  
  /**
   * @param strCanDelete The strCanDelete to set.
   */
  public void setStrCanDelete(boolean strCanDelete)
  {
    this.strCanDelete = strCanDelete;
  }
  
  /**
   * @return Returns the strAvailableTypes.
   */
  public Collection getStrAvailableTypes()
  {
    return strAvailableTypes;
  }

  /**
   * @param strAvailableTypes The strAvailableTypes to set.
   */
  public void setStrAvailableTypes(Collection strAvailableTypes)
  {
    this.strAvailableTypes = strAvailableTypes;
  }

  /**
   * @return Returns the strLevels.
   */
  public Collection getStrLevels()
  {
    return strLevels;
  }

  /**
   * @param strLevels The strLevels to set.
   */
  public void setStrLevels(Collection strLevels)
  {
    this.strLevels = strLevels;
  }

  /**
   * @return Returns the strConstant.
   */
  public int getStrConstant()
  {
    return strConstant;
  }

  /**
   * @param strConstant The strConstant to set.
   */
  public void setStrConstant(int strConstant)
  {
    this.strConstant = strConstant;
  }
  
  /* (non-Javadoc)
   * @see com.cytelin.v21.star.framework.application.BaseValidatorView#reset(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
   */
  @Override
  public void reset(ActionMapping actionMapping,
      HttpServletRequest httpServletRequest)
  {
    super.reset(actionMapping, httpServletRequest);
  }

  /**
   * Clear method, provides a clean working state from which to obtain
   * new product group structure and to prevent caching of values.
   * 
   * @param actionMapping Maps instances to path (ActionServlet).
   * @param httpServletRequest Http servlet request object
   */
  public void clear(ActionMapping actionMapping
                  , HttpServletRequest httpServletRequest)
  {
    strName = null;
    strDesc = null;
    strOwningCmpy = null;
    strType = null;    
    strFromDate = null;
    strToDate = null;
    strMaxLevels = null;
    strLive = false;
    strAvailableTypes = Collections.EMPTY_LIST;
    strConstant = 0;
    strCanBeLive = false;
    strLevels = Collections.EMPTY_LIST;
  }
  
  /**
   * Resets all (static) checkboxes so that a value will be populated in 
   * the event of a form submission where the checkbox is unticked.
   * 
   * @param httpServletRequest
   */
  protected void resetCheckBoxes(HttpServletRequest httpServletRequest)
  {
   if (readable(httpServletRequest, "live"))
      setStrLive(false);
  }

} // end ProdGroupStructureView
