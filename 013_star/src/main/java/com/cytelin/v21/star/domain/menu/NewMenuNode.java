/*
 * Exposes the child list, null until the base's addMenuNode first runs.
 */
package com.cytelin.v21.star.domain.menu;

import java.util.Collection;

public class NewMenuNode extends NewMenuNodeBase
        implements INewMenuNode {

    public Collection getChildren() {
        return children;
    }

}
