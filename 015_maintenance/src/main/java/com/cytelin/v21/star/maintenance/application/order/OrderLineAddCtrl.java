/*
 * Adds lines to the purchase order held in the session, for one Struts request. The typed entry is
 * read either as a product SKU or as a supplier product code, and products ticked on a search
 * screen are added as well. Each candidate goes through validateAndProcessProduct. It rejects
 * duplicate, obsolete, deleted, end-of-line or supplier-invalid products, and otherwise builds a
 * PurchaseOrderLineDisplayer and appends it to the session's "purchaseOrderDisplayers" collection.
 * Errors are collected in an ActionErrors and also copied into the form's error message. If any
 * are present, the input page is shown again instead of the Success forward.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SolPuopLinkServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class OrderLineAddCtrl extends BaseCtrl
{
	/**
	 * The order of steps matters. The Previous and Save forwards return before anything is added,
	 * so pressing those buttons never adds the entry. After that, the SKU path, the supplier-code
	 * path and the search selection all append to the same collection, so their line numbers carry
	 * on from one another.
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		ActionErrors errors = new ActionErrors();
		OrderView orderView = (OrderView)form;
		String productSku = "";
		String supplierProductCode = "";

		/**
		 * If we were selected from the product quick entry popup, let's retrieve the selection stored in the session
		 */
		Integer selection = (Integer)SessionObject.retrieve("QuickEntrySelection", "TEMP", request);

		// The quick-entry selection is removed from the session as soon as it is read, so a later
		// request does not apply it again.
		if (selection != null)
		{
			SessionObject.remove("QuickEntrySelection", "TEMP", request);
			orderView.setSelected(selection);
		}

		OrderHelper.clearInvalidPdtLines(request);
		
		// Search type "1" sends the entry to the SKU lookup and type "5" to the supplier product
		// code lookup. Any other type, or a null one, leaves both strings empty, so neither
		// single-add path runs. Both values are taken from the form before the trimmed "entry"
		// request parameter is copied into it further down.
		if (orderView.getSearchType() != null && orderView.getSearchType().equals("1"))
		{
			productSku = orderView.getEntry();
		}

		if (orderView.getSearchType() != null && orderView.getSearchType().equals("5"))
		{
			supplierProductCode = orderView.getEntry();
		}

		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
		OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO)ous.get("storeOu");
		OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO)ous.get("companyOu");

		// The purchase order is dereferenced below with no null check, so it must already be in
		// the session before this action runs.
		IPurchaseOrder purchaseOrder = (IPurchaseOrder)SessionObject.retrieve("order", request);
		Collection purchaseOrderDisplayers = (Collection)SessionObject.retrieve("purchaseOrderDisplayers", request);

		// Search-screen selections are read from ORDERING_SCOPE first. The TEMP scope is used only
		// when that value is null or empty.
		Collection productDisplayers = (Collection)SessionObject.retrieve("productDisplayers", "ORDERING_SCOPE", request);
		if (productDisplayers == null || productDisplayers.size() < 1)
		{
			productDisplayers = (Collection)SessionObject.retrieve("productDisplayers", "TEMP", request);
		}

		INewSupplier supplier = purchaseOrder.getSupplier();

		MessageResources messageResources = getResources(request);

		String strEntry = request.getParameter("entry");

		boolean DEBUG = false;

		if (productDisplayers != null)
		{
			if(DEBUG)
			{
				log.info("productDisplayers=" + productDisplayers.size());
				Iterator it = productDisplayers.iterator();
				while (it.hasNext())
				{
					ProductDisplayer productDisplayer = (ProductDisplayer)it.next();
				}
			}
		}
		else
		{
			if(DEBUG)
			{
				log.info("productDisplayers IS NULL");
			}
		}

		/**
		 * Forward the action to the previous page, if Prev Button was pressed
		 */
		if (orderView.isPrevPressed())
		{
			// This return comes before the error message is reset, so going back leaves the form's
			// current message unchanged.
			return findForward(mapping, "Previous");
		}

		log.debug(request.getAttribute("Page set on server to d-5037238-p") + " for Ordering screen");

		/**
		 * Reset error message each time the page is retrieved
		 */
		orderView.setErrorMessage("");

		// A non-blank "entry" parameter replaces the form entry with its trimmed value and is also
		// kept as the selected entry. A null or whitespace-only parameter leaves both as they are.
		if (strEntry != null && strEntry.trim().length() > 0)
		{
			orderView.setEntry(strEntry.trim());
			orderView.setSelectedEntry(orderView.getEntry());
		}

		/**
		 * Forward to the Save action, if Save Button was pressed
		 */
		if (orderView.isSavePressed())
		{
			return findForward(mapping, "Save");
		}

		orderView.setAllowCopy(false);

		if (!GenericValidator.isBlankOrNull(productSku))
		{
			addSingleProduct(	messageResources,
								orderView,
								purchaseOrderDisplayers,
								productSku,
								supplier.getSupplierDTO(),
								storeOu,
								companyOu,
								errors,
								null,
								null,
								request);
		}

		if (!GenericValidator.isBlankOrNull(supplierProductCode))
		{
			orderView.resetErrorMessage();

			addSingleSupplierProductCode(	messageResources,
											orderView,
											purchaseOrderDisplayers,
											supplierProductCode,
											supplier.getSupplierDTO(),
											storeOu,
											companyOu,
											errors,
											null,
											null,
											request);
		}

		// Before the selected products are added, the filter may reduce selections that share a
		// supplier product code to one product each. It also removes the "addAll" and
		// "addScreenSearchConst" session entries.
		if (productDisplayers != null && productDisplayers.size() > 0)
		{
			productDisplayers = filterProductsForSupplierProductCodeSearch(request, productDisplayers, supplier);

			addSearchProducts(	messageResources,
								productDisplayers,
								orderView,
								purchaseOrderDisplayers,
								supplier.getSupplierDTO(),
								storeOu,
								companyOu,
								errors,
								request);
		}

		// Storing an empty list under ORDERING_SCOPE stops the same selection from being added
		// again on the next request. The TEMP scope entry is not touched here.
		SessionObject.store(	"productDisplayers",
								"ORDERING_SCOPE",
								new ArrayList(),
								request); // Clear the product selection in the session

		// Lines added before an error stay in purchaseOrderDisplayers. Only the outcome changes:
		// the input page is shown, pending "orderDisplayers" are not merged, and the entry is not
		// cleared.
		if (!errors.isEmpty())
		{
			saveErrors(request, errors);
			request.setAttribute("d-5037238-p", OrderHelper.getReturnPage(orderView.getPageSize(), purchaseOrderDisplayers));
			return (mapping.getInputForward());
		}
		else
		{
			// Lines waiting in the session under "orderDisplayers" are appended to the form list,
			// numbered from its current size plus one. For example, with 3 lines already listed,
			// two pending lines become 4 and 5. The key is then removed so they are merged only
			// once.
			Collection<PurchaseOrderLineDisplayer> list = (Collection<PurchaseOrderLineDisplayer>)SessionObject.retrieve("orderDisplayers",	request);
			if (list != null)
			{
				for (PurchaseOrderLineDisplayer displayer : list)
                {
                    displayer.setLineNumber(orderView.getList().size() + 1);
                    orderView.addToList(displayer);
                    OrderHelper.updateHeaderFields(displayer, orderView);
                }

                orderView.setSelectedFromPopup(false);
				
				SessionObject.remove("orderDisplayers", request);
			}
		}

		orderView.setEntry("");
		orderView.setAllowCopy(false);

		// Saving is enabled once at least one line exists. It is never switched back to false
		// here.
		if (purchaseOrderDisplayers.size() > 0)
		{
			orderView.setAllowOrderSave(true);
		}

		request.setAttribute("d-5037238-p", OrderHelper.getReturnPage(orderView.getPageSize(), purchaseOrderDisplayers));
		if (orderView.isPrevPressed()) return findForward(mapping, "Previous");
		return findForward(mapping, "Success");
	}

	/**
	 * Gives true only when the session value is exactly the string "true". Null or any other value
	 * gives false.
	 */
	private boolean isAddAll(HttpServletRequest request)
	{
		String addAll = (String)SessionObject.retrieve("addAll", request);
		return "true".equals(addAll);
	}

	/**
	 * Returns the stored search constant as it is, possibly null. The filter compares it with "5",
	 * so null simply turns filtering off.
	 */
	private String getAddScreenSearchConstant(HttpServletRequest request)
	{
		String searchConst = (String)SessionObject.retrieve("addScreenSearchConst", request);
		return searchConst;
	}

	/**
	 * Looks up the product by SKU. A miss records errors.invalidProduct in both the ActionErrors
	 * and the form message. A hit is handed to validateAndProcessProduct with the quantity and
	 * unit container unchanged; both are null on the typed-entry path.
	 */
	private void addSingleProduct(	MessageResources messageResources,
									OrderView view,
									Collection displayers,
									String sku,
									SupplierDTO supplierDTO,
									OrganisationalUnitDTO storeOu,
									OrganisationalUnitDTO companyOu,
									ActionErrors errors,
									String quantity,
									UnitContainer selectedPuop,
									HttpServletRequest request)
					throws BOException, RemoteException
	{
		String invalidProduct = messageResources.getMessage("errors.invalidProduct");

		DeprecatedProductDTO productDTO = ProductServiceHome.create().findByProductSku(sku);
		if (productDTO == null)
		{
			error(errors, "invalidKey", "errors.invalidProduct");
			view.setErrorMessage(invalidProduct);
		}
		else
		{
			validateAndProcessProduct(	productDTO,
										messageResources,
										view,
										displayers,
										supplierDTO,
										storeOu,
										companyOu,
										errors,
										quantity,
										selectedPuop,
										request);
		}
	}

	/**
	 * Runs checks in a fixed order: duplicate, obsolete, deleted, end-of-line, then supplier
	 * validity. The first check that fails records its own error and the rest are skipped. For
	 * example, an obsolete product that the supplier also does not stock reports only the obsolete
	 * error. A line is built only when every check passes.
	 */
	private void validateAndProcessProduct(	DeprecatedProductDTO productDTO,
											MessageResources messageResources,
											OrderView view,
											Collection displayers,
											SupplierDTO supplierDTO,
											OrganisationalUnitDTO storeOu,
											OrganisationalUnitDTO companyOu,
											ActionErrors errors,
											String quantity,
											UnitContainer unitContainer,
											HttpServletRequest request)
										throws BOException, RemoteException
	{
		IOrganisationalUnitBE storeOuBE 		= StrutsActionHelper.getStore(request);

		String invalidSupplier 					= messageResources.getMessage("errors.invalidProductSupplier");
		String noSizesOrPrices 					= messageResources.getMessage("errors.noSizesOrPrices");
		String obsoleteProduct 					= messageResources.getMessage("errors.obsoleteProduct");
		String deletedProduct 					= messageResources.getMessage("errors.deletedProduct");
		String duplicateProduct 				= messageResources.getMessage("errors.duplicateProduct");
		final String noCostPriceMsgKey 			= "errors.noCostPrice";
		String noCostPrice 						= messageResources.getMessage("errors.noCostPrice");

		// A null or whitespace-only quantity defaults to "1".
		if(quantity == null || (quantity!=null && quantity.trim().length()==0))
		{
			quantity = "1";
		}
		else
		{
			quantity = StringUtils.stripLeadingZeros(quantity);
		}

		// Duplicates are found by product SKU among the lines already in displayers. Entering the
		// same SKU twice, even within one search selection, takes the else branch, which flags the
		// duplicate line and keeps the SKU as the selected entry.
		if (!(OrderHelper.duplicateProduct(displayers, productDTO.getProductSku()) == true))
		{
			view.setErrorMessage("");
			view.setDuplicateEntryLine(false);
			view.setSelectedEntry("");

			// Obsolete and deleted status are checked against the store and company units.
			// End-of-line status is checked against the store business entity instead.
			if(ProductServiceHome.create().isObsolete(productDTO, storeOu, companyOu))
			{
				error(errors, "invalidKey", "errors.obsoleteProduct");
				view.setErrorMessage(obsoleteProduct);
				view.setSelectedEntry(productDTO.getProductSku().trim());
			}
			else if(ProductServiceHome.create().isDeleted(productDTO, storeOu, companyOu))
			{
				error(errors, "invalidKey", "errors.deletedProduct");
				view.setErrorMessage(deletedProduct);
				view.setSelectedEntry(productDTO.getProductSku().trim());
			}
			else if(ProductServiceHome.create().isEndOfLine(productDTO, storeOuBE))
			{
				error(errors, "invalidKey", "errors.endOfLineProduct");
				view.setErrorMessage(messageResources.getMessage("errors.endOfLineProduct"));
				view.setSelectedEntry(productDTO.getProductSku().trim());
			}
			else if(ProductServiceHome.create().isSupplierValid(supplierDTO, storeOu.getPrimaryKey(), companyOu.getPrimaryKey(), productDTO))
			{
				view.setErrorMessage("");

				// The main-supplier flag is stored on the view before fetchPuopsAndPrices and
				// createPurchaseOrderLineDisplayer read it back through isMainSupplierForProduct,
				// so this step has to come first.
				if (ProductServiceHome.create().isMainSupplier(supplierDTO, storeOu.getPrimaryKey(), companyOu.getPrimaryKey(), productDTO))
				{
					view.setMainSupplierForProduct(true);
				}
				else
				{
					view.setMainSupplierForProduct(false);
				}

				view.setCurrentProductPuopsAndPrices(ProductServiceHome.create().fetchPuopsAndPrices(supplierDTO, storeOu.getPrimaryKey(), companyOu.getPrimaryKey(), productDTO, view.isMainSupplierForProduct()));

				try
				{
					IOrganisationalUnitBE store     = StrutsActionHelper.getStore(request);
					IProduct product = ProductServiceHome.create().findByProductCode(productDTO.getProductSku(), store);

					/* Create a new PurchaseOrderLineDisplayer for the product
					 */
					PurchaseOrderLineDisplayer newDisplayer = OrderHelper.createPurchaseOrderLineDisplayer(	view.getPageSize(),
																											view.isMainSupplierForProduct(),
																											supplierDTO,
																											product, 
																											storeOu.getPrimaryKey(), 
																											companyOu.getPrimaryKey(),
																											view.getCurrentProductPuopsAndPrices(),
																											quantity,
																											unitContainer,
																											messageResources);

					// A null displayer is reported as missing sizes or prices. The method returns
					// before anything is added to the order.
					if (newDisplayer == null)
					{
						error(errors, "noSizesOrPricesKey", "errors.noSizesOrPrices");
						view.setErrorMessage(noSizesOrPrices);
						return;
					}

					// The supplier's own product code is taken from the supplier-product link for
					// this supplier, product, store and company, and copied onto the new line.
					SolPuopLinkDTO splDTO = SolPuopLinkServiceHome.create().findBySupplierCodeProdIdAndOrguId( supplierDTO.getSupplierCode(), 
																												productDTO.getPrimaryKey(), 
																												storeOu.getPrimaryKey(), 
																												companyOu.getPrimaryKey());
					newDisplayer.setSupplierProductCode(splDTO.getSupplierProductCode());

					/**
					 * Set default case size if none selected
					 */
					if (newDisplayer.getOrderedCaseSize() == null)
					{
						OrderHelper.setDefaultSelectedCaseSize(newDisplayer);
					}

					OrderHelper.calculateCostPrice(newDisplayer);

					OrderHelper.updateHeaderFields(newDisplayer, view);

					newDisplayer.setLineNumber(displayers.size() + 1);

					// this line actually adds the data to the list stored in the display
					displayers.add(newDisplayer);
					view.setList(displayers);

					/**
					 * Recalculate the number of lines
					 */
					view.setLineCount(displayers.size());

					// The page counts as full when the line count is an exact multiple of the page
					// size. For example, with a page size of 10, 20 lines make remainder 0, so the
					// page is full; 21 lines do not. A page size of zero would throw
					// ArithmeticException.
					int remainder = displayers.size() % view.getPageSize();

					if (remainder == 0) view.setPageFull(true);
					else view.setPageFull(false);
				}
				catch (BOException boe)
				{
					// Any BOException raised inside the try goes to processException. If it
					// happens before displayers.add, no line is added.
					processException(boe, view, errors, noSizesOrPrices, noCostPriceMsgKey, messageResources);
				}
			}
			else
			{
				error(errors, "invalidProductSupplierKey", "errors.invalidProductSupplier");
				view.setErrorMessage(invalidSupplier);
			}
		}
		else
		{
			error(errors, "duplicateKey", "errors.duplicateProduct");
			view.setErrorMessage(duplicateProduct);
			view.setDuplicateEntryLine(true);
			view.setSelectedEntry(productDTO.getProductSku().trim());
		}
	}

	/**
	 * When the exception message equals the no-cost-price key, a form error is added with the
	 * resolved text and the exception's detail, and that error's text becomes the page message. No
	 * ActionErrors entry is made in that case, so process still takes the Success forward. Any
	 * other message records noSizesOrPrices in the ActionErrors instead. The message is logged in
	 * both cases.
	 */
	private void processException(BOException boe, OrderView view, ActionErrors errors, String noSizesOrPrices, String noCostPriceMsgKey, MessageResources messageResources)
	{
		String msg = null;
		String boeMsg = boe.getMessage();

		if(noCostPriceMsgKey.equals(boeMsg))
		{
			view.addError(noCostPriceMsgKey, new String[] { messageResources.getMessage(boeMsg), boe.getDetailMessage() });
			msg = view.getErrors(noCostPriceMsgKey);
		}
		else
		{
			error(errors, "noSizesOrPricesKey", "errors.noSizesOrPrices");
			msg = noSizesOrPrices;
		}

		view.setErrorMessage(msg);
		log.error(boeMsg);
	}

	/**
	 * Searches for products by supplier code and supplier product code within the store and
	 * company. Only exactly one match is accepted. Zero matches, or more than one, record
	 * errors.invalidSupplierProductCode. The single match then goes through the same validation as
	 * a SKU entry.
	 */
	private void addSingleSupplierProductCode(	MessageResources messageResources,
												OrderView view,
												Collection displayers,
												String supplierProductCode,
												SupplierDTO supplierDTO,
												OrganisationalUnitDTO storeOu,
												OrganisationalUnitDTO companyOu,
												ActionErrors errors,
												String quantity,
												UnitContainer unitContainer,
												HttpServletRequest request)
							throws BOException, RemoteException
	{
		String invalidSupplierProductCode = messageResources.getMessage("errors.invalidSupplierProductCode");

		RecordBlock rb = ProductServiceHome.create().searchBySupplierCodeAndSupplierProductCode(storeOu.getPrimaryKey(),
																								companyOu.getPrimaryKey(),
																								supplierDTO.getSupplierCode(),
																								supplierProductCode,
																								0);

		if(rb.getRecords().size() == 0 || rb.getRecords().size() > 1)
		{
			error(errors, "invalidKey", "errors.invalidSupplierProductCode");
			view.setErrorMessage(invalidSupplierProductCode);
		}
		else
		{
			DeprecatedProductDTO productDTO = (DeprecatedProductDTO)rb.getRecords().iterator().next();

			validateAndProcessProduct(	productDTO,
										messageResources,
										view,
										displayers,
										supplierDTO,
										storeOu,
										companyOu,
										errors,
										quantity,
										unitContainer,
										request);
		}
	}

	/**
	 * Each selected displayer is added through addSingleProduct with its own SKU and quantity, and
	 * unselected ones are skipped. Errors pile up in the shared ActionErrors, so one rejected
	 * product does not stop the others from being added.
	 */
	private void addSearchProducts(	MessageResources messageResources,
									Collection searchProducts,
									OrderView view,
									Collection displayers,
									SupplierDTO supplierDTO,
									OrganisationalUnitDTO storeOu,
									OrganisationalUnitDTO companyOu,
									ActionErrors errors,
									HttpServletRequest request)
						throws BOException, RemoteException
	{
		// Loop through the selected products and add them to the order
		Iterator i = searchProducts.iterator();
		view.resetErrorMessage();
		while (i.hasNext())
		{
			ProductDisplayer productDisplayer = (ProductDisplayer)i.next();

			if(productDisplayer.isSelected())
			{
				// No unit container selected: add the line with the quantity set by the search screen.
				if(productDisplayer.getSelectedUnitContainer() == null)
				{
					addSingleProduct(	messageResources,
										view,
										displayers,
										productDisplayer.getSku(),
										supplierDTO,
										storeOu,
										companyOu,
										errors,
										productDisplayer.getQuantity(),
										null,
										request);
				}
				else
				{
					// Use the selected unit container.
					addSingleProduct(	messageResources,
										view,
										displayers,
										productDisplayer.getSku(),
										supplierDTO,
										storeOu,
										companyOu,
										errors,
										productDisplayer.getQuantity(),
										productDisplayer.getSelectedUnitContainer(),
										request);
				}
			}
		}
	}

	/**
	 * Filtering applies only when "addAll" is "true" and the search constant is "5". In that case
	 * it keeps at most one displayer per supplier product code, drawn only from products that
	 * accept the supplier's code. Otherwise the input collection is returned as it is.
	 */
	private Collection filterProductsForSupplierProductCodeSearch(HttpServletRequest request, Collection productDisplayers, INewSupplier supplier)
		throws BOException, RemoteException
	{
		IOrganisationalUnitBE  store     = StrutsActionHelper.getStore(request);
		Collection  filteredDisplayers = null;
		HashMap     supplierProductCodes = new HashMap();
		HashMap     displayers = new HashMap();

		// Search type of a supplier product code search
		String supplierProductCodeSearchConst = "5";

		// Only apply the filtering to a Supplier Product Code search and "quick add" (add all) application
		if(isAddAll(request) && supplierProductCodeSearchConst.equals(getAddScreenSearchConstant(request)))
		{
			filteredDisplayers = new ArrayList();
			Iterator i = productDisplayers.iterator();
			IProduct selectedProduct = null;
			boolean betterMatch = true;
			while (i.hasNext())
			{
				ProductDisplayer productDisplayer     = (ProductDisplayer)i.next();
				// Each displayer needs its own product lookup in the current store, so the cost
				// grows with the number of selections.
				IProduct product  = ProductServiceHome.create().findByProductCode(productDisplayer.getSku(), store);
				selectedProduct = (IProduct)supplierProductCodes.get(productDisplayer.getSupplierProductCode());

				// Products that do not accept the supplier's code are dropped and never reach the
				// result.
				if(product.isValidSupplier(supplier.getCode()))
				{
					// If we have already got an entry for the same Supplier Product Code, check which one has the
					// most recent "last sold date" (or, failing that, creation date); this determines if we stick
					// with the found product or select a better match
					if(selectedProduct != null)
					{
						// A new candidate replaces the kept product when its last-sold date is
						// later, or when it has a last-sold date and the kept product has none or
						// has no statistics. In every other case, including when the candidate has
						// no last-sold date, the later creation date decides.
						if(product.getProductStatistics() != null && product.getProductStatistics().getDateLastSold() != null
								&& selectedProduct.getProductStatistics() != null && selectedProduct.getProductStatistics().getDateLastSold() != null)
						{
							if(product.getProductStatistics().getDateLastSold().after(selectedProduct.getProductStatistics().getDateLastSold()))
							{
								betterMatch = true;
							}
						}
						else if(product.getProductStatistics() != null && product.getProductStatistics().getDateLastSold() != null
								&& selectedProduct.getProductStatistics() != null && selectedProduct.getProductStatistics().getDateLastSold() == null)
						{
							betterMatch = true;
						}
						else if(product.getProductStatistics() != null && product.getProductStatistics().getDateLastSold() != null
							&& selectedProduct.getProductStatistics() == null)
						{
							betterMatch = true;
						}
						else
						{
							if(product.getCreated().after(selectedProduct.getCreated()))
							{
								betterMatch = true;
							}
						}
					}
					else
					{
						betterMatch = true;
					}

					if(betterMatch)
					{
						// Both maps are keyed by supplier product code, so storing here overwrites
						// any earlier choice for that code.
						supplierProductCodes.put(productDisplayer.getSupplierProductCode(), product);
						displayers.put(productDisplayer.getSupplierProductCode(), productDisplayer);
						// The flag is reset so the next candidate for a known code must win a
						// comparison. A code not seen before sets it again in the else branch.
						betterMatch = false;
					}
				}
			}
			// The result comes from HashMap values, so it does not keep the order of the input
			// selections.
			filteredDisplayers.addAll(displayers.values());
		}
		else
		{
			filteredDisplayers = productDisplayers;
		}

		// Both keys are removed on either branch, so a later request that does not set them cannot
		// inherit add-all filtering.
		SessionObject.remove("addAll", request);
		SessionObject.remove("addScreenSearchConst", request);

		return filteredDisplayers;
	}
}
