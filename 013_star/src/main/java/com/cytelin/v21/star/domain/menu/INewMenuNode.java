/*
 * Menu node DTO contract extended with access to its children.
 */
package com.cytelin.v21.star.domain.menu;

import com.cytelin.v21.star.persistence.menu.INewMenuNodeDTO;

import java.util.Collection;

public interface INewMenuNode extends INewMenuNodeDTO
{
  public Collection getChildren();
}
