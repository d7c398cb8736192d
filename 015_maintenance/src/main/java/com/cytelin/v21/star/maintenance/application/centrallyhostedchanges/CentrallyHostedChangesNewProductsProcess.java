/*
 * Turns suggested prices for new products into retail prices for the user's store. getData fetches
 * new products for a week number and product status, optionally limited to a product group and its
 * descendant groups. updateData fills a proposed retail price and margin on each row marked
 * activate, using a margin the user typed. processData writes the marked rows. Activated rows get
 * a new price record that starts today, and rejected rows are written with their current RSP
 * record. Written rows are then dropped from the view's list.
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
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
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

/**
 * Description		    : Process for the New Products screen
 *
 * 
 */

public class CentrallyHostedChangesNewProductsProcess
	extends BaseCentrallyHostedChangesProcess
	implements ICentrallyHostedChangesProcess {

	/**
	 * Standard Logging Utility member
	 */
	public static ILog log = LogFactory.getLog(CentrallyHostedChangesNewProductsProcess.class);

	/**
	 * The title comes from the message resources, so it follows the request's resource bundle.
	 */
	public String getScreenTitle(MessageResources resources) {

		return resources.getMessage("centrallyHostedChanges.type.newProducts");
	}

	/**
	 * @param c		The collection of data
	 * @param enteredData	The margin used to calculate the new retail price of the activated rows
	 */
	@Override
	public void updateData(HttpServletRequest request, Collection c, String enteredData)
		throws Exception {

		// New prices will have full pack quantity 1
		BigDecimal fullPackQty = new BigDecimal("1");

		// Rows not marked activate keep whatever price and margin they had before.
		Iterator i = c.iterator();
		while (i.hasNext()) {
			CentrallyHostedChangesDisplayer row = (CentrallyHostedChangesDisplayer) i.next();
			// enteredData is parsed again for each row; the controller checks that it is a number
			// before calling.
			if (row.isActivateSelected()) {
				CentrallyHostedChangesData data = ((CentrallyHostedChangesData) row.getSource());

				// Cost, case size, VAT rate and the tax-included flag come from the row's source
				// data, with a full pack quantity of 1. A margin of "10" on two activated rows
				// gives both the same margin of 10 but prices based on their own cost and VAT.
				row.setNewRetailPrice(
					PriceServiceHome.create().calculateRetailPrice(
						data.isTaxIncluded(),
						false,
						new BigDecimal(enteredData),
						data.getCostPrice(),
						data.getCaseSize(),
						data.getVatRate(),
						fullPackQty));
				row.setNewMargin(new BigDecimal(enteredData));
			}
		}
	}

	/**
	 * Creates retail prices for the activated and rejected rows
	 */
	public void processData(
		HttpServletRequest request,
		ActionErrors errors,
		CentrallyHostedChangesView view,
		IUserContainer userContainer)
		throws Exception {

		// The store from the request is the one both createRetailPrices calls write to.
		IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);

		ArrayList remove = new ArrayList();
		Collection c = view.getList();

		try {
			ICentrallyHostedChangesService chcService =
				CentrallyHostedChangesServiceHome.create();

			List priceUpdatesToAccept = new ArrayList();
			List priceUpdatesToReject = new ArrayList();

			// Taking the date once gives every new record in this save the same from and created
			// time.
			Date dateToday = new Date();

			Iterator i = c.iterator();

			while (i.hasNext()) {
				CentrallyHostedChangesDisplayer displayer =
					(CentrallyHostedChangesDisplayer) i.next();
				CentrallyHostedChangesData data = (CentrallyHostedChangesData) displayer.getSource();

				if (displayer.isActivateSelected() || displayer.isRejectSelected()) {

					// A row marked both activate and reject only goes through this branch.
					if (displayer.isActivateSelected()) {
						// Activate has been pressed
						PriceDTO writePriceDTO = PriceDTOHome.create();
						// The new record copies the unit of sale, tax flag, end date and price
						// control from the current RSP record. The price band comes from the
						// user's organisational unit.
						writePriceDTO.setProductId(data.getProductId());
						writePriceDTO.setPriceBandId(userContainer.getOrgUnit().getPriceBand());
						writePriceDTO.setProductUnitOfSaleId(
							data.getRspDTO().getProductUnitOfSaleId());
						// Rows without a selling code DTO get a null selling code id.
						if (data.getSellingCodeDTO() != null) {
							writePriceDTO.setSellingCodeId(data.getSellingCodeDTO().getPrimaryKey());
						} else {
							writePriceDTO.setSellingCodeId(null);
						}
						writePriceDTO.setTaxIncluded(data.getRspDTO().getTaxIncluded());
						// The price is the one updateData put on the row.
						writePriceDTO.setPrice(displayer.getNewRetailPrice());
						writePriceDTO.setFromDate(dateToday);
						writePriceDTO.setCreated(dateToday);
						writePriceDTO.setToDate(data.getRspDTO().getToDate());
						writePriceDTO.setPriceControlId(data.getRspDTO().getPriceControlId());
						data.setNewRetailPriceDTO(writePriceDTO);
						
						priceUpdatesToAccept.add(data);
						remove.add(displayer);
					}

					// A row marked both activate and reject is only activated.
					if (displayer.isRejectSelected() && !displayer.isActivateSelected()) {
						// Reject has been pressed. Use the current RSP price
						data.setNewRetailPriceDTO(data.getRspDTO());
						// A rejected row is written with its own current RSP record, so no new
						// price is built for it.
						priceUpdatesToReject.add(data);
						remove.add(displayer);
					}
				}
			}

			// Accepted and rejected rows go to the service in separate calls, with flags true,
			// true and false, false. Each call is skipped when its list is empty.
			if (priceUpdatesToAccept.size() > 0) {
				chcService.createRetailPrices(
					storeOu,
					priceUpdatesToAccept,
					userContainer.getLogonDetails(),
					true,
					true);
			}
			if (priceUpdatesToReject.size() > 0) {
				chcService.createRetailPrices(
					storeOu,
					priceUpdatesToReject,
					userContainer.getLogonDetails(),
					false,
					false);
			}
		} catch (BOException boe) {
			// Each handler logs and rethrows the same exception. In that case the list is left
			// untouched, because rows are only removed after the try block.
			log.error("CentrallyHostedChanges.processData", boe);
			throw boe;
		} catch (RemoteException re) {
			log.error("CentrallyHostedChanges.processData", re);
			throw re;
		} catch (Exception e) {
			log.error("CentrallyHostedChanges.processData", e);
			throw e;
		}

		// Every entry in remove came from the list, so equal sizes mean every row was written and
		// the list is set to null instead of emptied.
		if (view.getList().size() == remove.size()) {
			view.setList(null);
		} else {
			view.getList().removeAll(remove);
		}
	}

	/**
	 * Fetch the data
	 */
	@Override
	protected Collection getData(
		IOrganisationalUnitBE storeOu,
		String weekNumber,
		String productStatus,
		String productGroup)
		throws Exception {

		Collection priceUpdates = new ArrayList();

		// productGroups stays null when no group is entered, so the service is not limited to any
		// group.
		Collection productGroups = null;

		// Product Group entered
		if (!GenericValidator.isBlankOrNull(productGroup)) {
			productGroups =
				ProductGroupStructureLinkServiceHome.create().fetchDescendentProductGroups(
					storeOu.getCompany().getPrimaryKey(),
					productGroup);
		}
		// The fetched records are copied into a new list.
		priceUpdates.addAll(
			CentrallyHostedChangesServiceHome.create().fetchNewProductsByWeekNumber(
				storeOu,
				weekNumber,
				productStatus,
				productGroups));

		return priceUpdates;
	}
}
