package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.domain.menu.INewMenu;
import com.cytelin.v21.star.domain.menu.NewMenu;
import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Factory for creating <code>IPersistenceMenuDTO</code> objects.
 *
 */
public class NewMenuDTOHome {

  /**
   * Create a new instance of IPersistenceMenuDTO. 
   * @return A new instance of IPersistenceMenuDTO 
   */
  public static IPersistenceMenuDTO create() {
    // NewMenu is the concrete type asked for. The cast requires that whatever ObjectFactory
    // returns also implements IPersistenceMenuDTO.
    return (IPersistenceMenuDTO) ObjectFactory.getInstance().getInstance(INewMenu.class, NewMenu.class);
  }
}
