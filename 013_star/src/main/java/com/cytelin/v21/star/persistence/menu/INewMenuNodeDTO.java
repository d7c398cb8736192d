package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

/**
 * Interface to specify a menu node in star.
 */
public interface INewMenuNodeDTO {

    /**
     * Returns this menu node's primary key.
     * @return this menu node's primary key
     */
    PrimaryKey getPrimaryKey();

    /**
     * Returns this menu node's parent's primary key.
     * @return primary key of menu node's parent, or <code>null</code> if at top level.
     */
    PrimaryKey getParent();

    /**
     * Returns this menu node's name.
     * @return this menu node's name
     */
    String getName();

    /**
     * Returns the text for this menu node.
     * @return the text for this menu node
     */
    String getText();

    /**
     * Returns the URL for this node.
     * @return the URL for this node
     */
    String getUrl();

    /**
     * Returns whether or not the current user can access this menu node.
     * @return <code>true</code> if the user may access the menu node
     */
    boolean isAllowed();

}
