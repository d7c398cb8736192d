/*
 * Shows RSP decreases for a week. It reuses the RSP increases screen and changes only the title
 * key and the service query. Records are enriched by the inherited processData(storeOu, records).
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.maintenance.service.centrallyhostedchanges.CentrallyHostedChangesServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;

import java.util.Collection;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.util.MessageResources;

public class CentrallyHostedChangesRSPDecreasesProcess
        extends CentrallyHostedChangesRSPIncreasesProcess {

    /**
     * This static field hides the parent's log. The inherited processData still logs through the
     * log field of CentrallyHostedChangesRSPIncreasesProcess.
     */
    public static ILog log = LogFactory.getLog(CentrallyHostedChangesCostPriceIncreasesProcess.class);

    public String getScreenTitle(MessageResources messages) {
        return messages.getMessage("centrallyHostedChanges.type.rspDecreases");
    }

    /**
     * Returns the RSP decreases for the supplied week number, product status and
     * product group.
     * @return  the collection of records found for the selected data
     */
    protected Collection getData(IOrganisationalUnitBE storeOu, String weekNumber, String productStatus, String productGroup) throws Exception {
        // A blank or null product group leaves productGroups null. Otherwise the group and its
        // descendants are fetched for the store's company.
        Collection productGroups = null;

        if (!GenericValidator.isBlankOrNull(productGroup)) {
            productGroups =
                    ProductGroupStructureLinkServiceHome.create().fetchDescendentProductGroups(storeOu.getCompany().getPrimaryKey(), productGroup);
        }

        Collection records = CentrallyHostedChangesServiceHome.create().fetchRSPDecreasesByWeekNumber(storeOu, weekNumber, productStatus, productGroups);

        // The fetched decreases go through the same enrichment as increases, which fills in VAT,
        // cost price, case size, margins and pack size.
        return processData(storeOu, records);
    }
}
