/*
 * Builds and saves the centrally hosted changes list of products whose retail price is below the
 * RSP. getData fetches the records from the centrally hosted changes service and adds VAT rate,
 * cost price, case size, margins and pack size to each. updateData uses those values to put a new
 * retail price and margin on each selected row. processData turns the selected rows into new
 * retail price DTOs, sends them to the service in one call and drops them from the view. The
 * view's list of displayers is the shared state, and each displayer wraps a
 * CentrallyHostedChangesData record as its source.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.centrallyhostedchanges.CentrallyHostedChangesData;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.centrallyhostedchanges.CentrallyHostedChangesServiceHome;
import com.cytelin.v21.star.maintenance.service.centrallyhostedchanges.ICentrallyHostedChangesService;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.persistence.price.CostPriceDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.price.PriceDTOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.util.MessageResources;

public class CentrallyHostedChangesPricesBelowRSPProcess
        extends BaseCentrallyHostedChangesProcess
        implements ICentrallyHostedChangesProcess {

    /**
     * Shared static logger that records the failures logged and rethrown by processData and the
     * case-size debug output from getData.
     */
    public static ILog log = LogFactory.getLog(CentrallyHostedChangesPricesBelowRSPProcess.class);

    /**
     * Creates a new CentrallyHostedChangesPricesBelowRSPProcess object.
     */
    public CentrallyHostedChangesPricesBelowRSPProcess() {
    }

    public String getScreenTitle(MessageResources messages) {
        return messages.getMessage("centrallyHostedChanges.type.pricesBelowRSP");
    }

    /**
     * Writes a new retail price for every selected row and then removes those rows from the view.
     * Unselected rows stay in the list unchanged.
     */
    public void processData(HttpServletRequest request, ActionErrors errors, CentrallyHostedChangesView view, IUserContainer userContainer) throws Exception {
        IOrganisationalUnitBE storeOu;
        CentrallyHostedChangesDisplayer displayer;
        CentrallyHostedChangesData data;
        ArrayList remove;
        Collection c;
        ICentrallyHostedChangesService chcService;
        List priceUpdatesToWrite;
        Iterator i;
        Date dateToday;
        PriceDTO writePriceDTO;

        // The store org unit is resolved once and passed to the service with the whole batch, so
        // every price in this request is created for the same store.
        storeOu = StrutsActionHelper.getStore(request);
        // Selected displayers are gathered here rather than removed inside the loop, because
        // removing from the list while iterating over it would break the iterator.
        remove = new ArrayList();

        c = view.getList();

        try {
            chcService = CentrallyHostedChangesServiceHome.create();
            priceUpdatesToWrite = new ArrayList();
            dateToday = new Date();
            i = c.iterator();

            while (i.hasNext()) {
                displayer = (CentrallyHostedChangesDisplayer) i.next();
                data = (CentrallyHostedChangesData) displayer.getSource();

                // Only selected rows produce a price, so with nothing selected an empty list still
                // goes to createRetailPrices.
                if (displayer.isSelected()) {
                    // Build a retail price to create
                    writePriceDTO = PriceDTOHome.create();

                    // The product and unit of sale come from the record, but the price band comes
                    // from the logged-on user's org unit rather than from the existing price.
                    writePriceDTO.setProductId(data.getProductDTO().getPrimaryKey());
                    writePriceDTO.setPriceBandId(userContainer.getOrgUnit().getPriceBand());
                    writePriceDTO.setProductUnitOfSaleId(data.getRetailPriceDTO().getProductUnitOfSaleId());

                    // A record without a selling code produces a price with a null selling code
                    // instead of a NullPointerException.
                    if (data.getSellingCodeDTO() != null)
                        writePriceDTO.setSellingCodeId(data.getSellingCodeDTO().getPrimaryKey());
                    else
                        writePriceDTO.setSellingCodeId(null);

                    writePriceDTO.setTaxIncluded(data.getRetailPriceDTO().getTaxIncluded());
                    // The price is whatever the displayer holds, which updateData sets from the
                    // entered margin. The start date comes from the record, while the end date is
                    // copied from the existing retail price.
                    writePriceDTO.setPrice(displayer.getNewRetailPrice());
                    writePriceDTO.setFromDate(data.getFromDate());
                    writePriceDTO.setCreated(dateToday);
                    writePriceDTO.setToDate(data.getRetailPriceDTO().getToDate());
                    // No price control is attached to the new price.
                    writePriceDTO.setPriceControlId(null);

                    // The DTO is attached to its record, and the service receives the records
                    // rather than bare DTOs.
                    data.setNewRetailPriceDTO(writePriceDTO);
                    priceUpdatesToWrite.add(data);
                    remove.add(displayer);
                }
            }

            // A single call submits all selected prices together.
            chcService.createRetailPrices(storeOu, priceUpdatesToWrite, userContainer.getLogonDetails(), true, true);

        }
        catch (BOException boe) {
            // Each catch logs under the same key and rethrows the original exception. The list
            // trimming below is then skipped, so the view keeps every row when the service call
            // fails.
            log.error("CentrallyHostedChanges.processData", boe);
            throw boe;
        }
        catch (RemoteException re) {
            log.error("CentrallyHostedChanges.processData", re);
            throw re;
        }
        catch (Exception e) {
            log.error("CentrallyHostedChanges.processData", e);
            throw e;
        }

        // When every row was handled, the list is set to null rather than left empty. For example,
        // with 3 rows all selected, remove holds 3 entries and the list becomes null; with 2 of 3
        // selected, one row remains.
        if (view.getList().size() == remove.size()) {
            view.setList(null);
        }
        else {
            view.getList().removeAll(remove);
        }

    }

    /**
     * Recalculates the retail price of each selected row from the margin typed into enteredData.
     * enteredData is parsed with new BigDecimal, so a non-numeric value throws
     * NumberFormatException once a selected row with a cost price is reached.
     */
    public void updateData(HttpServletRequest request, Collection c, String enteredData) throws Exception {
        BigDecimal packQuantity;
        CentrallyHostedChangesDisplayer row;
        CentrallyHostedChangesData data;
        Iterator i;

        // A pack quantity of 1 prices a single pack.
        packQuantity = new BigDecimal("1");

        i = c.iterator();

        while (i.hasNext()) {
            row = (CentrallyHostedChangesDisplayer) i.next();

            if (row.isSelected()) {
                data = (CentrallyHostedChangesData) row.getSource();
                // Rows with no cost price are left untouched. getData sets the cost price only
                // when a cost price DTO was found, so rows without one get neither a new price nor
                // a new margin.
                if (data.getCostPrice() != null) {
                    row.setNewRetailPrice(
                            PriceServiceHome.create().calculateRetailPrice(
                                    data.isTaxIncluded(),
                                    false,
                                    new BigDecimal(enteredData),
                                    data.getCostPrice(),
                                    data.getCaseSize(),
                                    data.getVatRate(),
                                    packQuantity
                            )
                    );
                    // The entered margin is stored as is, beside the price derived from it.
                    row.setNewMargin(new BigDecimal(enteredData));
                }
            }
        }
    }

    /**
     * Returns the retail prices below RSP for the supplied product status and
     * product group.
     *
     * @return  the collection of records found for the selected data
     */
    protected Collection getData(IOrganisationalUnitBE storeOu, String weekNumber, String productStatus, String productGroup) throws Exception {
        // Builds the list shown on screen. Every record returned by the service is enriched in
        // place, and the same collection is returned.
        Collection productGroups = null;
        BigDecimal fullPackQuantity;
        int caseSize;
        Collection prices;
        Collection supplierDisplayers;
        Iterator records, it;
        CentrallyHostedChangesData data;
        CostPriceDTO costPriceDTO;
        SupplierDisplayer supplierDisplayer;
        IProductService productService;

        caseSize = 0;

        // A blank or null product group leaves productGroups null, so no descendant groups are
        // fetched.
        if (!GenericValidator.isBlankOrNull(productGroup)) {
            productGroups =
                    ProductGroupStructureLinkServiceHome.create().fetchDescendentProductGroups(storeOu.getCompany().getPrimaryKey(), productGroup);
        }

        prices = CentrallyHostedChangesServiceHome.create().getRetailPricesBelowRSP(productStatus, storeOu, productGroups);

        records = prices.iterator();
        while (records.hasNext()) {
            data = (CentrallyHostedChangesData) records.next();

            // A full pack quantity of 1 is used for both margin calculations below.
            fullPackQuantity = new BigDecimal("1");

            productService = ProductServiceHome.create();

            // The VAT rate comes from the product service and must be set before the margins are
            // calculated, which read it back from the record.
            data.setVatRate(productService.getVatRate(data.getProductDTO()).getTaxRate());

            // The cost price is looked up for this product, store and company as of the current
            // moment.
            costPriceDTO = PriceServiceHome.create().getCostPrice(data.getProductDTO().getPrimaryKey(),
                    storeOu.getPrimaryKey(),
                    storeOu.getCompany().getPrimaryKey(),
                    new Date()
            );

            supplierDisplayers =
                    SupplierHelper.getAllSuppliersForProductAndOrgu(data.getProductDTO().getProductName(),
                            data.getProductDTO().getPrimaryKey(), storeOu
                    );

            // The case size is reset for each record. It takes the purchase quantity of the first
            // supplier flagged as preferred buy, truncated to an int. If there is no such supplier
            // or no supplier list, it stays 0.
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

            // The case size is stored before the margins because calculateMargin reads it back
            // from the record.
            data.setCaseSize(new BigDecimal(caseSize));

            // With no cost price found, tax-included, cost price and both margins stay unset for
            // this record, and updateData later skips it.
            if (costPriceDTO != null) {
                data.setTaxIncluded(costPriceDTO.getTaxIncluded());
                data.setCostPrice(costPriceDTO.getPrice());

                // Two margins against the same cost, case size and pack quantity: one for the
                // current retail price and one for the RSP. Both DTOs are dereferenced without a
                // null check.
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

            // The pack size is set whether or not a cost price was found.
            data.setPackSize(productService.getPackSize(data.getProductDTO()));

        }

        return prices;
    }
}
