/*
 * Supplies the cost price decreases variant of the centrally hosted changes process, overriding
 * only the screen title and the data fetch of the cost price increases process it extends. getData
 * optionally widens a product group to all its descendant groups within the store's company. It
 * then fetches the week's price decreases for the store and product status and returns the records
 * in a new list.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.centrallyhostedchanges.CentrallyHostedChangesServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.util.MessageResources;

/**
 * <p>
 * This class represent the "Price Decreases" Data
 * </p>
 */
public class CentrallyHostedChangesCostPriceDecreasesProcess extends CentrallyHostedChangesCostPriceIncreasesProcess
{
  public static ILog log = LogFactory.getLog(CentrallyHostedChangesCostPriceIncreasesProcess.class);

  public String getScreenTitle(MessageResources messages)
  {
    return messages.getMessage("centrallyHostedChanges.type.costPriceDecreases");
  }

  protected Collection getData(IOrganisationalUnitBE storeOu, String weekNumber, String productStatus, String productGroup)
          throws Exception
  {
    Collection priceUpdates = new ArrayList();

    // A blank product group leaves this null, and null rather than an empty collection is what the
    // fetch receives.
    Collection productGroups = null;
    if (!GenericValidator.isBlankOrNull(productGroup))
    {
      productGroups = ProductGroupStructureLinkServiceHome.create().fetchDescendentProductGroups(storeOu.getCompany().getPrimaryKey(),
              productGroup);
    }

    RecordBlock recordBlock = CentrallyHostedChangesServiceHome.create().fetchPriceDecreasesByWeekNumber(storeOu, weekNumber,
            productStatus, productGroups);
    priceUpdates.addAll(recordBlock.getRecords());

    return priceUpdates;
  }
}
