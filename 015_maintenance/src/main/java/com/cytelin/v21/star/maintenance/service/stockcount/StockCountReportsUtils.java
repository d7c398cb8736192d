/*
 * Static helpers that print stock count reports to PDF and resolve per-product count tolerances.
 * The three print methods follow the same path: load a report definition by resource path, point
 * it at the temp directory, generate it from a parameter table holding the form, then format it to
 * a timestamped PDF in that directory and return the path. Any loading, generation or formatting
 * failure is logged and rethrown as BOException. A tolerance is resolved from the product's own
 * store/company link first, then from its product group, climbing the group hierarchy.
 * isLineOutSideTolerance compares a counted quantity against that tolerance.
 */
package com.cytelin.v21.star.maintenance.service.stockcount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.ReportLoadingException;
import com.cytelin.v21.reporting.exceptions.ReportRuntimeException;
import com.cytelin.v21.reporting.reportobjects.V21ReportLoader;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.stockcount.StockCountFormHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.IOrguPrgpLinkService;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupStructureLinkService;
import com.cytelin.v21.star.maintenance.service.product.IProductProductGroupLinkService;
import com.cytelin.v21.star.maintenance.service.product.OrguPrgpLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductProductGroupLinkServiceHome;
import com.cytelin.v21.star.persistence.product.OrguPrgpLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;
import com.cytelin.v21.star.persistence.v21reports.V21Reports;

import java.io.File;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Iterator;

public class StockCountReportsUtils
{

	/**
	 * Shared static logger used by every helper here.
	 */
	protected static ILog log = LogFactory .getLog(StockCountReportsUtils.class);

	/**
	 * This method is used for testing the reports 
	 * by printing the stock count sheet of an existing form.
	 * Only use for testing
	 */
	public static void runTestReportOnlyUseForTesting() throws BOException
	{
		StockCountFormDTO form = null;
		StockCountFormDTO dto;
		RecordBlock block = null;
		String file = null;
		
		try
		{
			// Reads all forms as one record block.
			block = StockCountFormHome.create().findAll(1,-1);
			// A null or empty result stops with BOException before any form is examined or
			// printed.
			if (block == null || block.getRecords() == null || block.getRecords().size() == 0)
				throw new BOException("!!!No forms found to print");

			// Loads full details of each form in turn and picks the first one with at least one
			// line. If none has lines, the last form in the block is used instead.
			for (Iterator it = block.getRecords().iterator(); it.hasNext();)
			{
				dto = (StockCountFormDTO)it.next();
				StockCountFormHome.create().retrieveFullFormDetails(dto);
				if (dto.getLines().size() > 0)
				{
					form = dto;
					break;
				}
				// True only on the last element when no form with lines was found, giving the
				// fallback.
				if (form == null && !it.hasNext())
					form = dto;
			}
		}
		catch (RemoteException ex1)
		{
			throw new BOException(ex1);
		}
		
		// A form with no lines is still printed; the condition is only logged.
		if (form.getLines().size() == 0)
			log.error("!!!Form has no lines");

		try
		{
			// A print failure is logged rather than rethrown, so file stays null in the closing
			// log message.
			file = StockCountReportsUtils.printStockCountSheet(form);
		}
		catch (BOException ex)
		{
			log.error("!!!Error creating stock count form", ex);
		}
		log.error("!!!Report written to "+file);
	}
	
	/**
	 * Writes out a stock count form as a PDF file
	 * @param	form	the StockCountFormDTO that is to load the data
	 * @return	the path of the written file
	 * @throws	BOException
	 */
	public static String printStockCountSheet(StockCountFormDTO form) throws BOException
	{
		// V21Reports supplies both the temp directory and the base file name used for the output
		// path.
		V21Reports v21Reports = new V21Reports(); 
		v21Reports.setFileName("StockCountForm");  
		Hashtable params = new Hashtable();
		params.put("form", form);
		// Flags this run as the plain count sheet rather than the variance layout.
		params.put("variance_report", new Boolean(false));
		
		V21ReportLoader currentReport = null;
		try
		{
			log.error("!!!Loading report");
			currentReport = new V21ReportLoader("reports/stockcountform");
		} 
		catch (ReportLoadingException ex)
		{
			log.error("Error loading report",ex);
			throw new BOException("Error loading report",ex);
		}

		// The temp directory has to be set before generation, and the same directory is reused for
		// the PDF path below.
		currentReport.setTempDirLocation(v21Reports.getTempDir());
		log.error("!!!Tempdir="+v21Reports.getTempDir());
		try
		{
			log.error("!!!Generating report");
			currentReport.generateReport(params, "", "", "", "");
		}
		catch (ReportRuntimeException ex1)
		{
			log.error("Error running report",ex1);
			throw new BOException("Error running report",ex1);
		}

		// Path is temp dir, base name, millisecond timestamp and ".pdf", for example
		// "StockCountForm" followed by the current millis. The timestamp keeps output written at
		// different times from overwriting earlier output.
		String fullPath = v21Reports.getTempDir() + v21Reports.getFileName() + System.currentTimeMillis() + ".pdf";
		File f = new File(fullPath);
		try
		{
			log.error("!!!Formatting report");
			// Writes the formatted report into the file at fullPath.
			currentReport.formatReport(f, true, 1);
		}
		catch (ReportRuntimeException ex1)
		{
			log.error("Error formatting report",ex1);
			throw new BOException("Error formatting report",ex1);
		}
		log.debug("Stock count form written to"+fullPath);
		
		return fullPath;
	}
	
