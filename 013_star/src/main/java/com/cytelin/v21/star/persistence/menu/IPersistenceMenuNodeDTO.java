package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

/**
 * Interface to specify a menu node in star, from the persistence point of view.
 * It allows setting the properties of the node, and also adding child nodes.
 * <p>Node hierarchy is built by calling the <code>addMenuNode()</code> method.
 * Menu nodes do not know details about their parent. During fetching, the <code>setParent()</code> method
 * will be called internally to correctly link the parent.</p>
 */
public interface IPersistenceMenuNodeDTO extends INewMenuNodeDTO {

    /**
     * Sets this menu node's primary key.
     * @param primaryKey the primary key to be set
     */
    void setPrimaryKey(PrimaryKey primaryKey);

    /**
     * Sets this menu node's parent's primary key.
     * @param parent the parent's primary key to be set
     */
    void setParent(PrimaryKey parent);

    /**
     * Sets the name of this menu node.
     * @param name the name to be set
     */
    void setName(String name);

    /**
     * Sets the URL of this node.
     * @param url the URL to be set
     */
    void setUrl(String url);

    /**
     * Sets whether the user may access this node.
     * @param isAllowed <code>true</code> if the user may access this node
     */
    void setAllowed(boolean isAllowed);

    /**
     * Adds the given menu node to this menu node. The child's parent field is populated automatically.
     * @param menuNode the menu node to be added
     */
    void addMenuNode(INewMenuNodeDTO menuNode);

}
