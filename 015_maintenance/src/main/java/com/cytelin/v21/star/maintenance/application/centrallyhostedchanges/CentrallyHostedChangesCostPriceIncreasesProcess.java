/*
 * Turns the reviewer's choices on a list of cost price increase records into retail price writes
 * for the current store. processData walks the displayed rows. For each row marked to activate it
 * builds a new price from the row's RSP price, or from the current retail price when there is no
 * RSP, using the new retail price the user entered. Rows marked to reject carry the RSP price
 * unchanged. Accepted and rejected rows go to the service in two separate batches, and the handled
 * rows leave the view only after both calls return. getData loads the records for a week and a
 * status, optionally narrowed to a product group subtree.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.centrallyhostedchanges.CentrallyHostedChangesData;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.centrallyhostedchanges.CentrallyHostedChangesServiceHome;
import com.cytelin.v21.star.maintenance.service.centrallyhostedchanges.ICentrallyHostedChangesService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.price.PriceDTOHome;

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

/**
 * Processes all the data in a list of updates.
 * <p/>
 * Accepted updates create a new retail price based on the RSP (if it exists)
 * or otherwise on the current retail price.
 * <p/>
 * The type indicates a cost price increase.
 *
 */
public class CentrallyHostedChangesCostPriceIncreasesProcess extends BaseCentrallyHostedChangesProcess implements ICentrallyHostedChangesProcess
{
    public static ILog log = LogFactory.getLog(CentrallyHostedChangesCostPriceIncreasesProcess.class);

    public CentrallyHostedChangesCostPriceIncreasesProcess()
    {
        // Do nothing
    }

    public String getScreenTitle(MessageResources messages)
    {
        return messages.getMessage("centrallyHostedChanges.type.costPriceIncreases");
    }

    /**
     * Rows with neither box ticked stay in the view for a later pass. If any step throws, the
     * exception is logged and rethrown before the list is touched, so the view keeps all its rows.
     */
    public void processData(HttpServletRequest request, ActionErrors errors, CentrallyHostedChangesView view, IUserContainer userContainer) throws Exception
    {
        IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);
        // Collects each displayer that was put into the accept or reject batch, so those rows can
        // be taken out of the view at the end.
        ArrayList remove = new ArrayList();

        Collection c = view.getList();

