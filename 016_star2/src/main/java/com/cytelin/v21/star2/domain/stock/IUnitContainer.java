package com.cytelin.v21.star2.domain.stock;

/**
 * Something that is identified by an id and a description
 */
public interface IUnitContainer {

	/**
	 * Implementors expose only an id and a description.
	 */
	public String getId();
	public String getDescription();

}
