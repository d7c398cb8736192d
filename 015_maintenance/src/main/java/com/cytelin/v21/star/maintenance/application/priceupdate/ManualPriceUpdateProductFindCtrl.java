package com.cytelin.v21.star.maintenance.application.priceupdate;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.PriceUpdateHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.price.IPriceService;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.price.PriceUpdateServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
import com.cytelin.v21.star.persistence.price.CostPriceDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.price.PriceUpdateDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;
import org.apache.struts.validator.Resources;

/**
 * Controller for the manual price update product search. It validates the product group and date
 * criteria, then loads the matching price updates and works out their display prices and margins.
 */
public class ManualPriceUpdateProductFindCtrl extends BaseFindCtrl
{
  /**
   * <p/>
   * Execute method to handle the ManualPriceUpdate configuration tasks.
   */
  public ActionForward process(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response)
          throws Throwable
  {
    // Handle the user actions
    // Get the form
    ManualPriceUpdateProductFindView productFindView = (ManualPriceUpdateProductFindView) form;

    IUserContainer user = getUserContainer(request);
    PrimaryKey companyID = user.getCompanyOrgUnit().getPrimaryKey();

    // Handle the Save button pressed
    if (productFindView.isSavePressed())
    {
      // User wants to save the selected prices
      PriceUpdateHelper.processSelectedPrices(request, productFindView.getList());
      //reset all checkbox
      productFindView.setAllCheckbox(false);
    }
    else if (!productFindView.isSearchPricesButtonPressed())
    {
      //Select all prices if user selects or deselects all checkbox
      boolean selectedState = productFindView.isAllCheckbox();
      Iterator it = productFindView.getList().iterator();
      PriceUpdateDTO priceUpdate;
      while (it.hasNext())
      {
        priceUpdate = (PriceUpdateDTO) it.next();
        priceUpdate.setSelected(selectedState);
      }
    }

    //The search criteria (product group and date from/to) need to be validated...

    // Now for validation.... Validate product group from
    ActionErrors e = new ActionErrors();
    // The name is cleared first so a description from an earlier search never stays beside a
    // changed or blanked code.
    productFindView.setProductGroupFromName("");
    if (GenericValidator.isBlankOrNull(productFindView.getProductGroupFrom()) == false)
    {
      DeprecatedProductGroupDTO productGroupDTO =
              PriceUpdateHelper.findProductGroup(companyID, productFindView.getProductGroupFrom());
      if (productGroupDTO == null)
      {
        // An unknown group code gets an error and clears the list, so no rows from the last search
        // are shown.
        error(e, "productGroupFrom", "errors.invalid",
                Resources.getMessage(request, "priceUpdate.auto.product.find.productGroup"));
        // set the product group name to empty string
        productFindView.setProductGroupFromName("");
        // set the list to null causing an empty result set to be display.
        productFindView.setList(null);
      }
      else
        productFindView.setProductGroupFromName(productGroupDTO.getDescription());

    }

    DateOnly fromDate = null, toDate = null;
    boolean datesValid = true;

    // Both dates are parsed even if the first one fails, so both fields can be flagged in a single
    // pass.
    try {
      fromDate = Dates.parseDateOnly(request, productFindView.getDateFrom());
    } catch (ParseException pe) {
        error(e, "dateFrom", "errors.invalidDateOnly");
        datesValid = false;
    }

    try {
      toDate = Dates.parseDateOnly(request, productFindView.getDateTo());
    } catch (ParseException pe) {
        error(e, "dateTo", "errors.invalidDateOnly");
        datesValid = false;
    }

    // The range is only checked when both dates parsed. Equal dates pass, because only
    // from-after-to is rejected.
    if ((fromDate != null) && (toDate != null) && datesValid)
    {
      if (fromDate.after(toDate)) {
        MessageResources messageResources = getResources(request);
        String fromLabel = messageResources.getMessage("priceUpdate.auto.product.find.dateFrom");
        String toLabel = messageResources.getMessage("priceUpdate.auto.product.find.dateTo");
        error(e, "dateTo", "errors.invalidDateRange", toLabel, fromLabel);
      }
    }
    // At least one bound is required; either date alone is accepted. This also fires when both
    // dates fail to parse, because a failed parse leaves the date null.
    if ((fromDate == null) && (toDate == null)) {
      error(e, "dateFrom", "errors.dateRequired");
    }

    // If any validation errors occurred, exit now
    if (e.isEmpty() == false) {
      saveErrors(request, e);
      return mapping.getInputForward();
    }

    // A fresh fetch replaces the whole list, which drops any ticks from before.
    Collection priceUpdates = getPriceUpdates(productFindView, request) ;
    productFindView.setList(priceUpdates);

    return findForward(mapping, "Success");
  }

