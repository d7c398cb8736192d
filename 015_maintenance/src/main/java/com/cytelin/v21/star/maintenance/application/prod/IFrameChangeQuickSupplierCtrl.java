/*
 * Handles an iframe request that switches a product's supplier by code. It looks up the supplier
 * and its link to the store or company organisation unit, marks the matching entry in the session
 * ProductModel's supplier list as main supplier, and returns the results as targetFieldValueN
 * request attributes for the page fields named by the posted targetFieldIDN parameters. The
 * ProductModel is read from SessionObject under "PRODUCT_MODEL" and is stored back only when a
 * linked supplier was found, while the ProductView form is updated alongside so it mirrors the
 * attributes. A final step recomputes unit cost price and the full retail and RRP margins from the
 * posted price, pack quantity and vat code.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.taxlegvariance.TaxLegVarianceServiceHome;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.taxlegvariance.TaxLegVarianceDTO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class IFrameChangeQuickSupplierCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping actionmapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Throwable {

		// The mapping parameter picks the SessionObject scope, defaulting to "TEMP"; the same
		// scope is used for this retrieve and for the store further down, so the model round-trips
		// in one place.
		String attributeScope = actionmapping.getParameter() == null ? "TEMP"
				: actionmapping.getParameter();

		ProductView pv = (ProductView) actionForm;
		ProductModel pm = (ProductModel) SessionObject.retrieve(
				"PRODUCT_MODEL", attributeScope, request);

		// Store and company organisation keys are fetched once; the supplier link lookup below
		// tries the store first and falls back to the company.
		HashMap orguKeys = StrutsActionHelper
				.getStoreAndCompanyOrguKeys(request);
		PrimaryKey storeOu = (PrimaryKey) orguKeys.get("storeOu");
		PrimaryKey companyOu = (PrimaryKey) orguKeys.get("companyOu");

		// Each posted targetFieldIDn is copied to a request attribute of the same name so the page
		// knows which input receives the matching targetFieldValuen; an absent parameter leaves no
		// attribute.
		if (request.getParameter("targetFieldID") != null) {
			request.setAttribute("targetFieldID", request
					.getParameter("targetFieldID"));
		}
		
		if (request.getParameter("targetFieldID1") != null) {
			request.setAttribute("targetFieldID1", request
					.getParameter("targetFieldID1"));
		}
		
		if (request.getParameter("targetFieldID2") != null) {
			request.setAttribute("targetFieldID2", request
					.getParameter("targetFieldID2"));
		}
		
		if (request.getParameter("targetFieldID3") != null) {
			request.setAttribute("targetFieldID3", request
					.getParameter("targetFieldID3"));
		}
		
		if (request.getParameter("targetFieldID4") != null) {
			request.setAttribute("targetFieldID4", request
					.getParameter("targetFieldID4"));
		}
		
		if (request.getParameter("targetFieldID5") != null) {
			request.setAttribute("targetFieldID5", request
					.getParameter("targetFieldID5"));
		}

		if (request.getParameter("targetFieldID6") != null) {
			request.setAttribute("targetFieldID6", request
					.getParameter("targetFieldID6"));
		}
		
		if (request.getParameter("targetFieldID7") != null) {
			request.setAttribute("targetFieldID7", request
					.getParameter("targetFieldID7"));
		}
		
		if (request.getParameter("targetFieldID8") != null) {
			request.setAttribute("targetFieldID8", request
					.getParameter("targetFieldID8"));
		}
		
		if (request.getParameter("targetFieldID9") != null) {
			request.setAttribute("targetFieldID9", request
					.getParameter("targetFieldID9"));
		}
		
		// Posted supplierPrice and packQuantity are reused for the unit cost and margin step,
		// fullRetailPrice only for the full margin, and vat only to look up the tax rate.
		String newsupplierCode = request.getParameter("code");
		String newsupplierPrice = request.getParameter("supplierPrice");
		String fullRetailPrice = request.getParameter("fullRetailPrice");
		String packQuantity = request.getParameter("packQuantity");
		String vatRate = request.getParameter("vat");

		request.getParameter("supplierCode");

		// selectedID carries a supplier code followed by a price, which getPrice separates.
		String selectedID = request.getParameter("selectedID");
		// newsupplier is never reassigned, so every targetFieldIDnIsEnabled attribute written
		// below is "true".
		String newsupplier = "true";

		// The price comes from selectedID first and falls back to the posted supplierPrice; a
		// non-numeric supplierPrice makes the BigDecimal constructor throw NumberFormatException
		// out of process. getPrice sees the code before it is trimmed and upper-cased.
		BigDecimal price = this.getPrice(selectedID, newsupplierCode);
		if ((price == null) && (newsupplierPrice != null)
				&& (!newsupplierPrice.equals(""))) {
			price = new BigDecimal(newsupplierPrice);
		}

		// The supplier lookup and the list comparison below both use the trimmed, upper-cased
		// code, so " abc " matches an entry coded "ABC".
		if (!newsupplierCode.equals("")) {
			newsupplierCode = newsupplierCode.trim().toUpperCase();
		}

		ISupplierService supplierService = SupplierServiceHome.create();

		SupplierDTO dto = supplierService
				.fetchBySupplierCodeNoOrgu(newsupplierCode);

		SuppOrguLinkDTO suppOrguLinkDTO = null;
		// For a known supplier, the link is sought for the store unit, then the company unit; the
		// central-supplier flag is set from whichever link was found, possibly none.
		if (dto != null) {
			suppOrguLinkDTO = SuppOrguLinkServiceHome.create()
					.findBySupplierAndOrgu(dto.getPrimaryKey(), storeOu);
			if (suppOrguLinkDTO == null) {
				suppOrguLinkDTO = SuppOrguLinkServiceHome.create()
						.findBySupplierAndOrgu(dto.getPrimaryKey(), companyOu);
			}
			pv.setCentralSupplier(SupplierServiceHome.create()
					.centralSupplier(suppOrguLinkDTO, companyOu));

		}

		// Only a known supplier with a link and a non-empty code updates the model; any other case
		// clears the form and the value attributes in the else branch.
		if ((dto != null) && (suppOrguLinkDTO != null)
				&& (!newsupplierCode.equals(""))) {
			request.setAttribute("targetFieldValue",
					dto.getSupplierName().toUpperCase());
			Collection suppliers = pm.getSuppliers();
			SupplierDisplayer selectedSupplierDisp = null;
			DecimalFormat df = new DecimalFormat("0.00");

			// Defaulting a null code to "" keeps the equals check in the margin step from failing.
			if (pv.getSupplierCode() == null) {
				pv.setSupplierCode("");
			}

			if (pv.getSupplierCode().equals("")) {
			}

			Iterator sfIt = suppliers.iterator();

			// Each entry's main flag is set on a match and cleared otherwise. Prices are compared
			// as "0.00" strings, so 12.5 and 12.50 both become "12.50" and match; with no price
			// the code alone decides. If several entries match, the last one is kept as
			// selectedSupplierDisp.
			while (sfIt.hasNext()) {
				SupplierDisplayer suppDisp = (SupplierDisplayer) sfIt.next();

				String supplierCode = "";
				if (suppDisp.getSupplierCode() != null) {
					supplierCode = suppDisp.getSupplierCode();
				}

				if ((price != null) && (suppDisp.getPrice() != null)
						&& df.format(price).equals(df.format(suppDisp.getPrice()))
						&& supplierCode.equals(newsupplierCode)) {
					suppDisp.setMainSupplier(true);
					selectedSupplierDisp = suppDisp;
				} else if ((price == null) && supplierCode.equals(newsupplierCode)) {
					suppDisp.setMainSupplier(true);
					selectedSupplierDisp = suppDisp;
				} else {
					suppDisp.setMainSupplier(false);
				}
			}

			// The helper clears the main flags across the list, then only the selected entry is
			// flagged again, marked prefer-buy and made the model's current supplier.
			if (selectedSupplierDisp != null) {
				SupplierHelper.removeMainSupplierFlag(suppliers);
				selectedSupplierDisp.getSolPuopLinkDTO().setPreferBuy(true);
				selectedSupplierDisp.setMainSupplier(true);
				pm.setCurrentSupplierDisplayer(selectedSupplierDisp);
				
				// Unit cost comes from the entry's price and purchase pack quantity; a null result
				// is shown as 0.
				BigDecimal unitCostPrice = SupplierHelper.calculateUnitCostPrice(
						selectedSupplierDisp.getPrice(),
						selectedSupplierDisp.getSolPuopLinkDTO()
								.getProdUnitOfPurchQty());
				if (unitCostPrice == null)
					unitCostPrice = new BigDecimal("0");
				
				// The price is rounded to two places half up, so 3.455 becomes "3.46"; a null
				// price shows as an empty field.
				request.setAttribute("targetFieldValue1", selectedSupplierDisp.getPrice() == null ? "" : selectedSupplierDisp
						.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
				request.setAttribute("targetFieldID1IsEnabled", newsupplier);
				request.setAttribute("targetFieldValue2", selectedSupplierDisp
						.getSupplierProductCode());
				request.setAttribute("targetFieldID2IsEnabled", newsupplier);
				// Field 3 is filled and enabled only when the link has a purchase quantity;
				// otherwise no attribute is set for it.
				if (selectedSupplierDisp.getSolPuopLinkDTO()
						.getProdUnitOfPurchQty() != null) {
					request.setAttribute("targetFieldValue3", selectedSupplierDisp
							.getSolPuopLinkDTO().getProdUnitOfPurchQty().toString());
					request.setAttribute("targetFieldID3IsEnabled", newsupplier);
				}
				request.setAttribute("targetFieldValue4", unitCostPrice.toString());
				request.setAttribute("targetFieldID4IsEnabled", newsupplier);
				request.setAttribute("targetFieldValue5",
						selectedSupplierDisp.getUnitOfMeasureDTO().getPrimaryKey()
								.toString());
				request.setAttribute("targetFieldID5IsEnabled", newsupplier);
				
				// This replaces any targetFieldID6 echoed from the request with the literal
				// "change".
				request.setAttribute("targetFieldID6", "change");
				
				// The form receives the same values as fields 1 to 5, with the same rounding for
				// the price.
				pv.setSupplierPrice(selectedSupplierDisp.getPrice() == null ? "" : selectedSupplierDisp.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
				pv.setSupplierProductCode(selectedSupplierDisp.getSupplierProductCode());
				if (selectedSupplierDisp
						.getSolPuopLinkDTO().getProdUnitOfPurchQty() != null) {
					pv.setPackQuantity(selectedSupplierDisp
							.getSolPuopLinkDTO().getProdUnitOfPurchQty().toString());
				}
				pv.setUnitCostPrice(unitCostPrice.toString());
				pv.setCaseSize(selectedSupplierDisp.getUnitOfMeasureDTO().getPrimaryKey()
								.toString());
								
			} else {
				// The supplier is known and linked but absent from this product's list, so the
				// model is flagged as getting a new supplier, it is treated as central, and fields
				// 1 to 5 are blanked but left enabled for entry.
				pm.setNewSupplier(true);
				pv.setCentralSupplier(true);
				request.setAttribute("targetFieldValue1", "");
				request.setAttribute("targetFieldID1IsEnabled", newsupplier);
				request.setAttribute("targetFieldValue2", "");
				request.setAttribute("targetFieldID2IsEnabled", newsupplier);
				request.setAttribute("targetFieldValue3", "");
				request.setAttribute("targetFieldID3IsEnabled", newsupplier);
				request.setAttribute("targetFieldValue4", "");
				request.setAttribute("targetFieldID4IsEnabled", newsupplier);
				request.setAttribute("targetFieldValue5", "");
				request.setAttribute("targetFieldID5IsEnabled", newsupplier);
			}

			// Storing the model in the same scope keeps the main-supplier and current-supplier
			// changes for later requests.
			SessionObject.store("PRODUCT_MODEL", attributeScope, pm, request);
		} else {
			// Unknown or unlinked supplier, or an empty code: the supplier fields and value
			// attributes 0 to 6 are cleared, and the now-empty supplier code makes the margin step
			// below do nothing.
			pv.setSupplierCode("");
			pv.setSupplierName("");
			pv.setSupplierPrice("");
			pv.setSupplierProductCode("");
			pv.setPackQuantity("");
			
			request.setAttribute("targetFieldValue", "");
			request.setAttribute("targetFieldValue1", "");			
			request.setAttribute("targetFieldValue2", "");
			request.setAttribute("targetFieldValue3", "");
			request.setAttribute("targetFieldValue4", "");
			request.setAttribute("targetFieldValue5", "");
			request.setAttribute("targetFieldValue6", "");
		}
		
		// Calculate margins
		if (newsupplierPrice == null) {
			newsupplierPrice = "";
		}
		if (packQuantity == null) {
			packQuantity = "";
		}
		// Margins are recomputed only for a non-empty form supplier code and only when both posted
		// price and pack quantity are given, otherwise fields 6 to 9 are blanked; nulls were
		// turned into "" just above so these checks can use equals.
		if (!pv.getSupplierCode().equals("")) {
			if (!newsupplierPrice.equals("") && !packQuantity.equals("")) {
				// Unit cost here uses the posted price and pack quantity, not the selected
				// entry's, and overwrites the value the form got earlier; a non-numeric input
				// throws NumberFormatException.
				BigDecimal unitCostPrice = SupplierHelper.calculateUnitCostPrice(new BigDecimal(newsupplierPrice), new BigDecimal(packQuantity));
				request.setAttribute("targetFieldValue6", String.valueOf(unitCostPrice));
				request.setAttribute("targetFieldID6IsEnabled", newsupplier);
				pv.setUnitCostPrice(String.valueOf(unitCostPrice));
				
				if (pm != null) {
					// The model's main supplier is refreshed from the form before the margin calls
					// read its cost price and case size.
					pm.updateMainSupplier(pv);
				}
				
				if (pv.getUnitCostPrice() == null) {
					pv.setUnitCostPrice("0");
				}
				
				// 1) Full Retail margin
				String margin = "";
				String rrpMargin = "";
				
				// Starts as "0" and is replaced by the rate looked up for the posted vat code when one is found.
				String taxRate = "0";
				TaxLegVarianceDTO currentTaxLegVarianceDTO = null;
				currentTaxLegVarianceDTO = TaxLegVarianceServiceHome.create().findByCode(vatRate);
				if (currentTaxLegVarianceDTO != null) {
					taxRate = currentTaxLegVarianceDTO.getTaxRate().trim();
				}
				
				// Resetting pack quantity to "1" makes both margin calls get 1 as their last
				// argument; the posted value served only for the unit cost above.
				packQuantity = "1";
				
				// The full retail margin needs a non-blank main supplier cost price in the model
				// and a non-empty posted fullRetailPrice; otherwise it stays "" and field 7 shows
				// empty.
				if (pm != null && pm.getMainSupplierCostPrice() != null && pm.getMainSupplierCostPrice().trim().length() > 0 && fullRetailPrice != null && fullRetailPrice.length() > 0) {
					BigDecimal mgn = PriceServiceHome.create().calculateMargin(pm.costPriceIncludesTax(),
																				new BigDecimal(taxRate),
																				new BigDecimal(fullRetailPrice),
																				new BigDecimal(pm.getMainSupplierCostPrice() == null ? "0" : pm.getMainSupplierCostPrice()),
																				new BigDecimal(pm.getMainSupplierCaseSizeNumber()),
																				new BigDecimal(packQuantity));
					margin = mgn == null ? "" : mgn.toString();
				}
				
				// 2) RRP margin: 
				if (pv.getUnitCostPrice() != null && pv.getUnitCostPrice().trim().length() > 0 && pv.getRrp() != null && pv.getRrp().length() > 0) {
					BigDecimal mgn = PriceServiceHome.create().calculateMargin(pm.costPriceIncludesTax(),
																				new BigDecimal(taxRate),
																				new BigDecimal(pv.getRrp().trim()),																				
																				new BigDecimal(pm.getMainSupplierCostPrice() == null ? "0" : pm.getMainSupplierCostPrice()),
																				new BigDecimal(pm.getMainSupplierCaseSizeNumber()),
																				new BigDecimal(packQuantity));
					rrpMargin = mgn == null ? "" : mgn.toString();
				}
				 
				// Both margins go to fields 7 and 8 and to the form, blank when their conditions
				// were not met.
				request.setAttribute("targetFieldValue7", margin);
				request.setAttribute("targetFieldID7IsEnabled", newsupplier);
				
				pv.setFullMargin(margin);		
				pv.setRrpMargin(rrpMargin);
				request.setAttribute("targetFieldValue8", rrpMargin);
				request.setAttribute("targetFieldID8IsEnabled", newsupplier);
				
			} else {
				request.setAttribute("targetFieldValue6", "");
				request.setAttribute("targetFieldID6IsEnabled", newsupplier);
				request.setAttribute("targetFieldValue7", "");
				request.setAttribute("targetFieldID7IsEnabled", newsupplier);
				request.setAttribute("targetFieldValue8", "");
				request.setAttribute("targetFieldID8IsEnabled", newsupplier);				
				request.setAttribute("targetFieldValue9", "");
				request.setAttribute("targetFieldID9IsEnabled", newsupplier);		
			}
		}

		// Every path ends with the "Success" forward, so the page renders with whatever attributes
		// were set.
		return findForward(actionmapping, "Success");
	}

	/**
	 * Returns the number after the first supplierCode.length() characters of selectedID, e.g.
	 * "ABC12.50" with code "ABC" gives 12.50; only the code's length is used, not its text. A null
	 * or empty selectedID, one shorter than the code, or a non-numeric remainder gives null.
	 */
	private BigDecimal getPrice(String selectedID, String supplierCode) {

		BigDecimal price = null;
		if ((selectedID != null) && (!selectedID.equals(""))) {

			if (selectedID.length() < supplierCode.length()) {
				return price;
			} else {
				String supplierPrice = selectedID.substring(supplierCode
						.length());
				try {
					price = new BigDecimal(supplierPrice);
				} catch (NumberFormatException nfe) {
					return null;
				}
			}

		}
		return price;
	}

}
