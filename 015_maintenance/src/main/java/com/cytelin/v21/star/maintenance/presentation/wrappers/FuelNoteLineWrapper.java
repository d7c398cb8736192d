/*
 * Renders fuel delivery note lines, with cost per unit and advised volume shown as editable inputs
 * unless the row's FuelNoteLineDisplayer is read-only, in which case plain text is returned.
 * Inputs share the id and name suffix -lineNumber-productCode and call the page scripts
 * updateCostPerUnit or updateVolume with the line number and the input itself. Total line cost
 * sits in a span the page can address by id, and tank reference is plain text.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.goodsreceived.FuelNoteLineDisplayer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.validator.Resources;
import org.displaytag.exception.ObjectLookupException;

/**
 * Handles several of the columns required in the fuel deliveries add page.
 *
 */
public class FuelNoteLineWrapper extends AdviceNoteLineWrapper {

	public String getCostPerUnit() throws ObjectLookupException {

		FuelNoteLineDisplayer displayer = (FuelNoteLineDisplayer) getCurrentRowObject();
		// A null cost shows as an empty string in both the input and the read-only text.
		String displayValue = displayer.getCostPerUnit()!=null?displayer.getCostPerUnit().toString():"";

		if (!displayer.isReadOnly()) {
			String format = "onkeyup=\"format(this, '5.6')\"";
			String nameSuffix = "-"+displayer.getLineNumber()+"-"+displayer.getProductCode();

			return "<input class='blackText' id='cpu" + nameSuffix
					+ "' "
					+ "type='textbox' "
					+ format
					+ "style='WIDTH: 75%' onclick=\"clearBox(this);\" onChange=\"javascript:updateCostPerUnit('"
					+ displayer.getLineNumber() + "', this)\" "
					+ "value='" + displayValue
					+ "' name='cpu" + nameSuffix
					+ "' />";
		}

		return displayValue;
	}

	public String getAdvisedVolume() throws ObjectLookupException {

		FuelNoteLineDisplayer displayer = (FuelNoteLineDisplayer) getCurrentRowObject();
		HttpServletRequest request = (HttpServletRequest) getPageContext().getRequest();
		// The keyup format mask comes from the Struts message resource key format.volumeInputFuel
		// rather than from a fixed pattern like the cost box's '5.6'.
		String volumeInput = Resources.getMessage(request,"format.volumeInputFuel");

		if (!displayer.isReadOnly()) {

			// An editable box shows a null volume as "0", whereas the read-only text below shows
			// it as empty.
			String displayValue = displayer.getAdvisedVolume() != null
					? displayer.getAdvisedVolume().toString() : "0";

			String format = "onkeyup=\"format(this, '"
					+ volumeInput
					+ "')\"";

			String nameSuffix = "-"+displayer.getLineNumber()+"-"+displayer.getProductCode();

			return "<input class='blackText' id='av" + nameSuffix
					+ "' "
					+ "type='textbox' "
					+ format
					+ "style='WIDTH: 75%' onclick=\"clearBox(this);\" onChange=\"javascript:updateVolume('"
					+ displayer.getLineNumber() + "', this)\" "
					+ "value='" + displayValue
					+ "' name='av" + nameSuffix
				    + "' />";
		}

		return displayer.getAdvisedVolume() != null
				? displayer.getAdvisedVolume().toString() : "";
	}

	/**
	 * Method to return the total line cost
	 */
	public String getTotalLineCost() throws ObjectLookupException
	{
		FuelNoteLineDisplayer displayer = (FuelNoteLineDisplayer) getCurrentRowObject();
		// The id lineExtendedCost-<lineNumber> lets page script find and rewrite the total for
		// that line.
		return "<span id='lineExtendedCost-" + displayer.getLineNumber() + "'>" + displayer.getTotalLineCost() + "</span>";
	}

	public String getTankRef()
	{
		FuelNoteLineDisplayer displayer = (FuelNoteLineDisplayer) getCurrentRowObject();
		return displayer.getTankRef()!=null?displayer.getTankRef():"";
	}

}
