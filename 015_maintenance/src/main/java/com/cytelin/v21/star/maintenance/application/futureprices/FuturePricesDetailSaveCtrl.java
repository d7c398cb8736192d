/*
 * Saves a future-prices batch submitted from the detail screen. process runs isDataValid first and
 * returns to the input page with the collected errors if it fails; otherwise it parses the
 * effective-from date and calls persistData with an open end date. persistData builds or updates
 * the batch header PriceControlDTO and turns each row displayer into a FuturePriceDTO according to
 * its state. It then passes the header and the collected rows to the price control service in a
 * single save call, and afterwards sends the rows' product SKUs to the weigh scales. The forward
 * is "Commit" when the request carries a "commit" parameter and "Save" otherwise.
 */
package com.cytelin.v21.star.maintenance.application.futureprices;

import com.cytelin.v21.star.domain.weighScale.IWeighScale;
import com.cytelin.v21.star.domain.weighScale.WeighScaleHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.weighScales.WeighScalesUtil;
import com.cytelin.v21.star.maintenance.service.price.FuturePriceServiceHome;
import com.cytelin.v21.star.maintenance.service.price.IPriceControlService;
import com.cytelin.v21.star.maintenance.service.price.PriceControlServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.price.FuturePriceDTO;
import com.cytelin.v21.star.persistence.price.FuturePriceDTOHome;
import com.cytelin.v21.star.persistence.price.IPriceBEDTO;
import com.cytelin.v21.star.persistence.price.PriceControlDTO;
import com.cytelin.v21.star.persistence.price.PriceControlDTOHome;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is the Save method Controller for Future Prices
 */
public final class FuturePricesDetailSaveCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response)
        throws Throwable
    {
        // Validation must come before any parsing or persisting, because the date parse further
        // down assumes a non-empty, parseable effective-from string.
        log.debug ("Validating input before save...");

        ActionErrors errors = new ActionErrors();
        FuturePricesDetailView detailView = (FuturePricesDetailView) form;
        // The helper returns a map of organisational unit keys; only the "storeOu" entry is used
        // here, and it becomes the store key passed to the save service.
        HashMap map = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
        PrimaryKey storeOrgUnitID = (PrimaryKey) map.get("storeOu");

        // On failure the errors are stored on the request and the input page is shown again, so
        // nothing is persisted and the weigh scales are not contacted.
        if (!isDataValid(detailView, errors, request))
        {
            saveErrors(request,errors);
            return mapping.getInputForward();
        }

        // This parse can only throw for input that isDataValid already rejected; any
        // ParseException here would leave process as a Throwable.
        Date dateFrom = Dates.parseDateOnly(request,detailView.getEffectiveFromDate());
        // The batch end date is always Dates.infinity(); the view's effectiveToDate string is not
        // read by this save path.
        Date dateTo = Dates.infinity();

        persistData(detailView,dateFrom,dateTo,storeOrgUnitID, request);

        // Successful save so check whether the user clicked 'Save', or 'Save and Commit'...
        if (request.getParameter("commit") == null)
            return findForward(mapping,"Save");
        else
            return findForward(mapping,"Commit");
    }

    /**
     * Checks the batch before saving and returns true only when no error was added. An empty row
     * list fails at once with a single error, and the header is not checked. Otherwise the
     * missing-description and from-date errors are gathered together, so the user sees all of them
     * at once.
     */
    private boolean isDataValid(FuturePricesDetailView view,
                                ActionErrors errors,
                                HttpServletRequest request)
    {
        DateOnly fromDate = null;
        // today is only written to the debug log; the historical check is done by
        // Dates.isHistorical.
        DateOnly today    = new DateOnly(new Date());

        if (view.getDisplayers().size()==0)
        {
            log.debug("Cannot save a batch with nothing on it");
            error(errors,"batchDescription","futurePrices.error.noRows","Batch Description");
            return false;
        }

        log.debug("Today = " + today);
        if (StringUtils.isEmpty(view.getBatchDescription()))
        {
            log.debug("Batch Description is required");
            error(errors,"batchDescription","errors.required","Batch Description");
        }

        if (StringUtils.isEmpty(view.getEffectiveFromDate()))
        {
            log.debug("Effective From date is required");
            error(errors,"effectiveFromDate","errors.required","Effective From date");
        }
        else
        {
            try
            {
                fromDate = Dates.parseDateOnly(request,view.getEffectiveFromDate());
                log.debug("From = " + fromDate);

                // The from date is checked for being historical only after it has parsed; a parse
                // failure instead adds the "errors.invalid" message under the same field.
                if (Dates.isHistorical(fromDate))
                {
                    log.debug("Effective From date cannot be historical");
                    error(errors,"effectiveFromDate","errors.date.historical","Effective From date");
                }
            }
            catch (ParseException e)
            {
                log.debug("Effective From date must be a valid date");
                error(errors,"effectiveFromDate","errors.invalid","Effective From date");
            }
        }

        // Because errors is created fresh in process, it is empty here only when none of the
        // checks above failed.
        if (errors.isEmpty())
            return true;

        return false;
    }

    /**
     * Builds the header and row DTOs and hands them to the service in one call. Header dates are
     * normalised once and reused for every row, so all rows of a batch share the header's from and
     * to bounds. The view's PriceControlDTO is set to the resulting header before the rows are
     * processed.
     */
    private void persistData(FuturePricesDetailView view,
                             Date dateFrom, Date dateTo, PrimaryKey storeOrgUnitID, HttpServletRequest request)
        throws Throwable
    {
        log.debug("About to persist PriceControl data...");

        // The logon details of the current user go to saveFuturePrices along with the data.
        IUserContainer user = getUserContainer(request);
        LogonDTO logonDetails = user.getLogonDetails();
        IPriceControlService priceControlService = PriceControlServiceHome.create();
        IOrganisationalUnitService orgService = OrganisationalUnitServiceHome.create();
        // Collects the product SKUs of the batch rows for the weigh scales
        IWeighScale weighscaleItems = WeighScaleHome.create();


        // Ensure that dateFrom begins at the earliest second of the
        // day and dateTo ends on the latest second of the day...
        Date dateFrom0000 = Dates.setStartOfDay(dateFrom);
        // The open end date from process is pushed to the end of its day, and the from date to the
        // start of its day, so each row covers whole days.
        Date dateTo2359   = Dates.setEndOfDay(dateTo);

        // Look up the store OrganisationalUnitDTO...
        orgService.findByPrimaryKey(storeOrgUnitID);

        // Create a new PriceControlDTO or pull up the existing one...
        PriceControlDTO priceControlDTO = null;

        // A view with no PriceControlDTO means the batch has never been saved, so a new header is
        // built; otherwise the one loaded earlier is reused.
        if (view.getPriceControlDTO() == null)
        {
            // This is a new batch so create a new DTO...
            log.debug("Creating a new PriceControlDTO as this is a new batch."+
                    "Adding a new batch");
            priceControlDTO = PriceControlDTOHome.create();
            priceControlDTO.setBatchNo(view.getBatchDescription());
            priceControlDTO.setStatus(2);
            // The create date is set to the start of the current day, not the current time.
            priceControlDTO.setCreateDate(Dates.setStartOfDay(new Date()));
            priceControlDTO.setSourceType(3);
            priceControlDTO.setEffectiveFromDate(dateFrom0000);
            priceControlDTO.setEffectiveToDate(dateTo2359);
        }
        else
        {
            log.debug("Checking to see if the existing batch header info has been amended");
            priceControlDTO = view.getPriceControlDTO();
            // Any call to the view's description or effective-date setters sets this flag, even
            // when the value is the same, and the view never clears it. So a form that submits
            // those fields always takes this branch.
            if (view.isHeaderModified())
            {
                log.debug("Header details have been modified");

                // Update the PriceControlDTO with the new header details...
                priceControlDTO.setBatchNo(view.getBatchDescription());
                priceControlDTO.setEffectiveFromDate(dateFrom0000);
                priceControlDTO.setEffectiveToDate(dateTo2359);
            }
            else
                log.debug("Header details are unaltered");
        }

        // Ensure that the detailView picks up the newly found or created DTO.
        view.setPriceControlDTO(priceControlDTO);

        // Process the barcodes...
        Collection priceDTOs = new ArrayList();

        FuturePriceDTO futurePriceDTO;
        IPriceBEDTO dto;

        // The view starts with an empty list rather than null, and isDataValid has already
        // rejected an empty list, but setDisplayers can still install null.
        if (view.getDisplayers() != null)
        {
            Iterator it = view.getDisplayers().iterator();

            while(it.hasNext())
            {
                FuturePricesDetailDisplayer displayer = (FuturePricesDetailDisplayer)  it.next();
                futurePriceDTO = null;
                // Only rows loaded from an existing batch carry a DTO; rows added on screen start
                // in STATE_NEW with none.
                dto     = displayer.getDto();

                // Existing rows are re-read through the future price service by key, so the
                // updates below are applied to the loaded record. The unchanged, modified and
                // deleted branches call methods on futurePriceDTO, so rows in those states need a
                // displayer DTO.
                if (dto != null)
                    futurePriceDTO = FuturePriceServiceHome.create().findByPrimaryKey(dto.getPrimaryKey());

                if (log.isDebugEnabled())
                    log.debug(displayer);

                switch (displayer.getState())
                {
                    // A new row gets the header's normalised dates, the selected price band and
                    // today's start as its creation date, and is always saved.
                    case FuturePricesDisplayer.STATE_NEW:
                        if (log.isDebugEnabled())
                            log.debug("Barcode " + displayer.getBarcode() +
                                                " - creating new FuturePriceDTO");

                        // This is a new row so create a new DTO...
                        futurePriceDTO = FuturePriceDTOHome.create();
                        futurePriceDTO.setFromDate(dateFrom0000);
                        futurePriceDTO.setToDate(dateTo2359);
                        futurePriceDTO.setSellingCodeId(displayer.getSellingCodeID());
                        futurePriceDTO.setProductId(displayer.getProductCodeID());
                        futurePriceDTO.setPriceBandId(new SimplePrimaryKey(view.getSelectedPriceBand()));
                        futurePriceDTO.setPrice(displayer.getRetailPrice());
                        futurePriceDTO.setCreated(Dates.setStartOfDay(new Date()));
                        futurePriceDTO.setProductUnitOfSaleId(displayer.getPuosID());

                        priceDTOs.add(futurePriceDTO);
                        break;

                    // An unchanged row is saved only when the header was modified, and then only
                    // its dates, price band and barcode description are refreshed; the stored
                    // price is kept.
                    case FuturePricesDisplayer.STATE_UNCHANGED:
                        if (view.isHeaderModified())
                        {
                            if (log.isDebugEnabled())
                                log.debug("Barcode " + displayer.getBarcode() +
                                                    " - row is unchanged but the header prices need updating");

                            // Update the detail record...
                            futurePriceDTO.setModified();
                            futurePriceDTO.setFromDate(dateFrom0000);
                            futurePriceDTO.setPriceBandId(new SimplePrimaryKey(view.getSelectedPriceBand()));
                            futurePriceDTO.setToDate(dateTo2359);

                            futurePriceDTO.setBarcodeDescription(displayer.getBarcodeDescription());

                            priceDTOs.add(futurePriceDTO);
                        }
                        else
                        {
                            if (log.isDebugEnabled())
                                log.debug("Barcode " + displayer.getBarcode() +
                                                    " - row is unchanged");
                        }
                        break;

                    // A modified row always takes the displayed retail price together with the
                    // header dates and the selected price band.
                    case FuturePricesDisplayer.STATE_MODIFIED:
                        if (log.isDebugEnabled())
                            log.debug("Barcode " + displayer.getBarcode() +
                                                " - updating existing FuturePriceDTO");

                        // This is an existing row so update the DTO, and add it to the collection...
                        futurePriceDTO.setModified();

                        futurePriceDTO.setBarcodeDescription(displayer.getBarcodeDescription());

                        futurePriceDTO.setFromDate(dateFrom0000);
                        futurePriceDTO.setToDate(dateTo2359);

                        futurePriceDTO.setPrice(displayer.getRetailPrice());
                        futurePriceDTO.setPriceBandId(new SimplePrimaryKey(view.getSelectedPriceBand()));

                        priceDTOs.add(futurePriceDTO);
                        break;

                    // A deleted row is marked on its DTO and still added, so the service receives
                    // it in the same collection as the rows being written.
                    case FuturePricesDisplayer.STATE_DELETED:
                        if (log.isDebugEnabled())
                            log.debug("Barcode " + displayer.getBarcode() +
                                                " - flagging DTO as deleted");

                        // Flag the DTO as deleted and add it to the collection...
                        futurePriceDTO.setDeleted();
                        priceDTOs.add(futurePriceDTO);
                        break;

                    // A row with any other state is logged and not saved, but its SKU is still
                    // sent to the weigh scales below.
                    default:
                        log.error("Need to deal with barcode " + displayer.getBarcode() +
                                             " with state = " + displayer.getState());
                        break;
                }

                // Every row's SKU is collected whatever its state, including unchanged and deleted
                // rows.
                weighscaleItems.addWeighScaleProductSku(displayer.getProductSku());
            }
        }

        // Save the data...
        priceControlService.saveFuturePrices(priceControlDTO, priceDTOs, logonDetails, storeOrgUnitID);
        
        // The weigh scales are contacted only after saveFuturePrices returns; an exception from
        // the save skips them.
        log.debug("Data persisted OK!");

        // Send the weigh scale products so the scales stay in sync with the saved prices
        log.info("##Sending New Product Info to Weigh Scales");
        // The success flag is only logged; a false result does not change the forward that process
        // returns.
        boolean success = WeighScalesUtil.sendAllWeighScaleProducts(weighscaleItems);
        log.info("##New Product Info Sent to Weigh Scales - " + success);
    }
}
