package com.cytelin.v21.star.maintenance.application.prodgroupstructure;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * View for product group types
 */
public class ProdGroupTypeView extends BaseValidatorView
{
  private String lvlName;
  private String lvlDesc;
  private String lvlLevel;
  private String lvlParentName;
  private String lvlDisplayLevel;
  private PrimaryKey lvlPrimaryKey;
  private boolean lvlCanMaintain;
  
  /**
   * @return Returns the lvlName.
   */
  public String getLvlName()
  {
    return lvlName;
  }

  /**
   * @param lvlName The lvlName to set.
   */
  public void setLvlName(String lvlName)
  {
    this.lvlName = lvlName;
  }

  /**
   * @return Returns the lvlDesc.
   */
  public String getLvlDesc()
  {
    return lvlDesc;
  }

  /**
   * @param lvlDesc The lvlDesc to set.
   */
  public void setLvlDesc(String lvlDesc)
  {
    this.lvlDesc = lvlDesc;
  }

  /**
   * @return Returns the lvlLevel.
   */
  public String getLvlLevel()
  {
    return lvlLevel;
  }

  /**
   * @param lvlLevel The lvlLevel to set.
   */
  public void setLvlLevel(String lvlLevel)
  {
    this.lvlLevel = lvlLevel;
  }

  /**
   * @return Returns the lvlParentName.
   */
  public String getLvlParentName()
  {
    return lvlParentName;
  }

  /**
   * @param lvlParentName The lvlParentName to set.
   */
  public void setLvlParentName(String lvlParentName)
  {
    this.lvlParentName = lvlParentName;
  }

  /**
   * @return Returns the lvlDisplayLevel.
   */
  public String getLvlDisplayLevel()
  {
    return lvlDisplayLevel;
  }

  /**
   * @param lvlDisplayLevel The lvlDisplayLevel to set.
   */
  public void setLvlDisplayLevel(String lvlDisplayLevel)
  {
    this.lvlDisplayLevel = lvlDisplayLevel;
  }

  /**
   * @return Returns the lvlPrimaryKey.
   */
  public PrimaryKey getLvlPrimaryKey()
  {
    return lvlPrimaryKey;
  }

  /**
   * @param lvlPrimaryKey The lvlPrimaryKey to set.
   */
  public void setLvlPrimaryKey(PrimaryKey lvlPrimaryKey)
  {
    this.lvlPrimaryKey = lvlPrimaryKey;
  }

  /**
   * @return Returns the lvlCanMaintain.
   */
  public boolean isLvlCanMaintain()
  {
    return lvlCanMaintain;
  }
  
  /**
   * @param lvlCanMaintain The lvlCanMaintain to set.
   */
  public void setLvlCanMaintain(boolean lvlCanMaintain)
  {
    this.lvlCanMaintain = lvlCanMaintain;
  }
  
  /**
   * Clear method, provides a clean working state from which to obtain
   * a new product group type and to prevent caching of values.
   * 
   * @param actionMapping Maps instances to path (ActionServlet).
   * @param httpServletRequest Http servlet request object
   */
  public void clear(ActionMapping actionMapping
                  , HttpServletRequest httpServletRequest)
  {
    lvlName = null;
    lvlDesc = null;
    lvlLevel = null;
    lvlParentName= null;
    lvlDisplayLevel = null;
    lvlPrimaryKey = null;
    super.reset(actionMapping, httpServletRequest);
  }

} // end ProdGroupTypeView
