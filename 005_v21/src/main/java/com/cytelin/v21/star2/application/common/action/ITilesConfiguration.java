package com.cytelin.v21.star2.application.common.action;

import java.util.List;

/**
 *  Supplies the lists of tile definitions used to assemble the view of an action.
 */
public interface ITilesConfiguration
{
  /**
   * BaseAction's implementations never return null; an unset definition yields an empty list.
   */
  public List getTileBodyDefinitionList();

  public List getTileFindBoxDefinitionList();

  public List getTileFindAreaDefinitionList();

  public List getTileExtendsDefinitionList();
  
  public List getTileTabBarDefinitionList();

  public List getTileProcessBarDefinitionList();

  public List getTileActionDefinitionList();

  public List getTileFocusDefinitionList();

  public List getTileTitleDefinitionList();

}
