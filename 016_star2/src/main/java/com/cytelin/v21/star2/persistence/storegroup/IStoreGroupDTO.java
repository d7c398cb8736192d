/*
 * Exposes a store group's organisational unit key, its code and name, and a collection of child
 * entries.
 */
package com.cytelin.v21.star2.persistence.storegroup;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

public interface IStoreGroupDTO
{
  PrimaryKey getOrguId();

  void setOrguId(PrimaryKey pk);

  String getCode();

  void setCode(String code);

  String getName();

  void setName(String name);

  Collection getChildren();
}
