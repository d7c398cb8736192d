/*
 * Shows RSP increases for a week, extending the cost price increases process. getData narrows the
 * query to the product group's descendants when a group is given and then passes the records to
 * processData. processData adds VAT rate, cost price, case size, both margins and pack size to
 * each record. The RSP decreases process inherits processData unchanged, so edits here affect both
 * screens.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.cytelin.v21.star.domain.centrallyhostedchanges.CentrallyHostedChangesData;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.maintenance.service.centrallyhostedchanges.CentrallyHostedChangesServiceHome;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.persistence.price.CostPriceDTO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.util.MessageResources;

public class CentrallyHostedChangesRSPIncreasesProcess
        extends CentrallyHostedChangesCostPriceIncreasesProcess {

    /**
     * Static logger used for the case-size debug output in processData, including when the RSP
     * decreases subclass runs it.
     */
    public static ILog log = LogFactory.getLog(CentrallyHostedChangesRSPIncreasesProcess.class);

    public String getScreenTitle(MessageResources messages) {
        return messages.getMessage("centrallyHostedChanges.type.rspIncreases");
    }

    /**
     * Returns the RSP increases for the supplied week number, product status and
     * product group.
     *
     * @return  the collection of records found for the selected data
     */
    protected Collection getData(IOrganisationalUnitBE storeOu, String weekNumber, String productStatus, String productGroup) throws Exception {
        Collection productGroups = null;

        // A blank or null product group leaves productGroups null.
        if (!GenericValidator.isBlankOrNull(productGroup)) {
            productGroups =
                    ProductGroupStructureLinkServiceHome.create().fetchDescendentProductGroups(storeOu.getCompany().getPrimaryKey(), productGroup);
        }

        Collection records = CentrallyHostedChangesServiceHome.create().fetchRSPIncreasesByWeekNumber(storeOu, weekNumber, productStatus, productGroups);

        return processData(storeOu, records);
    }

    /**
     * Fills in VAT rate, cost price, case size, margins and pack size for each record.
     */
    protected Collection processData(IOrganisationalUnitBE storeOu, Collection records) throws Exception {
        // Mutates each record in place and returns the same collection. The VAT rate and pack size
        // come from the record's product object, unlike the below-RSP process, which asks the
        // product service.
        CostPriceDTO costPriceDTO;
        BigDecimal fullPackQuantity;
        int caseSize;
        Collection supplierDisplayers;
        Iterator it, i;
        SupplierDisplayer supplierDisplayer;
        CentrallyHostedChangesData data;

        i = records.iterator();
        while (i.hasNext()) {
            data = (CentrallyHostedChangesData) i.next();

            // A full pack quantity of 1 is passed to both margin calculations.
            fullPackQuantity = new BigDecimal("1");
            ProductServiceHome.create();
            // The VAT rate is set first because the margin calculations below read it from the
            // record.
            data.setVatRate(data.getProduct().getTaxDetails().getTaxRate().getTaxRate());
            // The cost price is looked up for this product, store and company as of the current
            // moment, and it may be null.
            costPriceDTO = PriceServiceHome.create().getCostPrice(
                    data.getProduct().getPrimaryKey(),
                    storeOu.getPrimaryKey(),
                    storeOu.getCompany().getPrimaryKey(),
                    new Date()
            );

            supplierDisplayers =
                    SupplierHelper.getAllSuppliersForProductAndOrgu(data.getProduct().getName(),
                            data.getProduct().getPrimaryKey(), storeOu
                    );

            // Starts at 0 for each record. It takes the first preferred-buy supplier's purchase
            // quantity, truncated to an int, and stays 0 when no supplier is preferred.
            caseSize = 0;
            if (supplierDisplayers != null) {
                it = supplierDisplayers.iterator();

                while (it.hasNext()) {
                    supplierDisplayer = (SupplierDisplayer) it.next();

                    if (supplierDisplayer.getSolPuopLinkDTO().getPreferBuy()) {
                        caseSize = supplierDisplayer.getSolPuopLinkDTO().getProdUnitOfPurchQty().intValue();
                        if (log.isDebugEnabled()) {
                            log.debug("Case Size = " + caseSize);
                        }
                        break;
                    }

                }

            }

            data.setCaseSize(new BigDecimal(caseSize));

            // Without a cost price, tax-included, the cost prices and both margins are left unset.
            if (costPriceDTO != null) {

                data.setTaxIncluded(costPriceDTO.getTaxIncluded());
                // The current cost price and the cost price get the same value, and the margins
                // below use it.
                data.setCurrentCostPrice(costPriceDTO.getPrice());
                data.setCostPrice(data.getCurrentCostPrice());

                // Each margin is calculated only when its price DTO is present, so a record
                // missing a retail price or an RSP has no margin for it.
                if (data.getRetailPriceDTO() != null) {
                    data.setRetailPriceMargin(
                            PriceServiceHome.create().calculateMargin(
                                    costPriceDTO.getTaxIncluded(),
                                    data.getVatRate(),
                                    data.getRetailPriceDTO().getPrice(),
                                    data.getCostPrice(),
                                    data.getCaseSize(),
                                    fullPackQuantity
                            )
                    );
                }

                if (data.getRspDTO() != null) {
                    data.setRspMargin(
                            PriceServiceHome.create().calculateMargin(
                                    costPriceDTO.getTaxIncluded(),
                                    data.getVatRate(),
                                    data.getRspDTO().getPrice(),
                                    data.getCostPrice(),
                                    data.getCaseSize(),
                                    fullPackQuantity
                            )
                    );
                }

            }

            // The pack size is set whether or not a cost price was found.
            data.setPackSize(data.getProduct().getPackSize());

        }

        return records;
    }

}