  //===================================================================================================================
  // Helper methods
  //===================================================================================================================
  /**
   * This is a helper method providing the implementation for executing the database query.
   *
   * @param view form object containing the search criteria
   * @param request HttpServlet request
   * @return A collection of records
   * @throws BOException  thrown if remote error
   * @throws java.rmi.RemoteException    thrown if remote error
   */
  public Collection getPriceUpdates(BaseFindView view, HttpServletRequest request) throws BOException, RemoteException, PersistenceConfigException

  {
    // The price band comes from the user's org unit, while the store and company come from the
    // request's store.
    ManualPriceUpdateProductFindView productFindView = (ManualPriceUpdateProductFindView) view;
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    IUserContainer userContainer = getUserContainer(request);
    PrimaryKey priceBandId = userContainer.getOrgUnit().getPriceBand();

    Date dateFrom = null;
    Date dateTo = null;

      // A blank bound is widened to 01/01/0001 or 31/12/9999, so one-sided searches still have a
      // full range. A parse failure is only logged and leaves that bound null.
      try {
          dateFrom = Dates.parseDateOnly(request,
                  GenericValidator.isBlankOrNull(productFindView.getDateFrom()) ? "01/01/0001" : productFindView.getDateFrom());
          dateTo = Dates.parseDateOnly(request,
                  GenericValidator.isBlankOrNull(productFindView.getDateTo()) ? "31/12/9999" : productFindView.getDateTo());
      } catch (ParseException pe) {
          log.error(pe);
      }

    IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);
    Collection priceUpdates = new ArrayList();

    Collection productGroups = null;
    String productGroupFrom = null;
    String pgCode = null;

    // With no group there is one fetch for all products. Otherwise there is one fetch per
    // descendant group code, and the results are added in the order the groups are returned.
    if (GenericValidator.isBlankOrNull(productFindView.getProductGroupFrom()))
    {
      recordBlock =
              PriceUpdateServiceHome.create().fetchProductsForPriceUpdateNoProductGroup(storeOu, dateFrom, dateTo, 99001, 2, priceBandId);
      priceUpdates.addAll(recordBlock.getRecords());
    }
    else
    {
      productGroupFrom = productFindView.getProductGroupFrom();
      //All instances in priceUpdates should have the same product_group_type
      productGroups = ProductGroupStructureLinkServiceHome.create().fetchDescendentProductGroups(storeOu.getCompany().getPrimaryKey(), productGroupFrom);
      Iterator pgIt = productGroups.iterator();
      while (pgIt.hasNext())
      {
        pgCode = (String) pgIt.next();
        recordBlock = PriceUpdateServiceHome.create().fetchProductsForPriceUpdate(storeOu, dateFrom, dateTo, 99001, 2, pgCode, priceBandId);
        priceUpdates.addAll(recordBlock.getRecords());
      }
    }

