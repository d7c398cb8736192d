/*
 * Menu tree node that exposes its inherited children collection and reports whether it holds any.
 */
package com.cytelin.v21.star2.domain.menu;

import com.cytelin.v21.star2.persistence.menu.MenuNodeDTO;

import java.util.Collection;

public class MenuNode extends MenuNodeDTO implements IMenuNode
{
    public Collection getChildren()
    {
        return children;
    }

    /**
     * A null children collection and an empty one both count as having no children.
     */
    public boolean hasChildren()
    {
        if(children != null && children.size() != 0)
        {
            return true;
        }

        return false;
    }
}