	/**
	 * Writes out the variance report for a stock count form
	 * @param	form	the StockCountFormDTO that is to load the data
	 * @throws	BOException
	 */
	public static String printVarianceReport(StockCountFormDTO form)	throws BOException
	{
		V21Reports v21Reports = new V21Reports();
		v21Reports.setFileName("StockCountVariance");
		Hashtable params = new Hashtable();
		params.put("form", form);
		// Marks the variance layout and asks for all lines, not only those with variances.
		params.put("variance_report", new Boolean(true));
		params.put("variances_only", new Boolean(false));
        
		V21ReportLoader currentReport = null;
		try
		{
			currentReport = new V21ReportLoader("reports/stockcountvariance");
		} 
		catch (ReportLoadingException ex)
		{
			log.error("Error loading report",ex);
			throw new BOException("Error loading report",ex);
		}
		
		currentReport.setTempDirLocation(v21Reports.getTempDir());
		try
		{
			currentReport.generateReport(params, "", "", "", "");
		}
		catch (ReportRuntimeException ex1)
		{
			log.error("Error running report",ex1);
			throw new BOException("Error running report",ex1);
		}
        
		String fullPath = v21Reports.getTempDir() + v21Reports.getFileName()	+ System.currentTimeMillis()	+ ".pdf";
		File f = new File(fullPath);
		try
		{
			currentReport.formatReport(f, true, 1);
		}
		catch (ReportRuntimeException ex1)
		{
			log.error("Error formatting report",ex1);
			throw new BOException("Error formatting report",ex1);
		}
        log.debug("Stock count variance report written to"+fullPath);
        return fullPath;
	}
	
	/**
	 * Writes out a stock re-count form as a PDF file
	 * 
	 * @param form
	 * @return the path of the written file
	 * @throws BOException
	 */
	public static String printStockRecountReport(StockCountFormDTO form) throws BOException {
		V21Reports v21Reports = new V21Reports();
		v21Reports.setFileName("StockReCountForm");
		Hashtable params = new Hashtable();
		// Unlike the other two reports, only the form is passed, with no variance flags.
		params.put("form", form);
		
		V21ReportLoader currentReport = null;
		try 
		{
			currentReport = new V21ReportLoader("reports/stockrecountform");
		} catch (ReportLoadingException ex)
		{
			log.error("Error loading report",ex);
			throw new BOException("Error loading report",ex);
		}
		
		currentReport.setTempDirLocation(v21Reports.getTempDir());
		try 
		{
			currentReport.generateReport(params, "",
					"", "", "");
		} 
		catch (ReportRuntimeException ex1)
		{
			log.error("Error running report",ex1);
			throw new BOException("Error running report",ex1);
		}
		
		String fullPath = v21Reports.getTempDir()
		+ v21Reports.getFileName()
		+ System.currentTimeMillis() + ".pdf";
		File f = new File(fullPath);
		try {
			currentReport.formatReport(f, true, 1);
		} catch (ReportRuntimeException ex1) {
			log.error("Error formatting report",ex1);
			throw new BOException("Error formatting report", ex1);
		}
		log.debug("Stock recount form report written to"+fullPath);
		return fullPath;
	}
	
	/**
	 * Convenience overload that resolves the product to its primary key.
	 */
	public static BigDecimal getToleranceByProduct(PrimaryKey store, PrimaryKey company, IProduct productDTO) throws RemoteException, BOException {
		return getToleranceByProduct(store, company, productDTO.getPrimaryKey());
	}
	
	/**
	 * Resolution order: a tolerance on the product's own store/company link wins. Otherwise the
	 * product-group chain is used, and null means no tolerance is defined at either level.
	 */
	public static BigDecimal getToleranceByProduct(PrimaryKey store, PrimaryKey company, PrimaryKey productID) throws RemoteException, BOException {
		BigDecimal productTolerance = getProductTolerance(store, company, productID);
		if(productTolerance != null) {
			return productTolerance;
		}
		
		// The group route applies only when the product belongs to exactly one group.
		ProductProductGroupLinkDTO xref = getProductGroupDTOForProduct(productID);
		if(xref != null) {
			productTolerance = getToleranceByProductGroup(store, company, xref.getProductGroupKey());
			return productTolerance;
		}
		
		return null;
	}
	
