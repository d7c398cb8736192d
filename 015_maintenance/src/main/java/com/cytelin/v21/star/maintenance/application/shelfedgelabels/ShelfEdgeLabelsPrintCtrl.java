package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.currency.ILegalTenderService;
import com.cytelin.v21.star.maintenance.service.currency.LegalTenderServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.ISelTemplateService;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintBatchServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintListServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelTemplateServiceHome;
import com.cytelin.v21.star.persistence.currency.LegalTenderDTO;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelTemplateDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This controller handles the printing of shelf edge labels and shelf talkers
 */
public class ShelfEdgeLabelsPrintCtrl extends BaseCtrl
{

	/** Report name */
	public static final String SHELF_EDGE_LABELS_REPORT_NAME = "SEL";

	/**
	 * Prints the selected print batch.
	 * 
	 * @param mapping - is a Struts servlet instance prior to the invocation
	 * @param form - Value Object used by the struts class
	 * @param request - servlet request
	 * @param response - servlet response
	 * @return An ActionForward instance, controlling for forwarding to further views
	 * @throws Throwable If an error occurs.
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		log.debug("In process()");

		ActionErrors errors = new ActionErrors();

		ShelfEdgeLabelsFindView view = (ShelfEdgeLabelsFindView) form;

		// flag used to store whether any labels have not been printed
		boolean labelsLeftToPrint = false;

		String selectedPrintBatch = view.getSelectedPrintBatch();

		ShelfEdgeLabelMediaDisplayer printDisplayer = null;

		// find the media displayer with this id
		for (Iterator iterator = view.getPrintBatches().iterator(); iterator.hasNext();)
		{
			ShelfEdgeLabelMediaDisplayer displayer = (ShelfEdgeLabelMediaDisplayer) iterator.next();

			if (displayer.getMediaKey().equals(selectedPrintBatch))
			{
				printDisplayer = displayer;
				break;
			}
		}

		// if the media displayer was found then print it
		if (printDisplayer != null)
		{
			Hashtable parameters = new Hashtable();
			// The two tables start with identical entries so each report run gets its own copy.
			// Only print_cmd and report_format differ between them.
			Hashtable parameters2 = new Hashtable();

			// take string representation of the design id and put in quotes
			// in a single param
			String printItems = "";

			// get marketing text, determine if it is a shelf talker
			PrimaryKey selmID = new SimplePrimaryKey(selectedPrintBatch);
			ISelTemplateService selTemplate = SelTemplateServiceHome.create();
			SelTemplateDTO seltDTO = selTemplate.fetchLabelType(selmID);
			String marketingText = seltDTO.getName();
			// A label type equal to 61806 selects the shelf talker report. Any other type,
			// including null, prints as a shelf edge label.
			BigDecimal shelfTalkerLabelType = new BigDecimal(61806);
			// The flag is a string, "1" or "0", because it is passed as a report parameter and
			// tested again below.
			String shelfTalker = (shelfTalkerLabelType.equals(seltDTO.getLabelType())) ? "1" : "0";

			// attributes required to store print queue details
			PrimaryKey storeID = getUserContainer(request).getOrgUnit().getPrimaryKey();
			PrimaryKey companyID = getUserContainer(request).getCompanyOrgUnit().getPrimaryKey();
			PrimaryKey legtID = getUserContainer(request).getOrgUnit().getDefaultCurrency();
			ILegalTenderService legalTender = LegalTenderServiceHome.create();
			LegalTenderDTO legalTenderDTO = legalTender.findByPrimaryKey(legtID);
			String currencySymbol = legalTenderDTO.getSymbol();
			parameters.put("marketing_text", marketingText);
			parameters.put("shelf_talker", shelfTalker);
			parameters.put("store_id", storeID);
			parameters.put("company_id", companyID);
			parameters.put("template_ref", printDisplayer.getTemplateFileRef());
			parameters.put("currency_symbol", currencySymbol.trim());

			// attributes required to store print queue details - for the shelf talker report
			parameters2.put("marketing_text", marketingText);
			parameters2.put("shelf_talker", shelfTalker);
			parameters2.put("store_id", storeID);
			parameters2.put("company_id", companyID);
			parameters2.put("template_ref", printDisplayer.getTemplateFileRef());
			parameters2.put("currency_symbol", currencySymbol.trim());

			// find the printer DTO
			String selectedPrinterName = printDisplayer.getSelectedPrinter();

			// If no printer name matches, printer_ref is never set. If several match, the last one
			// wins.
			for (Iterator iterator2 = printDisplayer.getAvailablePrinters().iterator(); iterator2.hasNext();)
			{
				DeviceDTO deviceDTO = (DeviceDTO) iterator2.next();
				if (deviceDTO.getName().equals(selectedPrinterName))
				{
					parameters.put("printer_ref", deviceDTO.getHardwareId());
					parameters2.put("printer_ref", deviceDTO.getHardwareId());

					log.info("printing to printer: " + deviceDTO.getHardwareId());
				}
			}

			int index = 0;

			// for each design in the media displayer
			for (Iterator iterator = printDisplayer.getListDTOs().iterator(); iterator.hasNext();)
			{
				// add each print item to the list
				SelPrintListDTO listDTO = (SelPrintListDTO) iterator.next();
				// Builds a quoted, comma-separated key list. For example, keys 12 and 15 give
				// '12','15'. With no list DTOs the value stays an empty string.
				printItems += ((index == 0) ? "'" : ",'") + listDTO.getPrimaryKey().getStringRepresentation().trim() + "'";
				index++;
			}

			// add the items to parameters
			parameters.put("print_items", printItems);
			parameters2.put("print_items", printItems);

			log.debug("Parameters passed to JReports: store_id=" + storeID + ", companyID=" + companyID + ", print_items_list=" + printItems);

			log.debug("Getting instance of JReport report runner...");
			IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();

			log.debug("About to print report...");

			if (shelfTalker.equals("0"))
			{
				// Report format 4 is set only for the shelf edge label run, not for shelf talkers.
				parameters.put("report_format", new Integer(4));

				String printCommand = ConfigManager.getInstance().getConfiguration().getString("shelfEdgeLabels.printCommand");
				parameters.put("print_cmd", printCommand);

				// A print failure is caught and turned into a page error, so nothing below is
				// marked as printed.
				try
				{
					runner.printReport(SHELF_EDGE_LABELS_REPORT_NAME, parameters);
				}
				catch (Exception e)
				{
					log.debug("Encountered error attempting to invoke report print:" + e.toString());
					error(errors, "printError", "shelfEdgeLabels.printError");
				}

			}
			else
			{
				// shelf talkers use their own report runner and the default print command
				try
				{
					IReportRunner runner2 = ReportRunnerFactory.getInstance(request).getReportRunner();
					String printCommand = ConfigManager.getInstance().getConfiguration().getString("reportPrintDefaults.defaultPrintCommand");
					parameters2.put("print_cmd", printCommand);
					runner2.printReport("shelftalker", parameters2);
				}
				catch (Exception e)
				{
					log.debug("Encountered error attempting to invoke report print:" + e.toString());
					error(errors, "printError", "shelfEdgeLabels.printError");
				}
			}

			// if any errors store the errors and then return to the same page
			if (!errors.isEmpty())
			{
				saveErrors(request, errors);
				return mapping.getInputForward();
			}

			// set the as printed flag on the media displayer
			printDisplayer.setPrinted(true);

			// set the last printed flag on the print list dtos
			Date printedDate = new Date();

			// Every list DTO gets the same timestamp and is saved one at a time.
			for (Iterator iterator = printDisplayer.getListDTOs().iterator(); iterator.hasNext();)
			{
				SelPrintListDTO listDTO = (SelPrintListDTO) iterator.next();
				listDTO.setLastPrinted(printedDate);

				SelPrintListServiceHome.create().save(listDTO);
			}

			// iterate round all of the labels and determine whether all have been printed
			// so that the batch can be marked as printed
			Collection unprintedBatches = new ArrayList();
			Collection printedBatches = new ArrayList();

			// A batch can appear under several displayers. It counts as fully printed only when
			// none of its displayers is still unprinted.
			for (Iterator iterator = view.getPrintBatches().iterator(); iterator.hasNext();)
			{
				ShelfEdgeLabelMediaDisplayer displayer = (ShelfEdgeLabelMediaDisplayer) iterator.next();
				if (displayer.isPrinted())
				{
					printedBatches.addAll(displayer.getBatchDTOs());
				}
				else
				{
					unprintedBatches.addAll(displayer.getBatchDTOs());
					labelsLeftToPrint = true;
				}
			}

			// any printed batches that aren't in the unprinted batches
			// can then be updated to printed.
			for (Iterator iterator = printedBatches.iterator(); iterator.hasNext();)
			{
				SelPrintBatchDTO batchDTO = (SelPrintBatchDTO) iterator.next();
				// Membership uses the DTOs' equals. Action 2, together with the last printed date,
				// records the batch as printed.
				if (!unprintedBatches.contains(batchDTO))
				{
					batchDTO.setLastPrinted(printedDate);
					batchDTO.setAction(2);
					SelPrintBatchServiceHome.create().save(batchDTO);
				}
				else
				{
					labelsLeftToPrint = true;
				}
			}
		}

		// remove the media displayer from the list
		view.getPrintBatches().remove(printDisplayer);

		// display the relevant warnings
		if (labelsLeftToPrint)
		{
			view.setFinishedPrinting(false);
		}
		else
		{
			view.setFinishedPrinting(true);
		}

		return findForward(mapping, "Success");
	}
}
