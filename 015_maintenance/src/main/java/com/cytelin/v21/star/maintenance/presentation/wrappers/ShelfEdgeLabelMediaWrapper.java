package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.shelfedgelabels.ShelfEdgeLabelMediaDisplayer;
import com.cytelin.v21.star.persistence.device.DeviceDTO;

import java.util.Collection;
import java.util.Iterator;

import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;

public class ShelfEdgeLabelMediaWrapper extends TableDecorator
{
	/**
	 * Returns the html for a drop down list containing the available printers for a specific label media
	 * @param property
	 *            the property to display in the table cell
	 * @return html
	 * @throws ObjectLookupException
	 *             when <code>propertyName</code> could not be resolved
	 */
	public String getPrinters(String property) throws ObjectLookupException
	{		
		ShelfEdgeLabelMediaDisplayer shelfEdgeLabelMediaDisplayer = (ShelfEdgeLabelMediaDisplayer)getCurrentRowObject();
		Collection printers = shelfEdgeLabelMediaDisplayer.getAvailablePrinters();		
		
		StringBuffer htmlContent = new StringBuffer(500);		
		htmlContent.append("<select style=\"WIDTH:85%\" id=\"" + shelfEdgeLabelMediaDisplayer.getMediaKey() + 
				        "\" onChange=\"changePrinter(this,'" + shelfEdgeLabelMediaDisplayer.getMediaKey() +
				        "')\">");		
		
		for (Iterator printerIterator = printers.iterator(); printerIterator != null && printerIterator.hasNext();)
		{
			DeviceDTO printer = (DeviceDTO)printerIterator.next();
			
			htmlContent.append("<option ");
			
			if (shelfEdgeLabelMediaDisplayer.getSelectedPrinter().equals(printer.getName()))
			{		
				htmlContent.append(" SELECTED ");
			}
			
			htmlContent.append("name=\"" + printer.getPrimaryKey().getStringRepresentation() + "\">" + printer.getName() + "</option>");
		}
		
		htmlContent.append("</select>");	
		
		return htmlContent.toString();
	}

	
	/**
	 * Returns the html for displaying the media as radio buttons
	 * @param property
	 *            the property to display in the table cell
	 * @return html
	 * @throws ObjectLookupException
	 *             when <code>propertyName</code> could not be resolved
	 */
	public String getSelected(String property) throws ObjectLookupException
	{
		ShelfEdgeLabelMediaDisplayer shelfEdgeLabelMediaDisplayer = (ShelfEdgeLabelMediaDisplayer)getCurrentRowObject();
		
		if (shelfEdgeLabelMediaDisplayer.isSelected())
		{		
			return "<input type='radio' CHECKED name='selectedPrintBatch' value='" + shelfEdgeLabelMediaDisplayer.getMediaKey() + "'>";
		}
		
		return "<input type='radio' name='selectedPrintBatch' value='" + shelfEdgeLabelMediaDisplayer.getMediaKey() + "'>";		
	}
}
