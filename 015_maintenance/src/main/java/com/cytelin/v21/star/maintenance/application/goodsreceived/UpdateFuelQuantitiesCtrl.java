package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Recalculates one fuel line when its volume or cost per unit is edited. The new line total is
 * returned for the page to show in the field it names.
 */
public class UpdateFuelQuantitiesCtrl extends BaseCtrl {

	public UpdateFuelQuantitiesCtrl() {
		super();
	}
	
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		
		GoodsReceivedView gView = (GoodsReceivedView) form;
		
		//get the parameter from the request
		String action = request.getParameter("action");
		String targetField = request.getParameter("targetFieldID");
		String value = request.getParameter("value");
		String lineNo = request.getParameter("lineNo");
		
		//Variable to hold the return value
	
		String totalPrice = "0.00";
		
		if(action != null && action.equalsIgnoreCase("updateVolume")) {
			Collection displayersCollection = gView.getList();
			FuelNoteLineDisplayer item = getDisplayer(displayersCollection, lineNo);
			if(item != null) {
				
				//Set the value in the displayer
				item.setAdvisedVolume(toAmount(value));
				BigDecimal bdCostPerUnit = item.getCostPerUnit();
				// The total is cost times volume with no rounding, so its scale is the sum of both
				// scales: 1.234 times 1000 gives 1234.000. Cost per unit must already be set on
				// the line.
				item.setTotalLineCost(bdCostPerUnit.multiply(item.getAdvisedVolume()));
				totalPrice = item.getTotalLineCost().toString();				
			}	
		}
		else if(action != null && action.equalsIgnoreCase("updateCostPerUnit")) {
			Collection displayersCollection = gView.getList();
			FuelNoteLineDisplayer item = getDisplayer(displayersCollection, lineNo);
			if(item != null) {
				
				//Set the value in the displayer
				item.setCostPerUnit(toAmount(value));
				BigDecimal bdCostPerUnit = item.getCostPerUnit();
				// Same calculation as for volume. Advised volume must already be set on the line.
				item.setTotalLineCost(bdCostPerUnit.multiply(item.getAdvisedVolume()));
				totalPrice = item.getTotalLineCost().toString();				
			}		
		}
		
		//now we have a value so set it in the request for use by the controller caller
		request.setAttribute("targetFieldID", targetField);
		request.setAttribute("targetFieldValue", totalPrice);

	
		return findForward(mapping, "Success");
	}
	
	/**
	 * Reads an edited amount; a missing or blank entry counts as zero, as in FuelVolumeUpdaterCtrl.
	 * Other non-numeric text still throws NumberFormatException.
	 */
	private BigDecimal toAmount(String value) {
		return (value == null || value.equals("")) ? BigDecimal.ZERO : new BigDecimal(value);
	}
	
	/**
	 * Returns the first line whose number equals lineNo, or null for a null or empty list. lineNo
	 * is parsed on each comparison, so a null or non-numeric lineNo throws once the list has
	 * items. Every item must be a FuelNoteLineDisplayer.
	 */
	private FuelNoteLineDisplayer getDisplayer(Collection displayersCollection,String lineNo) {
		if(displayersCollection != null && displayersCollection.size()>0) {
			//get an interator to iterate on the collection
			Iterator it = displayersCollection.iterator();
			while(it.hasNext())  {
				FuelNoteLineDisplayer item = (FuelNoteLineDisplayer) it.next();
				if(item.getLineNumber() == new Integer(lineNo).intValue()) {
					//found the required item to update		
					return item;
				}
			}
		}
		return null;
	}
}
