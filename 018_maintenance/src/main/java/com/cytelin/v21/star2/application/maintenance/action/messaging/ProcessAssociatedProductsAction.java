/*
 * Handles the associated-products step of message maintenance. execute maps the pressed button to
 * a result name. Otherwise it removes selected rows and adds the entry bar results to the message
 * as product targets (target type 1). When there are errors and targets were added, it rebuilds
 * the row displayers and stores them in the session under associated_products_sk.
 * updateRowValueForField flips the selected flags on that stored list, and doDelete later reads
 * those flags, so selections must be sent before the delete request.
 */
package com.cytelin.v21.star2.application.maintenance.action.messaging;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IEntryBarAware;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.application.common.displayer.EntryBarProductDisplayer;
import com.cytelin.v21.star2.application.common.displayer.EntryBarProductGroupDisplayer;
import com.cytelin.v21.star2.application.common.displayer.EntryBarQuickEntryDisplayer;
import com.cytelin.v21.star2.application.maintenance.displayer.AssociatedProductDisplayer;
import com.cytelin.v21.star2.domain.messaging.IMessage;
import com.cytelin.v21.star2.domain.messaging.IMessageTarget;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.interceptor.ServletRequestAware;

/**
 * Manages the products associated with a message.
 * There is a display tag table that determines its row set size & attributes based on the length of an iterable collection,
 * not from the rendering of the page. Because that collection is instantiated anew on the next page, its important that the
 * display tag list is part of the store. For that datum we use associated_products_sk.
 */
