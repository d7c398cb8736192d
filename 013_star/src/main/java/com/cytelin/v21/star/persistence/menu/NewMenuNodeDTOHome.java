package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.domain.menu.INewMenuNode;
import com.cytelin.v21.star.domain.menu.NewMenuNode;
import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Factory for creating <code>IPersistenceMenuNodeDTO</code> objects.
 *
 */
public class NewMenuNodeDTOHome {

  /**
   * Create a new instance of IPersistenceMenuNodeDTO. 
   * @return A new instance of IPersistenceMenuNodeDTO 
   */
  public static IPersistenceMenuNodeDTO create() {
    // NewMenuNode is the concrete type asked for. The cast requires that the returned object also
    // implements IPersistenceMenuNodeDTO.
    return (IPersistenceMenuNodeDTO) ObjectFactory.getInstance().getInstance(INewMenuNode.class, NewMenuNode.class);
  }
}
