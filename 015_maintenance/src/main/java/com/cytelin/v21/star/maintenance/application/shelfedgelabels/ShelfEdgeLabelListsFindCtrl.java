/*
 * Shows a shelf edge label print batch as a searchable, paged list of selling codes with their
 * prices. getRecordBlock builds a table of print list rows, one per selling code, from the batch
 * data held in the session and fills in each row's description, pack size, status and price. It
 * caches that table in the session and filters it by the search text and match mode. process first
 * handles the save button, other buttons and tab bar navigation, then turns one page of records
 * into displayers, or shows a no-match error when a search term found nothing.
 */
package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.ShelfEdgeLabelsHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.price.IPriceService;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.persistence.price.MarkdownPriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class ShelfEdgeLabelListsFindCtrl extends BaseFindCtrl {

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		// The product displayers held in the session are dropped on every request, whatever path
		// is taken below.
		SessionObject.remove("productDisplayers",request);

		ShelfEdgeLabelListsFindView view = (ShelfEdgeLabelListsFindView) form;
		view.setErrorMessage("");
		// Save is checked before any other button or paging, so a save request never loads or
		// filters records.
		if(view.isSavePressed()){
			return findForward(mapping,"Save");
		}
				//Check for buttons pressed, defined in the view for this use case
				String buttonForward = getButtonForward(view, request);
				// A non-null value names the forward for the button pressed; if preForward refuses
				// it, the input page is shown again.
				if (buttonForward != null)
				{
					//Call preForward method - if returns false then don't forward
					if (preForward(mapping, form, request, response, buttonForward)) {
						return findForward(mapping, buttonForward);
					} else {
						return mapping.getInputForward();
					}
				} else if (expectForwardFromTabBar() && request.getParameter("forward") != null) {
					//Check for if page has been navigated to from product tab bar
					return forwardFromTabBar(mapping, request);
				} else {
					// Get the current page number
					int startRecord = getStartRecord(view, request);
					//Retrieve cached record block using current start record as key
					RecordBlock records = getCachedRecords(view, request, startRecord);
					// The start may be moved by the record block, so the block's own start is used
					// from here on.
					startRecord = records.getStart();

					String search = (String)SessionObject.retrieve("search",request);
					search = search == null ? "" : search;

					// If no matching records found then do nothing but re-forward to screen with search error message
					if (records.getRecords().size() == 0 && !search.equals("")) {
						ActionErrors errors = new ActionErrors();
						ActionError error = new ActionError("errors.noMatch");
						errors.add("search", error);
						saveErrors(request, errors);

						setHistory(request);
						setView(view, request);
						// An empty list and a total of "0" make sure no rows from an earlier
						// search are rendered with the error.
						view.setList(new Vector<ShelfEdgeLabelsLineDisplayer>());
						view.setTotalRecords("0");
						return mapping.getInputForward();
					}else{
						// For each DTO on the record block create a displayer
						Iterator dtos = records.getRecords().iterator();
						Collection displayers = new ArrayList();
	    			
						while (dtos.hasNext())
						{
              SelPrintListDTO selPrintListDTO = (SelPrintListDTO) dtos.next();
              // Each row on the page costs one product lookup by the row's product key.
              DeprecatedProductDTO productDTO = (DeprecatedProductDTO) ProductServiceHome.create().findByPrimaryKey(selPrintListDTO.getProductKey());
              ShelfEdgeLabelsLineDisplayer displayer = ShelfEdgeLabelsHelper.createDisplayer(selPrintListDTO, productDTO, request);
              displayers.add(displayer);
            }

            view.setList(displayers);
						
						return getForward(mapping);
					}
				}
	}

  /**
   * Builds the session table once, on the first call that finds no "dtoHashtable" in the session,
   * and on every call returns the rows whose selling code matches the search text under the chosen
   * mode.
   */
  public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
    IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
    SelPrintBatchData selPrintBatchData = ((SelPrintBatchData) SessionObject.retrieve("SEL_PRINT_BATCH_DATA", request));

    String search;
    String selectionString;
    // A null search means the form sent none, so the last search is taken from the session;
    // otherwise the new search and selection are saved for later pages.
    if(view.getSearch() == null) {
      view.setSearch((String) SessionObject.retrieve("search", request));
    } else {
      SessionObject.store("search", view.getSearch(), request);
      SessionObject.store("selection", view.getSelection(), request);
    }

    search = view.getSearch();
    search = search == null ? "" : search;
    selectionString = view.getSelection();

    // With no selection, mode 1 (starts with) is used. A value that is not an integer makes
    // parseInt throw.
    if (GenericValidator.isBlankOrNull(selectionString) ){
      selectionString = "1";
    }

    int selection = Integer.parseInt(selectionString);
    java.util.Hashtable dtoHashtable = (Hashtable) SessionObject.retrieve("dtoHashtable", request);
    // The table is built only when none is cached and the batch and its lists are both present;
    // otherwise an uncached table stays null and an empty block is returned.
    if (dtoHashtable == null && selPrintBatchData.getSelPrintBatch() != null && selPrintBatchData.getSelPrintLists() != null) {
      Iterator splIterator = null;
      SelPrintListDTO selPrintListDTO = null;
      DeprecatedSellingCodeDTO sellingCodeDTO = null;
      IProduct product = null;
      ISellingCode sellingCode = null;
      DecimalFormat money = null;
      Date nowDate = null;
      Date priceDate = null;
      IPriceService priceService = null;

      dtoHashtable = new Hashtable();

      splIterator = selPrintBatchData.getSelPrintLists().iterator();
      priceService = PriceServiceHome.create();

      while (splIterator.hasNext()) {
        selPrintListDTO = (SelPrintListDTO) splIterator.next();
        sellingCodeDTO = (DeprecatedSellingCodeDTO) SellingCodeServiceHome.create().findByPrimaryKey(selPrintListDTO.getSellingCodeKey());

        // Rows whose selling code is not found are left out of the table.
        if (sellingCodeDTO != null) {
          product = (IProduct) ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey(), store);
          sellingCode = (ISellingCode) SellingCodeServiceHome.create().findBySellingCode(store, sellingCodeDTO.getCode());
          // A non-empty selling code description is preferred; otherwise the product name becomes
          // the description.
          if (sellingCodeDTO.getDescription() != null && !sellingCodeDTO.getDescription().equals(""))
            selPrintListDTO.setProdDesc(sellingCodeDTO.getDescription());
          else
            selPrintListDTO.setProdDesc(product.getName());

          // Only the first row for a selling code gets priced and stored; later rows with the same
          // key are skipped.
          if (!dtoHashtable.containsKey(sellingCodeDTO.getPrimaryKey())) {
            String packSize = "";
            // US symbols make the formatted text use a dot as the decimal separator, so it parses
            // back into a BigDecimal on any server locale.
            money = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            nowDate = new java.util.Date();
            priceDate = new java.util.Date();

            log.info("SEL Effective Date: " + selPrintBatchData.getSelPrintBatch().getEffective());

            // Prices are taken at the later of now and the batch's effective date: an effective
            // date of yesterday uses now, and one next week uses that date.
            if (selPrintBatchData.getSelPrintBatch().getEffective().compareTo(nowDate) < 0) {
              priceDate = nowDate;
            } else {
              priceDate = selPrintBatchData.getSelPrintBatch().getEffective();
            }

            log.debug("priceDate: " + priceDate);

            BigDecimal retailPrice = new BigDecimal(0);

            try {
              // Prices are tried in this order: lowest markdown for the selling code, lowest
              // markdown for the product, retail price for the product and selling code, then
              // retail price for the product alone. If none is found the price stays 0, and a
              // markdown or retail entry with a null price also counts as 0.
              MarkdownPriceDTO markdownPrice = priceService.getLowestMarkdownPrice(sellingCodeDTO.getPrimaryKey(), priceDate);
              if (markdownPrice != null) {
                retailPrice = (markdownPrice.getMarkdownPrice() == null ? new BigDecimal(0) : markdownPrice.getMarkdownPrice());
              } else {
                markdownPrice = priceService.getLowestMarkdownPriceByProductID(product.getPrimaryKey(), priceDate);
                if (markdownPrice != null){
                  retailPrice = (markdownPrice.getMarkdownPrice() == null ? new BigDecimal(0) : markdownPrice.getMarkdownPrice());
                } else {
                  log.debug("Selling code is not on markdown - using normal retail price");

                  IPriceBE price = null;

                  price = PriceServiceHome.create().getRetailPrice(product, sellingCode, priceDate);

                  if (price == null){
                    price = PriceServiceHome.create().getRetailPrice(product, priceDate);
                  }

                  if (price != null){
                    retailPrice = (price.getPrice() == null ? new BigDecimal(0) : price.getPrice());
                    log.debug("Retail Price=" + retailPrice);
                  }
                }
              }
            } catch (BOException qbe) {
              if (log.isDebugEnabled()) {
                log.debug("Error fetching retail price for selling code " + sellingCodeDTO.getCode());
              }
              // The error is rethrown after logging, which stops building the whole table.
              throw qbe;
            }

            MessageResources messageResources = getResources(request);
            packSize = SellingCodeServiceHome.create().getPackSize(sellingCodeDTO);

            selPrintListDTO.setSellingCode(sellingCodeDTO.getCode());
            selPrintListDTO.setProductSku(product.getCode());
            // A pack size the service cannot give is shown as the "application.unknown" message
            // text.
            selPrintListDTO.setPackSize(packSize == null ? messageResources.getMessage("application.unknown") : packSize);
            // Formatting fixes two decimal places, so a price of 12.5 is stored as 12.50.
            selPrintListDTO.setRetailPrice(new BigDecimal(money.format(retailPrice)));
            selPrintListDTO.setProdStatus(product.getStatus());
            selPrintListDTO.setLCount(selPrintListDTO.getLCount());
            // The old count is the id from the row's own primary key, which must be a
            // SimplePrimaryKey for this cast to succeed.
            selPrintListDTO.setOldLCount( ((SimplePrimaryKey) selPrintListDTO.getPrimaryKey()).getId() );

            // The key is the selling code's primary key, the same kind of key
            // ShelfEdgeLabelListsPopDeletedCtrl builds from its sellingCodeID parameter to find
            // rows in this table.
            dtoHashtable.put(sellingCodeDTO.getPrimaryKey(), selPrintListDTO);
          }
        }
      }
      // The table is stored only once it is filled, so if a lookup throws partway nothing is
      // stored and the table is built again on the next call.
      SessionObject.store("dtoHashtable", dtoHashtable, request);
    }

    SelPrintListDTO enumSelPrintListDTO;
    String code;
    Enumeration en;
    Collection filteredRecords = new Vector();

    // Hashtable enumeration order is not defined, so filtered rows do not keep the order of the
    // batch's print lists.
    if ( dtoHashtable != null){
      // Get Enumeration
      en = dtoHashtable.elements();

      // Get Objects
      while ( en.hasMoreElements() ) {
        enumSelPrintListDTO = (SelPrintListDTO) en.nextElement();
        code = enumSelPrintListDTO.getSellingCode();

        // A selection outside 0 to 3 matches no case, so the result is empty.
        switch (selection) {
          // Searching Selecting Code for Equality with Search String
          case 0:
            if ( StringUtils.equals(code, search)){
              filteredRecords.add(enumSelPrintListDTO);
            }
            break;

          // Searching Selecting Code for its beginning
          case 1:
            if ( StringUtils.startsWith(code,search)) {
              filteredRecords.add(enumSelPrintListDTO);
            }
            break;

          // Searching Selecting Code for its ending
          case 2:
            if ( StringUtils.endsWith(code,search)) {
              filteredRecords.add(enumSelPrintListDTO);
            }
            break;

          // Searching Selecting Code for it containing the search term
          case 3:
            if ( StringUtils.contains(code,search)) {
              filteredRecords.add(enumSelPrintListDTO);
            }
            break;
        }
      }

      // The full filtered collection goes into the block, and its size is the total record count
      // used for paging.
      RecordBlock recordBlock = new RecordBlock(filteredRecords,startRecord,blockSize,0,filteredRecords.size());
      return recordBlock;
    } else {
      return RecordBlock.EMPTY_BLOCK;
    }
  }
	
}
