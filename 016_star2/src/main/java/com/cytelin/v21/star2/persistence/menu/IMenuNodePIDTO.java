/*
 * Adds setters and child attachment to the node view, so loaders can fill nodes and link them into
 * a tree.
 */
package com.cytelin.v21.star2.persistence.menu;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface IMenuNodePIDTO extends IMenuNodeDTO {

	void setPrimaryKey(PrimaryKey primaryKey);

	void setParent(PrimaryKey parent);

	void setName(String name);

	void setUrl(String url);

	void setAllowed(boolean allowed);

	void addMenuNode(IMenuNodeDTO menuNode);
}