public class ProcessAssociatedProductsAction extends
		BaseMessageAction implements IUpdateRowValueAction, IEntryBarAware,
		ServletRequestAware {

	/**
	 * Result used instead of "next" for sales, refund, product restriction and promotion
	 * cross-selling messages.
	 */
	private static final String NEXT_SALES_REFUND = "nextSalesRefund";
	private List<AssociatedProductDisplayer> associatedProducts;
	/**
	 * Raw collection filled by the entry bar; processEntryBarResults handles only the three
	 * displayer types it tests for and ignores any other element.
	 */
	private Collection entryBarResults;
	private HttpServletRequest httpServletRequest;

	public void setServletRequest(final HttpServletRequest httpServletRequest) {
		this.httpServletRequest = httpServletRequest;
	}

	public void setEntryBarResults(final Collection results) {
		this.entryBarResults = results;
	}

	public List<AssociatedProductDisplayer> getAssociatedProducts() {
		// Loaded from the session once per action instance; this stays null if nothing was stored
		// under associated_products_sk.
		if (this.associatedProducts == null) {
			this.associatedProducts = (List) getSessionStore().retrieve(
					"associated_products_sk", getScope());
		}
		return this.associatedProducts;
	}

	@Override
	public String execute() throws Exception {
		boolean displayTagRequest = false;
		// Any parameter name containing "d-" marks a request from the display tag table. Such a
		// request just redisplays the input page, without looking at buttons or entry bar results.
		for (final Iterator i = this.httpServletRequest.getParameterMap()
				.keySet().iterator(); i.hasNext();) {
			final String str = (String) i.next();
			if (str.indexOf("d-") != -1) {
				displayTagRequest = true;
			}
		}
		if (displayTagRequest) {
			return INPUT;
		}

		// Save, next and previous return at once. Delete does not return, so the entry bar results
		// are still processed in the same request.
		if (isSaveButtonPressed()) {
			return "save";
		}

		if (isNextButtonPressed()) {
			if (this.getModel().isSalesMessage()
					|| this.getModel().isRefundMessage()
					|| this.getModel().isProductRestrictionMessage()
					|| this.getModel().isPromotionCrossSellingMessage()) {
				return NEXT_SALES_REFUND;
			} else {
				return "next";
			}
		}

		if (isPrevButtonPressed()) {
			return "previous";
		}

		if (isDeleteButtonPressed()) {
			doDelete();
		}

		boolean changed = processEntryBarResults();

		// any validation errors mean when we return to the input page, we are
		// showing the 'live' objects
		// and not the saved in-memory representations
		if (!getActionErrors().isEmpty()) {
			// Rebuilt only when a target was added. Errors with no additions leave the session
			// list as it was.
			if (changed) {
				this.associatedProducts = buildAssociatedProductDisplayers(
						this.productService, this.productGroupService);
				getSessionStore().store("associated_products_sk", getScope(),
						this.associatedProducts);
			}
			return INPUT;
		}

		return SUCCESS;
	}

	/**
	 * Returns true when at least one target was added. Each result becomes a product or a product
	 * group; a quick entry result can be either, depending on what it found.
	 */
	private boolean processEntryBarResults() {

		final IMessage message = this.getModel().getMessage();
		// set once a duplicate has been reported, so the error is only added once
		boolean error = false;
		boolean changed = false;
		// If neither flag gets set across a non-empty result set, the search was too broad and
		// narrowProductSearch is reported.
		boolean selectedStroke = false;
		boolean selectedProduct = false;

		if ((this.entryBarResults != null)
				&& (this.entryBarResults.size() != 0)) {
			for (final Iterator i = this.entryBarResults.iterator(); i.hasNext();) {
				// add them
				IMessageTarget member = null;
				IProduct product = null;
				IProductGroup productGroup = null;

				final Object o = i.next();
				if (o instanceof EntryBarProductDisplayer) {
					product = ((EntryBarProductDisplayer) o).getProduct();
				} else if (o instanceof EntryBarProductGroupDisplayer) {
					productGroup = ((EntryBarProductGroupDisplayer) o)
							.getProductGroup();
				} else if (o instanceof EntryBarQuickEntryDisplayer) {
					final IPersistenceEntity found = ((EntryBarQuickEntryDisplayer) o)
							.getResult();
					if (found instanceof IProduct) {
						product = (IProduct) found;
					}
					if (found instanceof IProductGroup) {
						productGroup = (IProductGroup) found;
					}
				}

				// Only groups at structure level 5 are expanded into their products. A group at
				// any other level adds nothing, so a lone level-3 group ends with the
				// narrowProductSearch error.
				if (productGroup != null && productGroup.getStructureLevel().intValue() == 5) {
					selectedStroke = true;

					final Collection<IProduct> productsForGroup = this.productService
							.searchProducts(productGroup,
									this.user.getLoggedOnOrganisation());

					for (final Iterator j = productsForGroup.iterator(); j
							.hasNext();) {
						final IProduct prod = (IProduct) j.next();
						final String id = prod.getId();
						// Type 1 marks product targets, the same type that doDelete removes.
						final int targetType = 1;
						// products of type 38 cannot be added as targets
						if (prod.getProductType().getConstant().intValue() == 38) {
							continue;
						}
						final IMessageTarget targetCurrent = this.messageService
								.getTarget(message, targetType,
										new SimplePrimaryKey(id));
						// A product that is already a target is skipped. Only the first such
						// product adds someProductsExist; products not yet targeted are added.
						if ((targetCurrent != null) && !error) {
							error = true;
							addActionError(getText("messaging.maintenance.someProductsExist"));
						} else if (targetCurrent == null) {
							changed = true;
							this.messageService.addTarget(message, targetType,
									new SimplePrimaryKey(id));
						}
					}
				}

				if (product != null) {
					selectedProduct = true;
					final String id = product.getId();
					final int targetType = 1;
					// products of type 38 cannot be added as targets
					if (product.getProductType().getConstant().intValue() == 38) {
						// The error for this product type is raised only when it was the sole
						// entry bar result; in a batch, such products are skipped silently.
						if (this.entryBarResults.size() == 1) {
							addActionError(getText("messaging.maintenance.cannotAddCoupon"));
						}
					} else {
						final IMessageTarget targetCurrent = this.messageService
								.getTarget(message, targetType,
										new SimplePrimaryKey(id));
						if ((targetCurrent != null) && !error) {
							error = true;
							// The wording depends on batch size: more than one result gives
							// someProductsExist, a single result gives productExists. error is
							// shared with the group loop, so a duplicate found there suppresses
							// this message.
							if (this.entryBarResults.size() > 1) {
								addActionError(getText("messaging.maintenance.someProductsExist"));
							} else {
								addActionError(getText("messaging.maintenance.productExists"));
							}
						} else if (targetCurrent == null) {
							changed = true;
							this.messageService.addTarget(message, targetType,
									new SimplePrimaryKey(id));
						}
					}
				}
			}

			if (!selectedStroke && !selectedProduct) {
				addActionError(getText("messaging.maintenance.narrowProductSearch"));
			}
		}
		return changed;

	}

	/**
	 * Removes the type-1 target for each selected row of the session list. It needs that list in
	 * the session, because a null list throws NullPointerException, and it does not refresh the
	 * list itself.
	 */
	private void doDelete() {

		final List<AssociatedProductDisplayer> associatedProducts = getAssociatedProducts();

		for (final Iterator i = associatedProducts.iterator(); i.hasNext();) {
			final AssociatedProductDisplayer associatedProductDisplayer = (AssociatedProductDisplayer) i
					.next();
			if (associatedProductDisplayer.isSelected()) {
				this.messageService.removeTarget(this.getModel().getMessage(),
						1, new SimplePrimaryKey(
								associatedProductDisplayer.getProduct().getId()));
			}
		}
	}

	public String smd() {
		return "success";
	}

	@SMDMethod
	public void submitChanges() {
		final int f = 3;
	}

	/**
	 * Updates the selected flag of the stored AssociatedProductDisplayers,
	 * either for the row matching the key or for all rows when the key is
	 * clearAll or selectAll.
	 */
	@SMDMethod
	public void updateRowValueForField(final String key, final String value,
			final String fieldname) {
		// Works on the stored list itself, so the flag changes stay in the session for a later
		// doDelete.
		final List<AssociatedProductDisplayer> associatedProducts = (List<AssociatedProductDisplayer>) getSessionStore()
				.retrieve("associated_products_sk", getScope());
		// Iterating a synchronizedList wrapper requires holding its lock, which is why the loop
		// below runs inside synchronized (c).
		final List<AssociatedProductDisplayer> c = Collections
				.synchronizedList(associatedProducts);
		boolean applyToAll = false;

		// clearAll and selectAll only widen the update to every row. The new flag still comes from
		// value, not from which key was sent.
		if (key.equals("clearAll") || key.equals("selectAll")) {
			applyToAll = true;
		}

		String v = value;
		// Boolean(String) is true only for "true" in any case, so an empty value (turned to null
		// here) gives false. Example: "TRUE" gives true, while "" and "yes" give false.
		if (v.length() == 0) {
			v = null;
		}

		synchronized (c) {
			for (final Iterator<AssociatedProductDisplayer> i = c
					.iterator(); i.hasNext();) {
				final AssociatedProductDisplayer associatedProductDisplayer = i
						.next();
				if ((applyToAll || associatedProductDisplayer.getRowId()
						.equals(key))) {
					// Only the selected field is handled; any other fieldname leaves the rows
					// unchanged.
					if ("selected".equals(fieldname)) {
						associatedProductDisplayer.setSelected(new Boolean(
								v));
					}
				}
			}
		}
	}
}
