/*
 * Builds the stock information hover for product rows: getHoverText casts the row object to
 * IProduct and wraps the rows from populateHover in the table opened by startHover and closed by
 * closeHover. Each row pairs a message key, resolved through addHoverLine, with a value read from
 * the product. BaseWrapperWithHover.setUpPopUpBox calls getHoverText and passes the 250 by 175 box
 * size to the showHover script. The value column is widened to 40 percent while the label column
 * keeps the inherited 20.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.util.GregorianCalendar;

import org.displaytag.exception.ObjectLookupException;

/**
 * BO wrapper superclass showing product stock information in a hover.
 */
public abstract class BaseStockInfoWrapper extends BaseWrapperWithHover{
	/**
	 * Log File.
	 */
	protected ILog log = LogFactory.getLog(this.getClass());

	/**
	 * Gives Hover Text.
	 * @param targetField
	 * @param object
	 * @return
	 * @throws ObjectLookupException
	 */
	@Override
	protected String getHoverText(String targetField, Object object)
			throws ObjectLookupException {

		// Any object that is not an IProduct fails here with a ClassCastException.
		IProduct product = (IProduct) object;
		
		StringBuffer sb = new StringBuffer();
		sb.append(startHover());
		//Populate Hover
		sb.append(populateHover(product));
		sb.append(closeHover());
		return sb.toString();
	}
	/**
	 * Populates Hover.
	 * @param product
	 * @return
	 * @throws ObjectLookupException
	 */
	protected String populateHover(IProduct product) throws ObjectLookupException{
		
		StringBuffer sb = new StringBuffer();
		// One try block covers every row, so a BOException from any product lookup discards all
		// the rows built so far.
		try{
			sb.append(addHoverLine("product.hover.productCode", product.getCode()));			
			sb.append(addHoverLine("product.hover.availableStock", product.getStock().getAvailableStock().getFormattedQuantityStockReporting()));
			// The sales, date and last delivery rows appear only when statistics exist; the
			// on-order row also needs a non-null quantity.
			if(product.getProductStatistics() != null){
				if(product.getProductStatistics().getOnOrderQuantity() != null){
					sb.append(addHoverLine("product.hover.onOrderStock", product.getProductStatistics().getOnOrderQuantity().getFormattedQuantityStockReporting()));
				}
				sb.append(addHoverLine("product.hover.averageWeeklySales", product.getProductStatistics().getAverageWeeklySales().getFormattedPreferredUnitOfSaleQuantity()));
				
				sb.append(addHoverLine("product.hover.currentWeeklySales", product.getProductStatistics().getCurrentWeeklySales().getFormattedPreferredUnitOfSaleQuantity()));
				
				sb.append(addHoverLine("product.hover.lastWeekSales", product.getProductStatistics().getLastWeeekSales().getFormattedPreferredUnitOfSaleQuantity()));
						
							
				// getFormattedDate gives an empty string for a null date, so a missing date still
				// produces its row.
				sb.append(addHoverLine("product.hover.firstDateSold", getFormattedDate(product. getProductStatistics().getDateFirstSold())));
				sb.append(addHoverLine("product.hover.lastDateSold", getFormattedDate(product. getProductStatistics().getDateLastSold())));
				sb.append(addHoverLine("product.hover.lastDateCounted", getFormattedDate(product. getProductStatistics().getDateLastStockCount())));
				sb.append(addHoverLine("product.hover.lastDateDelivered", getFormattedDate(product.getProductStatistics().getDateLastGrn())));
				sb.append(addHoverLine("product.hover.lastDeliveryStock", product.getProductStatistics().getLastDeliveryQuantity().getFormattedQuantityStockReporting()));
			}
			
			// The next delivery row is always written, with an empty value when there are no
			// statistics or no date.
			if(product.getProductStatistics() != null && product.getProductStatistics().getDateNextDelivery()!=null){
				// Date.compareTo returns -1, 0 or 1, so greater than -1 means the delivery is not
				// before the current moment; a delivery time earlier today counts as past and
				// shows empty.
				if(product.getProductStatistics().getDateNextDelivery().compareTo(GregorianCalendar.getInstance().getTime()) > -1){
					sb.append(addHoverLine("product.hover.nextDeliveryDate", getFormattedDate(product.getProductStatistics().getDateNextDelivery())));					
				} else {
					sb.append(addHoverLine("product.hover.nextDeliveryDate", ""));					
				}
			} else {
				sb.append(addHoverLine("product.hover.nextDeliveryDate", ""));
			}
			
			if(product.getProductStatistics()!= null){
				sb.append(addHoverLine("product.hover.lastMonthSales", product.getProductStatistics().getLastMonthSales().getFormattedPreferredUnitOfSaleQuantity()));
			}
			
			if(product.getProductStatistics() != null){
			    sb.append(addHoverLine("product.hover.productStatus", product.getProductStatus().getDescription()));
			}
			
			// Builds the product type: KVI, Own Brand, both as KVI / Own Brand, or empty when
			// neither flag is set.
			StringBuffer kviOwnBrand = new StringBuffer();
			if(product.getSundryAttributes().isKVI()){
				kviOwnBrand.append("KVI");
			}
			
			if(product.getSundryAttributes().isOwnBrand())
			{
				// The separator is only added when KVI was already written.
				if(kviOwnBrand.length() > 0){
					kviOwnBrand.append(" / ");
				}
				kviOwnBrand.append("Own Brand");
			}
			sb.append(addHoverLine("product.hover.productType", kviOwnBrand.toString()));

			sb.append("</td></tr>");
		} catch (BOException ex) {
			
			// An empty string leaves the hover with only the opening and closing table tags.
			return "";
		}
		return sb.toString();
	}
	

	/**
	 * Returns Hover TextBox Height.
	 * @return
	 */
	@Override
	protected String getHoverTextBoxHeight() {
		
		// Returned as a string because it is written straight into the showHover call.
		return "175";
	}

	/**
	 * Returns Hover TextBox Width
	 * @return
	 */
	@Override
	protected String getHoverTextBoxWidth() {
		
		// Also used by startHover as the table width, so the box and the table stay the same size.
		return "250";
	}

	
	/**
	 * Returns Data Width.
	 * @return
	 */
	@Override
	protected int getDataWidth() {
		// Percentage width of each value cell written by addHoverLine; the label cell stays at the
		// inherited 20 percent.
		return 40;
	}

}
