/*
 * Declares the stored form of a promotion allocation: one organisational unit with a start and an
 * end date, as getter/setter pairs on top of IPersistenceEntity.
 */
package com.cytelin.v21.star2.persistence.promotion;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.util.Date;

public interface IPromotionAllocationDTO extends IPersistenceEntity
{
  public IOrganisationalUnit getAllocatedOrgUnit ();

  public void setAllocatedOrgUnit (IOrganisationalUnit unit);

  public Date getStartDate ();

  public void setStartDate (Date startDate);

  public Date getEndDate ();

  public void setEndDate (Date endDate);
}
