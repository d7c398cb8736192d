/*
 * Shows primary supplier changes for a week and lets the user revert the preferred supplier of the
 * selected products. getData fetches the changes, filtered to a product group's descendants when a
 * group is given. processData sends the selected records to the service in one batch and removes
 * them from the view. No value is entered on this screen, so updateData does nothing.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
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

public class CentrallyHostedChangesSupplierChangesProcess
        extends BaseCentrallyHostedChangesProcess
        implements ICentrallyHostedChangesProcess {

    /**
     * Static logger for this process.
     */
    public static ILog log = LogFactory.getLog(CentrallyHostedChangesCostPriceIncreasesProcess.class);

    public CentrallyHostedChangesSupplierChangesProcess() {
    }

    public String getScreenTitle(MessageResources messages) {
        return messages.getMessage("centrallyHostedChanges.type.supplierChanges");
    }

    /**
     * Reverts the preferred suppliers of the selected rows and removes them from the list.
     */
    public void processData(HttpServletRequest request, ActionErrors errors, CentrallyHostedChangesView view, IUserContainer userContainer) throws Exception {
        // Unlike the below-RSP process, there is no try block here, so a service exception
        // propagates directly and leaves the list untouched.
        IOrganisationalUnitBE storeOrgu;
        Collection supplierChanges;
        Collection CHCDisplayers;
        Iterator i;
        Collection remove;
        CentrallyHostedChangesDisplayer displayer;


        storeOrgu = StrutsActionHelper.getStore(request);

        CHCDisplayers = view.getList();
        i = CHCDisplayers.iterator();
        supplierChanges = new ArrayList();
        remove = new ArrayList();

        while (i.hasNext()) {
            displayer = (CentrallyHostedChangesDisplayer) i.next();

            // Selected displayers are collected for removal after the loop, so the list is not
            // changed while it is being iterated.
            if (displayer.isSelected()) {
                supplierChanges.add(displayer.getSource());
                remove.add(displayer);
            }

        }

        // The service gets the source records of the selected rows, not the displayers, and is
        // called even when nothing is selected.
        CentrallyHostedChangesServiceHome.create().revertPreferredSuppliers(storeOrgu, supplierChanges);

        // If every row was reverted the list is set to null, otherwise only the reverted rows are
        // removed.
        if (view.getList().size() == remove.size()) {
            view.setList(null);
        }
        else {
            view.getList().removeAll(remove);
        }

    }

    /**
     * This screen takes no entered value, so there is nothing to recalculate.
     */
    public void updateData(HttpServletRequest request, Collection c, String enteredData) throws Exception {
    }

    /**
     * Returns the primary supplier changes for the supplied week number, product
     * status and product group.
     *
     * @return  the collection of records found for the selected data
     */
    protected Collection getData(IOrganisationalUnitBE storeOu, String weekNumber, String productStatus, String productGroup) throws Exception {
        Collection productGroups = null;
        Collection supplierChanges;

        // Both branches call the same query. A blank group passes null explicitly, while a
        // non-blank group passes its descendant groups for the store's company.
        if (GenericValidator.isBlankOrNull(productGroup)) {
            supplierChanges =
                    CentrallyHostedChangesServiceHome.create().fetchPrimarySupplierChangesByWeekNumber(storeOu, weekNumber, productStatus, null);
        }
        else {
            productGroups =
                    ProductGroupStructureLinkServiceHome.create().fetchDescendentProductGroups(storeOu.getCompany().getPrimaryKey(), productGroup);
            supplierChanges =
                    CentrallyHostedChangesServiceHome.create().fetchPrimarySupplierChangesByWeekNumber(storeOu, weekNumber, productStatus, productGroups);
        }

        return supplierChanges;
    }
}
