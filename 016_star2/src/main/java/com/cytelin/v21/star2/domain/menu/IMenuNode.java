/*
 * Menu tree node contract that exposes its child nodes and whether any exist.
 */
package com.cytelin.v21.star2.domain.menu;

import com.cytelin.v21.star2.persistence.menu.IMenuNodeDTO;

import java.util.Collection;

public interface IMenuNode extends IMenuNodeDTO
{
    public Collection getChildren();

    boolean hasChildren();
}
