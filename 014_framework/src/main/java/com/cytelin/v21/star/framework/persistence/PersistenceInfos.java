/*
 * Memberless marker type; mementos copy an instance only if it is PersistenceInfosCloneable.
 */
package com.cytelin.v21.star.framework.persistence;

public interface PersistenceInfos
{
}
