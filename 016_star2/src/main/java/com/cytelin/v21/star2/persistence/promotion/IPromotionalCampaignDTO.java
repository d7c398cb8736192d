/*
 * Declares a campaign record: code, name, description, a start and an end date, and the creating
 * org unit. IPromotionDTO refers to it through getCampaign, and IPromotionalCampaignDao saves its
 * persistence form.
 */
package com.cytelin.v21.star2.persistence.promotion;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.util.Date;

public interface IPromotionalCampaignDTO extends IPersistenceEntity
{
  public String getCode ();

  public void setCode (String code);

  public String getName ();

  public void setName (String name);

  public String getDescription ();

  public void setDescription (String description);

  public Date getStartDate ();

  public void setStartDate (Date startDate);

  public Date getEndDate ();

  public void setEndDate (Date endDate);

  public IOrganisationalUnit getCreatingOrgu ();

  public void setCreatingOrgu (IOrganisationalUnit creatingOrgu);
}