    // Lets fetch the information we would like to display along with the actual price update such as current retail price, cost price etc...
    // first we need to check that there any price updates available
    if (priceUpdates.size() > 0)
    {
      Iterator priceUpdateIterator = priceUpdates.iterator();
      PriceUpdateDTO priceUpdateDTO = null;
      IPriceService priceService = PriceServiceHome.create();
      while (priceUpdateIterator.hasNext())
      {
        priceUpdateDTO = (PriceUpdateDTO) priceUpdateIterator.next();
        log.debug("In priceUpdateIterator...");
        CostPriceDTO currentCostPriceDTO =
            priceService.getCostPrice(priceUpdateDTO.getProductId(), storeOu.getPrimaryKey(), storeOu.getCompany().getPrimaryKey(), priceUpdateDTO.getFromDateTime());
        if (currentCostPriceDTO != null)
        {
          BigDecimal currentCostPrice = currentCostPriceDTO.getPrice();

          if (log.isDebugEnabled())
          {
            log.debug("Cost price for the effective date = " + currentCostPrice);
            log.debug("Retail price for the effective date = " + priceUpdateDTO.getPrice());
            log.debug("Tax included? = " + currentCostPriceDTO.getTaxIncluded());
            log.debug("VAT Rate = " + currentCostPriceDTO.getVatRate());
          }

          // The new buy price is the cost price in force on the row's from date.
          priceUpdateDTO.setNewBuyPrice(currentCostPrice);

          // The margin is worked out for a quantity of 1 with the row's case size. A null result
          // becomes "", and parsing "" throws NumberFormatException, so the margin is left unset.
          BigDecimal mgn = priceService.calculateMargin(currentCostPriceDTO.getTaxIncluded(),
                                              currentCostPriceDTO.getVatRate(),
                                              priceUpdateDTO.getPrice(),
                                              currentCostPrice,
                                              priceUpdateDTO.getCaseSize(),
                                              new BigDecimal(1));

          String newMargin = mgn == null ? ""  : mgn.toString();

          if (newMargin != null)
          {
            try
            {
              priceUpdateDTO.setNewMargin(new BigDecimal(newMargin));
            }
            catch (NumberFormatException nfe)
            {
              // no margin available, leave it unset
            }
          }
        }

        // Get the existing retail price.
        PriceDTO oldRetailPrice = priceService.getPreviousProductRetailPrice(priceUpdateDTO.getProductId(), storeOu.getPrimaryKey(), storeOu.getCompany().getPrimaryKey(), priceUpdateDTO.getFromDateTime());
        // With no earlier retail price, the existing price and existing margin stay unset.
        if (oldRetailPrice != null)
        {
          priceUpdateDTO.setExistingPrice(oldRetailPrice.getPrice());
          CostPriceDTO oldCostPriceDTO = priceService.getCostPrice(priceUpdateDTO.getProductId(), storeOu.getPrimaryKey(), storeOu.getCompany().getPrimaryKey(), new Timestamp(priceUpdateDTO.getFromDateTime().getTime() - 1));
          if (oldCostPriceDTO != null)
          {
            BigDecimal oldCostPrice = oldCostPriceDTO.getPrice();
            BigDecimal mgn = priceService.calculateMargin(oldCostPriceDTO.getTaxIncluded(),
                                                          oldCostPriceDTO.getVatRate(),
                                                          oldRetailPrice.getPrice(),
                                                          oldCostPrice,
                                                          priceUpdateDTO.getCaseSize(),
                                                          new BigDecimal(1));
            String oldMargin = mgn == null ? "" : mgn.toString();

            if (oldMargin != null)
            {
              try
              {
                priceUpdateDTO.setExistingMargin(new BigDecimal(oldMargin));
              }
              catch (NumberFormatException nfe)
              {
                // no margin available, leave it unset
              }
            }
          }
        }
      }
    }
    // Never null; the list is empty when nothing matched.
    return priceUpdates;

  }
  /**
   * Returns an empty block; the price updates are fetched by getPriceUpdates.
   *
   * @param view form object containing the search criteria
   * @param request HttpServlet request
   * @param startRecord int
   * @param blockSize  int
   * @return An empty record block
   * @throws BOException  thrown if remote error
   * @throws java.rmi.RemoteException    thrown if remote error
   */
  public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
          throws BOException, RemoteException
  {
    // Always empty, because the rows are built by getPriceUpdates and not paged through here.
    return RecordBlock.EMPTY_BLOCK;
  }
}
