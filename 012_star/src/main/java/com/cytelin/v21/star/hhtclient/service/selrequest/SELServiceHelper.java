package com.cytelin.v21.star.hhtclient.service.selrequest;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.data.SELList;
import com.cytelin.v21.hht.device.VHPrinter;
import com.cytelin.v21.hht.device.VHPrinterSelector;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.service.printer.SelMediaDTO;

import org.apache.log4j.Logger;

/**
 * Provides methods for requesting SEL labels.
 */
public class SELServiceHelper
{
	/** The class' logger. */
	private static final Logger log = Logger.getLogger(SELServiceHelper.class);

	/**
	 * Request the label printing depending on whether we are local printing or
	 * via the server printing
	 */
	public static boolean printSELLabel(String itemCode, int quantity)
	{
		// Boolean.valueOf gives false for a missing property or any value other than "true", so
		// server printing is the default.
		boolean localPrint = Boolean.valueOf(HHTProperties.getProperty("localPrint.SELRequest")).booleanValue();

		if (localPrint)
		{
			return printLocalSEL(itemCode, quantity);
		}
		else
		{
			return printServerSEL(itemCode, quantity);
		}
	}

	/**
	 * Prints the SEL label on the client printer. If no client printer is
	 * selected, a printer and label type are chosen first; promotional labels
	 * are then added to the batch list instead of being printed.
	 */
	public static boolean printLocalSEL(String itemCode, int quantity)
	{
		ISELCreateService selService = SELCreateServiceFactory.createSELCreateService();
		try
		{
			boolean print = true;
			// Without a selected printer, a printer and label type are chosen first. The result of
			// label type selection decides below whether the data is printed.
			if (VHUtils.getPrinter() == null)
			{
				VHPrinterSelector.getInstance().selectPrinter();
				print = VHPrinterSelector.getInstance().selectLabelType();
				// Promotional labels are batched only when the label type was just chosen here.
				// With a printer already selected, the label is always requested.
				if (isPromotionalLabel())
				{
					log.info("label is a promotional type, adding line to batch");
					// We add item to SEL List for later processing
					SELList selList = new SELList();
					selList.setCode(itemCode);
					selList.setQuantity(quantity);
					selList.setMediaName(VHUtils.getLabelType().getName());
					selList.insert();
					// Returns true without contacting the server.
					return true;
				}
			}
			SELCreateResponse response = selService.requestLabel(itemCode, quantity);

			// status code 1 marks a failed request
			if ((response.getPrintData() != null) && (response.getStatusCode() != 1))
			{
				// When print is false, the label data was fetched but nothing is printed, and
				// false is returned.
				if (print)
				{
					VHPrinter printer = new VHPrinter();
					try
					{
						printer.print(response.getPrintData());
					}
					finally
					{
						printer.close();
					}
				}
				else
				{
					return false;
				}
			}
			else
			{
				// Missing print data and status 1 both show the same server error.
				VHUtils.serverError("for SEL Print");
				return false;
			}

		}
		catch (Exception e)
		{
			log.error("Caught exception request SEL: ", e);
			VHUtils.serverError("for SEL Print");
			return false;
		}
		return true;
	}

	private static boolean isPromotionalLabel()
	{
		SelMediaDTO selectedMedia = VHUtils.getLabelType();
		if (selectedMedia != null)
		{
			// media constant of promotional labels
			return (selectedMedia.getValcConstant() == 61806);
		}
		else
		{
			// False when no label type is selected.
			return false;
		}
	}

	/**
	 * Requests the server to print the sel label.
	 */
	public static boolean printServerSEL(String itemCode, int quantity)
	{
		ISELPrintService selService = SELPrintServiceFactory.createSELPrintService();
		try
		{
			PrintRequestStatus response = selService.requestLabel(itemCode, quantity);
			// status code 1 marks a failed request
			if (response.getStatusCode() != 1)
			{
				return true;
			}
			VHUtils.serverError("for SEL Print");
			return false;
		}
		catch (Exception e)
		{
			log.error("Caught exception request SEL: ", e);
			VHUtils.serverError("for SEL Print");
			return false;
		}
	}
}
