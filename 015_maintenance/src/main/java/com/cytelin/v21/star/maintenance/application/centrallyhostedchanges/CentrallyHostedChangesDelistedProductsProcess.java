/*
 * Sends the delisted product records the user ticked to the service in one batch, then removes
 * those records from the displayed list. processData gathers the source record of each selected
 * row, calls processDelistedSuppliers with them for the current store, then shrinks the view.
 * updateData does nothing, because rows can only be marked as reviewed. getData loads delisted
 * products for a week and a status, narrowed to a product group subtree when one is given.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.centrallyhostedchanges.CentrallyHostedChangesServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.util.MessageResources;

/**
 * Processes the selected entries in a list of delisted products.
 */
public class CentrallyHostedChangesDelistedProductsProcess extends BaseCentrallyHostedChangesProcess implements ICentrallyHostedChangesProcess
{
    public static ILog log = LogFactory.getLog(CentrallyHostedChangesCostPriceIncreasesProcess.class);

    public CentrallyHostedChangesDelistedProductsProcess()
    {
        // Do nothing
    }

    public String getScreenTitle(MessageResources messages)
    {
        return messages.getMessage("centrallyHostedChanges.type.delistedProducts");
    }

    public void processData(HttpServletRequest request, ActionErrors errors, CentrallyHostedChangesView view,
                            IUserContainer userContainer) throws Exception
    {
        IOrganisationalUnitBE storeOrgu = StrutsActionHelper.getStore(request);

        Collection CHCDisplayers = view.getList();
        Iterator i = CHCDisplayers.iterator();
        Collection reviewedSuppliers = new ArrayList();
        Collection remove = new ArrayList();

        while (i.hasNext())
        {
            CentrallyHostedChangesDisplayer displayer = (CentrallyHostedChangesDisplayer) i.next();
            // Only the single selected flag matters here; there is no separate accept or reject
            // choice.
            if (displayer.isSelected())
            {
                reviewedSuppliers.add(displayer.getSource());
                remove.add(displayer);
            }
        }

        // This call runs even when no row is selected, in which case an empty collection is
        // passed. An exception thrown here propagates before the view is changed.
        CentrallyHostedChangesServiceHome.create().processDelistedSuppliers(storeOrgu, reviewedSuppliers);

        // we can now remove the data from the list
        if (view.getList().size() == remove.size())
        {
            // When every row was selected, the list is set to null rather than emptied; otherwise
            // only the selected rows are removed.
            view.setList(null);
        }
        else
        {
            view.getList().removeAll(remove);
        }
    }

    @Override
    public void updateData(HttpServletRequest request, Collection c, String enteredData) throws Exception
    {
        // we can't update any data - just reviewed or not
    }

    @Override
    protected Collection getData(IOrganisationalUnitBE storeOu, String weekNumber, String productStatus,
                                 String productGroup) throws Exception
    {
        Collection priceUpdates = new ArrayList();

        Collection productGroups = null;
        // Both branches make the same fetch. The blank-group branch passes null, so results are
        // not limited by group. The other branch passes the given group and its descendants within
        // the store's company.
        if (GenericValidator.isBlankOrNull(productGroup))
        {
            RecordBlock recordBlock = CentrallyHostedChangesServiceHome.create().fetchDelistedProductsByWeekNumber(
                    storeOu, weekNumber, productStatus, null);
            priceUpdates.addAll(recordBlock.getRecords());
        }
        else
        {
            // retrieve the product group and all subordinate groups
            productGroups = ProductGroupStructureLinkServiceHome.create().
                    fetchDescendentProductGroups(storeOu.getCompany().getPrimaryKey(), productGroup);
            RecordBlock recordBlock = CentrallyHostedChangesServiceHome.create().fetchDelistedProductsByWeekNumber(
                    storeOu, weekNumber, productStatus, productGroups);
            priceUpdates.addAll(recordBlock.getRecords());
        }
        return priceUpdates;
    }
}
