/*
 * Menu DTO contract extended with lookup of a root node by menu key.
 */
package com.cytelin.v21.star.domain.menu;

import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.menu.INewMenuDTO;

public interface INewMenu extends INewMenuDTO
{
  public INewMenuNode getRootNode(SimplePrimaryKey menuId);
}
