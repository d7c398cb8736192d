package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.cytelin.v21.star.domain.centrallyhostedchanges.CentrallyHostedChangesData;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.centrallyhostedchanges.CentrallyHostedChangesServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductMetricServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.util.MessageResources;

/**
 * Description		    : Process for the list of invalid unit pricing records
 *
 * 
 */

public class CentrallyHostedChangesInvalidUnitPricingProcess
	extends BaseCentrallyHostedChangesProcess {

	public String getScreenTitle(MessageResources resources) {

		return resources.getMessage("centrallyHostedChanges.type.invalidUnitPricing");
	}

	/**
	 * Fills the view with the records to be displayed
	 */
	@Override
	public void findData(
		MessageResources resources,
		IOrganisationalUnitBE storeOu,
		CentrallyHostedChangesView view)
		throws Exception {
		String weekNumber = view.getWeekNumber();
		String productStatus = view.getProductStatus();
		String productGroup = view.getProductGroup();
		view.setScreenTitle(getScreenTitle(resources));

		Collection data = getData(storeOu, weekNumber, productStatus, productGroup);
		Collection displayRecords = new ArrayList();
		Iterator records = data.iterator();
		while (records.hasNext()) {
			// Add a record to the displayer collection
			CentrallyHostedChangesData chc = (CentrallyHostedChangesData) records.next();
			// A record holding both a product and a selling code gives two rows. A record with
			// neither gives none.
			if (chc.getProduct() != null) {
				CentrallyHostedChangesDisplayer display =
					new CentrallyHostedChangesDisplayer(chc.getProduct());
				displayRecords.add(display);
			}
			if (chc.getSellingCode() != null) {
				CentrallyHostedChangesDisplayer display =
					new CentrallyHostedChangesDisplayer(chc.getSellingCode());
				displayRecords.add(display);
			}
		}
		view.setList(displayRecords);
	}

	/**
	 * Updates the product metrics of the selected rows
	 */
	public void processData(
		HttpServletRequest request,
		ActionErrors errors,
		CentrallyHostedChangesView view,
		IUserContainer userContainer)
		throws Exception {

		ArrayList update = new ArrayList();
		ArrayList remove = new ArrayList();

		Collection c = view.getList();
		Iterator i = c.iterator();
		while (i.hasNext()) {
			CentrallyHostedChangesDisplayer displayer = (CentrallyHostedChangesDisplayer) i.next();
			DeprecatedProductMetricDTO productMetric = null;
			// The metric is looked up before the selection check. A source that is neither a
			// product nor a selling code leaves it null.
			if (displayer.getSource() instanceof IProduct) {
				IProduct product = (IProduct) displayer.getSource();
				productMetric = product.getProductMetric().getDeprecatedProductMetricDTO();
			} else if (displayer.getSource() instanceof ISellingCode) {
				ISellingCode sellingCode = (ISellingCode) displayer.getSource();
				productMetric = sellingCode.getProductMetric().getDeprecatedProductMetricDTO();
			}

			if (!displayer.isSelected()) {
				continue;
			}

			// A missing or zero dry weight quantity clears the dry weight unit on the row and both
			// dry weight fields on the metric.
			if (displayer.getDryWeightQuantity() == null
				|| displayer.getDryWeightQuantity().signum() == 0) {
				displayer.setDryWeightUnit(null);
				if (productMetric != null) {
					productMetric.setDryWeight(null);
					productMetric.setDryWeightUnom(null);
				}
			}

			// Required data is full pack size. Can enter other values on screen but this value is required
			if (isSizeRequired(displayer.getPackUnit(), view.getAllUnitsOfMeasure())) {
				if (displayer.getPackQuantity() == 0) {
					continue;
				}
			} else {
				if (displayer.getPackSize() != null
					&& displayer.getPackSize().length() > 0
					&& Double.parseDouble(displayer.getPackSize().trim()) <= 0) {

					// Pack Quantity represents size
					continue;
				}
			}

			IUnitOfMeasure dryWeightUOM =
				getUnitOfMeasure(displayer.getDryWeightUnit(), view.getAllUnitsOfMeasure());
			IUnitOfMeasure unitPriceUOM =
				getUnitOfMeasure(displayer.getUnitPriceUnit(), view.getAllUnitsOfMeasure());
			IUnitOfMeasure packUOM =
				getUnitOfMeasure(displayer.getPackUnit(), view.getAllUnitsOfMeasure());
			if (packUOM == null) {
				continue;
			}

			// Skip the record if the unit price UOM differs from the dry weight UOM,
			// or from the pack UOM when there is no dry weight UOM
			if (dryWeightUOM != null) {
				if (unitPriceUOM != null && dryWeightUOM.getConstant() != unitPriceUOM.getConstant()) {
					continue;
				}
			} else if (packUOM != null) {
				if (unitPriceUOM != null && packUOM.getConstant() != unitPriceUOM.getConstant()) {
					continue;
				}
			}

			// This displayer has all required data. Call Metric Update Service

			// Full size defaults to zero if the pack size value can't be read
			BigDecimal fullSize = new BigDecimal(0);
			try {
				fullSize = displayer.getPackSizeValue();
			} catch (Exception e) {
			}

			// Without a dry weight unit, the dry weight quantity is sent as "" and its unit as
			// null. The unit price is sent the same way when there is no unit price unit.
			ProductMetricServiceHome.create().updateProductMetric(
				packUOM.getPrimaryKey().getStringRepresentation(),
				productMetric,
				fullSize,
				dryWeightUOM == null
					? ""
					: displayer.getDryWeightQuantity().toString(),
				dryWeightUOM == null ? null : dryWeightUOM.getPrimaryKey().getStringRepresentation(),
				String.valueOf(displayer.getPackQuantity()),
				unitPriceUOM == null
					? ""
					: displayer.getUnitPriceQuantity().toString(),
				unitPriceUOM == null ? null : unitPriceUOM.getPrimaryKey().getStringRepresentation());

			// Only rows that reach here are removed from the screen. Skipped rows stay listed so
			// they can be corrected.
			update.add(productMetric);
			remove.add(displayer);
		}

		// When every row was updated, the list is set to null instead of left empty.
		if (view.getList().size() == update.size()) {
			view.setList(null);
		} else {
			view.getList().removeAll(remove);
		}

		// The service is called even when nothing was collected.
		CentrallyHostedChangesServiceHome.create().updateProductMetrics(update);
	}

	/**
	 * @param c		The collection of data
	 * @param enteredData1	The unit price quantity to be set on the selected rows
	 * @param enteredData2	The unit price unit to be set on the selected rows
	 */
	@Override
	public void updateData(
		HttpServletRequest request,
		Collection c,
		String enteredData1,
		String enteredData2)
		throws Exception {

		// Only selected rows are changed. The quantity is checked as numeric by the controller
		// before this is called.
		Iterator i = c.iterator();
		while (i.hasNext()) {
			CentrallyHostedChangesDisplayer row = (CentrallyHostedChangesDisplayer) i.next();
			if (row.isSelected()) {
				row.setUnitPriceQuantity(new BigDecimal(enteredData1));
				row.setUnitPriceUnit(enteredData2);
			}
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

		Collection products = new ArrayList();

		Collection productGroups = null;

		// No Product Group entered
		if (GenericValidator.isBlankOrNull(productGroup)) {
			// Without a product group, null is passed as the group collection. The week number is
			// not used by this search.
			RecordBlock recordBlock =
				CentrallyHostedChangesServiceHome.create().findProductsWithInvalidUnitPrices(
					storeOu,
					productStatus,
					null);
			products.addAll(recordBlock.getRecords());
		}
		// Product Group entered
		else {
			productGroups =
				ProductGroupStructureLinkServiceHome.create().fetchDescendentProductGroups(
					storeOu.getCompany().getPrimaryKey(),
					productGroup);
			RecordBlock recordBlock =
				CentrallyHostedChangesServiceHome.create().findProductsWithInvalidUnitPrices(
					storeOu,
					productStatus,
					productGroups);
			products.addAll(recordBlock.getRecords());
		}
		return products;
	}

	/**
	 * Returns true if size is required on the selected unit of measure
	 * 
	 * @param selectedUnom	The pack unit code
	 * @return boolean
	 */
	private boolean isSizeRequired(String selectedUnom, Collection unitsOfMeasure) {

		// Multi unit packs do not have a size but pack quantity is given instead
		Iterator i = unitsOfMeasure.iterator();
		while (i.hasNext()) {
			IUnitOfMeasure uom = (IUnitOfMeasure) i.next();
			// Codes are compared trimmed and ignoring case. An unknown code, or one whose constant
			// is not 1, counts as size required.
			if (uom.getCode().trim().equalsIgnoreCase(selectedUnom.trim())) {
				if (uom.getConstant() == 1) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * @param unit	The code of the unit of measure to get
	 * @return IUnitOfMeasure The matching unit of measure, or null if none matches
	 */

	private IUnitOfMeasure getUnitOfMeasure(String unit, Collection unitsOfMeasure) {

		// A blank or null code means no unit, and callers treat that as absent.
		if (GenericValidator.isBlankOrNull(unit)) {
			return null;
		}

		IUnitOfMeasure uom = null;
		Iterator i = unitsOfMeasure.iterator();
		while (i.hasNext()) {
			IUnitOfMeasure u = (IUnitOfMeasure) i.next();
			// If codes are duplicated, the last match in the collection is returned.
			if (u.getCode().trim().equalsIgnoreCase(unit.trim())) {
				uom = u;
			}
		}
		return uom;
	}
}
