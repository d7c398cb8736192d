package com.cytelin.v21.star.framework.persistence;

import java.io.Serializable;

/** Primary Key class providing access to the String representation of its PK.
 *  All subclasses must therefore contain a getStringRepresentation instance method.
 */
public abstract class PrimaryKey implements Serializable, Cloneable {
	/**
	 * Each concrete key must supply its own String form of the key.
	 */
	public abstract String getStringRepresentation();
}
