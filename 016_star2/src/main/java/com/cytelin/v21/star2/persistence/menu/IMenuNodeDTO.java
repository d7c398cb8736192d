/*
 * Read view of a menu node: key, parent key, name, URL and allowed flag.
 */
package com.cytelin.v21.star2.persistence.menu;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface IMenuNodeDTO {

	PrimaryKey getPrimaryKey();

	PrimaryKey getParent();

	String getName();

	String getUrl();

	boolean isAllowed();
}
