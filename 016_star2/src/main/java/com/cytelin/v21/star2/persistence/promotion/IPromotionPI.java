/*
 * Joins the promotion record with persistence info and adds a string authoriser id.
 */
package com.cytelin.v21.star2.persistence.promotion;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IPromotionPI extends IPromotionDTO, IPersistenceInfo
{
  public String getAuthoriserId ();

  public void setAuthoriserId (String authoriserId);
}