        try {
            ICentrallyHostedChangesService chcService = CentrallyHostedChangesServiceHome.create();

            // Okay we have a number of changes to process
            List priceUpdatesToAccept = new ArrayList(); // to be accepted by creating the retail price
            List priceUpdatesToReject = new ArrayList(); // to be rejected

            // The time is read once before the loop, so every price created in this call gets the
            // same creation date.
            Date dateToday = new Date();

            for (Iterator i = c.iterator(); i.hasNext();) {
                CentrallyHostedChangesDisplayer displayer = (CentrallyHostedChangesDisplayer) i.next();
                CentrallyHostedChangesData data = (CentrallyHostedChangesData) displayer.getSource();

                // The RSP price is the template when present. For example, a row with both an RSP
                // and a retail price copies its band, unit of sale, tax flag and dates from the
                // RSP.
                PriceDTO basePrice;
                if (data.getRspDTO() != null) {
                    basePrice = data.getRspDTO();
                }
                else {
                    basePrice = data.getRetailPriceDTO();
                }

                // Skipped rows are not added to remove, so they remain listed after processing.
                if (!displayer.isActivateSelected() && !displayer.isRejectSelected()) {
                    // no action to be taken
                    continue;
                }

                // Activate takes precedence. A row with both boxes ticked is only accepted,
                // because the reject branch below also requires activate to be unticked.
                if (displayer.isActivateSelected()) {
                    // this update should be accepted
                    PriceDTO writePriceDTO = PriceDTOHome.create();

                    writePriceDTO.setProductId(data.getProductPrimaryKey());
                    writePriceDTO.setPriceBandId(basePrice.getPriceBandId());
                    writePriceDTO.setProductUnitOfSaleId(basePrice.getProductUnitOfSaleId());
                    // The selling code id is the key of the row's selling code, or null when the
                    // row has none.
                    if (data.getSellingCodeDTO() != null) {
                        writePriceDTO.setSellingCodeId(data.getSellingCodeDTO().getPrimaryKey());
                    }
                    else {
                        writePriceDTO.setSellingCodeId(null);
                    }
                    writePriceDTO.setTaxIncluded(basePrice.getTaxIncluded());
                    // Only the price value comes from the user's entry; the other fields are
                    // copied from the base price or from the row.
                    writePriceDTO.setPrice(displayer.getNewRetailPrice());
                    // The from date defaults to the base price's from date, and the next block may
                    // replace it.
                    writePriceDTO.setFromDate(basePrice.getFromDate());

                    // if the user selected the report type that overrides the from
                    // date and a date was supplied, that date is used.
                    if (view.getRadioReportType() == 1
                        && view.getDateFrom() != null) {
                        // With report type 1 and a supplied date, the parsed date replaces the
                        // inherited from date for every accepted row in this call.
                        Date dateFr = Dates.parseDateOnly(request, view.getDateFrom());
                        writePriceDTO.setFromDate(dateFr);
                    }

                    writePriceDTO.setCreated(dateToday);
                    writePriceDTO.setToDate(basePrice.getToDate());

                    // A price update control of 1 writes the new price without a price control id;
                    // any other value keeps the base price's control id.
                    if (data.getPriceUpdateControl() == 1) {
                        writePriceDTO.setPriceControlId(null);
                    }
                    else {
                        writePriceDTO.setPriceControlId(basePrice.getPriceControlId());
                    }

                    // The built price is attached to the row, so the service call below receives
                    // it together with the rest of the row data.
                    data.setNewRetailPriceDTO(writePriceDTO);

                    priceUpdatesToAccept.add(data);
                    remove.add(displayer);
                }
                // Rejected rows take the RSP price as their new retail price, which is null when
                // the row has no RSP. No new price object is built for them.
                if (displayer.isRejectSelected() && !displayer.isActivateSelected()) {
                    // this update should be rejected
                    // newRetailPriceDTO should be the same as rspDTO
                    data.setNewRetailPriceDTO(data.getRspDTO());

                    priceUpdatesToReject.add(data);
                    remove.add(displayer);
                }
            }

            // The accept batch passes true for both flags and the reject batch passes false for
            // both. An empty batch skips its service call.
            if (priceUpdatesToAccept.size() > 0) {
                // accept the price updates and create any retail prices
                chcService.createRetailPrices(storeOu, priceUpdatesToAccept, userContainer.getLogonDetails(), true, true);
            }
            if (priceUpdatesToReject.size() > 0) {
                // reject the price updates
                chcService.createRetailPrices(storeOu, priceUpdatesToReject, userContainer.getLogonDetails(), false, false);
            }
        }
        catch (BOException boe) {
            // Each failure type is logged under the same key and rethrown unchanged, so callers
            // see the original exception and the view removal below does not run.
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

        // we can now remove the data from the list
        if (view.getList().size() == remove.size()) {
            // remove holds each handled displayer once, so equal sizes mean every row was handled.
            // In that case the list is replaced with null rather than left empty.
            view.setList(null);
        }
        else {
            view.getList().removeAll(remove);
        }
    }

    @Override
    protected Collection getData(IOrganisationalUnitBE storeOu, String weekNumber, String productStatus, String productGroup) throws Exception {
        Collection priceUpdates = new ArrayList();
        Collection productGroups = null;
        // With a blank or null group, productGroups stays null and the fetch is not limited by
        // group. Otherwise the group and all its descendants within the store's company are
        // passed.
        if (!GenericValidator.isBlankOrNull(productGroup)) {
            // retrieve the product group and all subordinate groups
            productGroups = ProductGroupStructureLinkServiceHome.create()
                .fetchDescendentProductGroups(storeOu.getCompany().getPrimaryKey(), productGroup);
        }
        RecordBlock recordBlock = CentrallyHostedChangesServiceHome.create()
            .fetchPriceIncreasesByWeekNumber(storeOu, weekNumber, productStatus, productGroups);
        // Every record of the returned block is copied into a new list, and that list is what the
        // caller gets.
        priceUpdates.addAll(recordBlock.getRecords());
        return priceUpdates;
    }
}
