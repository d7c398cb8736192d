/*
 * Supplies the read-only list of descriptive changes for a store and week. getData fetches the
 * records, limited to a product group and its descendants when a group is given. processData and
 * updateData do nothing, so the rows shown cannot be acted on or edited through this type.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.centrallyhostedchanges.CentrallyHostedChangesServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.util.MessageResources;

/**
 * Provides the list of descriptive changes.
 */
public class CentrallyHostedChangesDescriptiveChangesProcess extends BaseCentrallyHostedChangesProcess implements ICentrallyHostedChangesProcess
{
    public static ILog log = LogFactory.getLog(CentrallyHostedChangesCostPriceIncreasesProcess.class);

    public CentrallyHostedChangesDescriptiveChangesProcess()
    {
        // Do nothing
    }

    public String getScreenTitle(MessageResources messages)
    {
        return messages.getMessage("centrallyHostedChanges.type.descriptiveChanges");
    }

    /**
     * Returns without reading the selections or changing the view, so the list stays as it was
     * loaded.
     */
    public void processData(HttpServletRequest request, ActionErrors errors, CentrallyHostedChangesView view, IUserContainer userContainer) throws Exception
    {
    }

    @Override
    public void updateData(HttpServletRequest request, Collection c, String enteredData) throws Exception
    {
        // there is no data that can be updated here
    }

    @Override
    protected Collection getData(IOrganisationalUnitBE storeOu, String weekNumber, String productStatus, String productGroup) throws Exception {
        Collection priceUpdates = new ArrayList();

        Collection productGroups = null;
        // A blank or null group means null is passed and no group filter applies. Otherwise the
        // descendant groups are looked up using the store company's key and the given group before
        // the fetch.
        if (GenericValidator.isBlankOrNull(productGroup)) {
            RecordBlock recordBlock = CentrallyHostedChangesServiceHome.create()
                .fetchDescriptiveChangesByWeekNumber(storeOu, weekNumber, productStatus, null);
            priceUpdates.addAll(recordBlock.getRecords());
        }
        else {
            // retrieve the product group and all subordinate groups
            productGroups = ProductGroupStructureLinkServiceHome.create()
                .fetchDescendentProductGroups(storeOu.getCompany().getPrimaryKey(), productGroup);
            RecordBlock recordBlock = CentrallyHostedChangesServiceHome.create()
                .fetchDescriptiveChangesByWeekNumber(storeOu, weekNumber, productStatus, productGroups);
            priceUpdates.addAll(recordBlock.getRecords());
        }
        // The returned list is a new ArrayList holding every record of the fetched block.
        return priceUpdates;
    }
}
