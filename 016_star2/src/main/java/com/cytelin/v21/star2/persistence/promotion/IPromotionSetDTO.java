/*
 * Declares a promotion set record with a name, a string type and an untyped members list, so
 * callers cast each element.
 */
package com.cytelin.v21.star2.persistence.promotion;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.util.List;

public interface IPromotionSetDTO extends IPersistenceEntity
{
  public List getMembers ();

  public void setMembers(List members);

  public String getName ();

  public void setName(String name);

  public String getType();

  public void setType(String type);
}