	public static BigDecimal getProductTolerance(PrimaryKey store, PrimaryKey company, PrimaryKey productID) 
	    throws RemoteException, BOException {
		BigDecimal productTolerance;
		ProductOrguLinkDTO productOrguLinkDTO = null;
		
		// Looks up the link keyed by product, store and company together.
		productOrguLinkDTO =
				ProductOrguLinkServiceHome.create().fetchByProductKeyOrguKey(
					productID, store, company);
		
		// A link whose tolerance is null counts the same as no link, so the caller falls back to
		// the group chain.
		if(productOrguLinkDTO != null && productOrguLinkDTO.getStockCountTolerance() != null) {
			productTolerance = productOrguLinkDTO.getStockCountTolerance();		
			return productTolerance; 
		}
		
		return null;
		
	}
	
	private static ProductProductGroupLinkDTO getProductGroupDTOForProduct(PrimaryKey product) 
		throws BOException, RemoteException {
		
		IProductProductGroupLinkService xRefService =
			ProductProductGroupLinkServiceHome.create();
		
		RecordBlock recordBlock = xRefService.searchByProductKeyOnly(product, 1, -1);
		
		// Zero or several group memberships both give null, so no group tolerance is used in those
		// cases.
		if(recordBlock != null && recordBlock.getSize() == 1) {
			return (ProductProductGroupLinkDTO) recordBlock.getRecords().toArray()[0];
		}
		
		return null;
	}

	private static BigDecimal getToleranceByProductGroup(PrimaryKey storePk, PrimaryKey companyPk, PrimaryKey productGroupPk) throws BOException, RemoteException {

		IProductGroupStructureLinkService productGroupStructureLinkService = ProductGroupStructureLinkServiceHome.create();
		IOrguPrgpLinkService orguPrgpLinkService = OrguPrgpLinkServiceHome.create();
		
		OrguPrgpLinkDTO orguPrgpLinkDTO = null;
		
		// Only the first structure link found for the group is examined.
		RecordBlock rb = productGroupStructureLinkService.searchByProductGroup(productGroupPk, 1, -1);
		
		if(rb != null) {
			Iterator it = rb.getRecords().iterator();
			
			if(it != null) {
				if(it.hasNext()) {
					ProductGroupStructureLinkDTO productGroupStructureLinkDTO = (ProductGroupStructureLinkDTO) it.next();
					if(productGroupStructureLinkDTO != null) {
						// Store link first, then the company link
						orguPrgpLinkDTO = orguPrgpLinkService.fetchByPrimaryKeyFields(storePk, productGroupStructureLinkDTO.getProductGroup());
						
						if(orguPrgpLinkDTO == null) {
							orguPrgpLinkDTO = orguPrgpLinkService.fetchByPrimaryKeyFields(companyPk, productGroupStructureLinkDTO.getProductGroup());
						}
						
						// Uses the tolerance from whichever of the store or company link was
						// found. If neither link carries a tolerance, recursion moves to the
						// parent group, one level per call. A group without a tolerance and
						// without a parent ends the climb with null.
						if(orguPrgpLinkDTO != null && orguPrgpLinkDTO.getStockCountTolerance() != null) {
							return orguPrgpLinkDTO.getStockCountTolerance();	
						} else if(productGroupStructureLinkDTO.getParent() != null){
							return getToleranceByProductGroup(storePk, companyPk, productGroupStructureLinkDTO.getParent());
						}
					}
				}	
			}
		}
		
		return null;
	}
	
	
	public static boolean isLineOutSideTolerance(PrimaryKey store, PrimaryKey company, PrimaryKey productID, BigDecimal qtyCounted, BigDecimal qtyAtStart) throws BOException {
		BigDecimal tolerance;
		
		try {
			// A product with no resolvable tolerance is never reported as outside tolerance.
			tolerance = getToleranceByProduct(store, company, productID);
			if(tolerance == null) 
				return false;
			
			// Missing quantities count as zero, so a line with nothing counted compares against
			// its starting quantity.
			if (qtyCounted == null)
				qtyCounted = new BigDecimal("0");
			if (qtyAtStart == null)
				qtyAtStart = new BigDecimal("0");
			
			// Example: counted 7, start 10 gives a difference of 3. With tolerance 2 the line is
			// outside; with tolerance 3 it is not, because the test is strictly greater.
			BigDecimal difference = qtyCounted.subtract(qtyAtStart).abs();

			if(tolerance != null && difference.compareTo(tolerance) > 0)
				return true;
		}
		catch(RemoteException re) {
			// Remote lookup failures reach callers as BOException.
			throw new BOException(re);
		}
		
		return false;
	}
	
}
