/*
 * Adds an integer type to the store group fields.
 */
package com.cytelin.v21.star2.persistence.storegroup;

public interface IStoreGroupPI extends IStoreGroupDTO
{
  int getType();

  void setType(int type);
}
