/*
 * Prints shelf edge labels for one item and quantity from a PDT and forwards to whatever the print
 * returns. process first calls createSELBatch, which builds the line and the print batch through
 * PDTProcessP and PDTSELHelper, parks the batch in a request attribute and returns the print-list
 * DTOs. It then calls createSELLabel, which runs the "SEL" report over those DTOs, stamps one
 * print date on every list row and on the batch, sets the batch action to 2 and saves them all.
 * The report name returned becomes the forward path.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.pdtprocessing.PDTProcessP;
import com.cytelin.v21.star.maintenance.application.pdtprocessing.PDTSELHelper;
import com.cytelin.v21.star.maintenance.service.currency.ILegalTenderService;
import com.cytelin.v21.star.maintenance.service.currency.LegalTenderServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.ISelMediaService;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.ISelTemplateService;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelMediaServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintBatchServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintListServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelTemplateServiceHome;
import com.cytelin.v21.star.persistence.currency.LegalTenderDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelMediaDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelTemplateDTO;

import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PDTShelfEdgeLabelsCreateCtrl extends BaseCtrl
{
	/**
	 * Report name handed to the report runner for every label print.
	 */
	public static final String SHELF_EDGE_LABELS_REPORT_NAME = "SEL";

	/**
	 * The request attribute that holds the batch of one process call. It is set by createSELBatch
	 * and read by createSELLabel, so within one process call createSELBatch must run first.
	 */
	private static final String BATCH_DATA_ATTR = PDTShelfEdgeLabelsCreateCtrl.class.getName() + ".batchData";

	public ActionForward process( ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response )
		throws Throwable
	{
		PDTShelfEdgeLabelsCreateView view = (PDTShelfEdgeLabelsCreateView)form;
		IUserContainer userContainer = (IUserContainer)SessionObject.retrieve("USER_CONTAINER", "LOGON", request);

		String item = view.getItem();
		String quantity = view.getQuantity();

		log.info("print sel label for item: " + item + " quantity: " + quantity);

		// this method pulls the relevant data together and creates batch/list rows
		Collection dtoList = createSELBatch(StrutsActionHelper.getStore(request), item, quantity, request);

		// When dtoList is null or empty no report runs, createSELLabel returns null and the
		// forward is created with a null path.
		String reportDatafile = createSELLabel(request, userContainer, dtoList, view.getPrinterName(), view.getMediaName());
		log.info("forwarding to: " + reportDatafile);

		return new ActionForward( reportDatafile );
	}

	/**
	 * Returns the report name from runReport, or null when there is nothing to print. The media is
	 * found by mediaName and its template key gives the template whose file reference goes to the
	 * report; both lookups run before the DTOs are checked.
	 */
	private String createSELLabel(HttpServletRequest request,
								  IUserContainer userContainer,
								  Collection dtoList,
								  String printerName,
								  String mediaName )
		throws Throwable
	{
		String batchRefs = "";
		Hashtable parms = new Hashtable();
		new Date();

		ISelMediaService mediaService = SelMediaServiceHome.create();
		SelMediaDTO media = mediaService.findByName(mediaName);
	
		ISelTemplateService templateService = SelTemplateServiceHome.create();
		SelTemplateDTO template = templateService.fetchByPrimaryKey(media.getTemplateKey());

		if (dtoList != null)
		{
			log.info("got dto list: " + dtoList);

			int index = 0;
			Iterator it = dtoList.iterator();
			String printItems = "";
			while (it.hasNext())
			{
				SelPrintListDTO dto = (SelPrintListDTO)it.next();
				// Builds a comma separated list of quoted, trimmed keys for the print_items
				// parameter, e.g. keys "A1 " and "B2" give 'A1','B2'; index only decides whether a
				// comma goes first.
				printItems += (index == 0 ? "'" : ",'") + dto.getPrimaryKey().getStringRepresentation().trim() + "'";
				index++;
			}

			// The currency symbol comes from the default currency of the org unit in the container
			// from getUserContainer, not from the userContainer argument.
			PrimaryKey legtID = getUserContainer(request).getOrgUnit().getDefaultCurrency();
			ILegalTenderService legalTender = LegalTenderServiceHome.create();
			LegalTenderDTO legalTenderDTO = legalTender.findByPrimaryKey(legtID);
			String currencySymbol = legalTenderDTO.getSymbol();

			parms.put( "store_id", userContainer.getOrgUnit().getPrimaryKey() );
			parms.put( "company_id", userContainer.getCompanyOrgUnit().getPrimaryKey() );
			parms.put( "print_items", printItems );
			parms.put( "template_ref", template.getFileRef() );
			parms.put( "printer_ref", printerName );
			parms.put( "shelf_talker", "0" );
			parms.put( "marketing_text", "" );
			parms.put( "currency_symbol", currencySymbol );

			// An empty collection leaves printItems empty, so no report runs, nothing is saved and
			// null is returned.
			if (printItems.length() > 0)
			{
				log.debug("Getting instance of JReport report runner...");
	            IReportRunner reportRunner = ReportRunnerFactory.getInstance(request).getReportRunner();
				log.debug("About to print report...");
				// The same format value 4 is put in parms and also passed to runReport.
				parms.put( "report_format", new Integer( 4 ) );
				String reportName = reportRunner.runReport
	            	(request, SHELF_EDGE_LABELS_REPORT_NAME, parms, 4);
				log.debug("Printed report");

				// update the sel batch and print list records in various ways
				Date printedDate = new Date();

				// set date in sel print list, and persist
				Iterator it1 = dtoList.iterator();
				// Each list row gets the same printedDate as the batch below and is saved one by
				// one, only after the report has run.
				while (it1.hasNext())
				{
					SelPrintListDTO dto = (SelPrintListDTO)it1.next();
					dto.setLastPrinted(printedDate);
					SelPrintListServiceHome.create().save(dto);
				}

				// set date in sel print batch, set action, and persist
				SelPrintBatchDTO batchDTO = ((SelPrintBatchData)request.getAttribute(BATCH_DATA_ATTR)).getSelPrintBatch();
				// The batch was put in the request by createSELBatch in this same process call;
				// here it gets the print date and action 2 (PDTSELRequestCtrl sets 1) before being
				// saved.
				batchDTO.setLastPrinted(printedDate);
				batchDTO.setAction( 2 );

				SelPrintBatchServiceHome.create().save(batchDTO);

				log.info("forwarding to: " + reportName);
				return reportName;
			}
			else
			{
				log.info("got null dtoList");
			}
		}
		return null;
	}

	// creates list and batch dto's and
	// returns *list* dto's in a collection
	private Collection createSELBatch( IOrganisationalUnitBE store, String item, String quantity, HttpServletRequest request)
		throws Exception
	{
		// call PDTProcessP to create the line
		PDTSELHelper pdtSELHelper = new PDTSELHelper (store, new StringBuffer());

		// The line is given to the helper here and the batch below is created from the same
		// helper, so this call comes first.
		PDTProcessP.createSELLine( pdtSELHelper, item, quantity, store );

		IUserContainer userContainer = (IUserContainer)SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
		LogonDTO user = userContainer.getLogonDetails();

		// Stores the batch in the request for createSELLabel. Only the list DTOs are returned.
		request.setAttribute(BATCH_DATA_ATTR, pdtSELHelper.createSelPrintBatch("", "SEL Request", user));
		// get list data
		Collection dtoList = pdtSELHelper.getDtoHashtable().values();

		// values() of a Hashtable has no defined order, so the order of print_items is not fixed;
		// the collection is a view backed by the returned Hashtable.
		return dtoList;
	}
}
