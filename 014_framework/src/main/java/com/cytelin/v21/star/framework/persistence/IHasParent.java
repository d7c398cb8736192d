/*
 * Adds a parent primary key, which can be read and set, to the persistence entity contract.
 */
package com.cytelin.v21.star.framework.persistence;

public interface IHasParent extends IPersistenceEntity {

  public PrimaryKey getParentPrimaryKey();
  public void setParentPrimaryKey(PrimaryKey parentPrimaryKey);

}
