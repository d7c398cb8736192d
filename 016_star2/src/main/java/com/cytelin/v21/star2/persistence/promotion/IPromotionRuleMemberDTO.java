/*
 * Declares a rule member record: an int member type, a primary key with its own int key type, an
 * Integer level, a markdown price, an excluded flag and a context org unit.
 */
package com.cytelin.v21.star2.persistence.promotion;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public interface IPromotionRuleMemberDTO extends IPersistenceEntity
{
  public int getMemberType ();

  public void setMemberType (int memberType);

  public PrimaryKey getMemberKey ();

  public void setMemberKey (PrimaryKey key);

  /**
   * Integer, so a member can have no level.
   */
  public Integer getMemberLevel ();

  public void setMemberLevel (Integer level);

  public BigDecimal getMarkDownPrice ();

  public void setMarkDownPrice (BigDecimal markdown);

  /**
   * The excluded flag is read with get, not is.
   */
  public boolean getExcluded ();

  public void setExcluded (boolean excluded);

  public int getMemberKeyType ();

  public void setMemberKeyType (int memberKeyType);

  public IOrganisationalUnit getContextOrgu ();

  public void setContextOrgu (IOrganisationalUnit contextOrgu);

}
