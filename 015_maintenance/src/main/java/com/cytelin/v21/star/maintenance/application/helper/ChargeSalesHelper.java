/*
 * Builds and saves a store's daily department sales for charge sales, held in a ChargeSalesView.
 * setConvenienceFields must run first: it sets the store, company, date and tax rates that the tax
 * and save methods read from the view. save then taxes each ChargeSalesLineDisplayer, refreshes
 * the header totals through updateHeaderTotalValues, and turns each line into three
 * TotalDeptSalesDTO rows, one per tax code. Each row is created or updated through the department
 * sales service.
 */
package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.maintenance.application.chargesales.ChargeSalesLineDisplayer;
import com.cytelin.v21.star.maintenance.application.chargesales.ChargeSalesView;
import com.cytelin.v21.star.maintenance.application.chargesales.TaxRate;
import com.cytelin.v21.star.maintenance.service.sales.ITotalDeptSalesService;
import com.cytelin.v21.star.maintenance.service.sales.TotalDeptSalesServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.sales.TotalDeptSalesDTO;
import com.cytelin.v21.star.persistence.sales.TotalDeptSalesDTOHome;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * Helper class providing common functionality required when performing 
 * charge sales functions
 */
public final class ChargeSalesHelper
{

	/**
	 * Private so the class is only used through its static methods.
	 */
	private ChargeSalesHelper()
	{
	}

	private static ILog log = LogFactory.getLog(ChargeSalesHelper.class);

	/**
	 * Tax codes written on the three sales rows that getDTOFromDisplayers builds for each line.
	 */
	private static final String noTaxCode = "N";
	private static final String federalTaxCode = "G";
	private static final String provincialTaxCode = "P";

	/**
	 * The request supplies the store and company org units and the date is always today, so tax
	 * rates are those in force for the store today. A rate whose rule name is not found leaves
	 * that view field unset, and calculateTax then treats it as zero tax.
	 */
	public static void setConvenienceFields(ChargeSalesView view, HttpServletRequest request) throws BOException, RemoteException {		
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
		view.setStoreOu((OrganisationalUnitDTO)ous.get("storeOu"));
		view.setCompanyOu((OrganisationalUnitDTO)ous.get("companyOu"));
		view.setDate(new DateOnly());
		
		view.setTaxRates(TaxRateHelper.fetchTaxRates(view.getStoreOu(), view.getDate()));
		
		TaxRate GSTTaxRate = TaxRateHelper.getTaxRateByRuleName(view.getTaxRates(), "GST");
		if (GSTTaxRate != null) {
			view.setFederalTaxRate(GSTTaxRate.getTaxRate());
		}
		
		TaxRate PSTTaxRate = TaxRateHelper.getTaxRateByRuleName(view.getTaxRates(), "PST");
		if (PSTTaxRate != null) {
			view.setProvincialTaxRate(PSTTaxRate.getTaxRate());
		}
		
		TaxRate HSTTaxRate = TaxRateHelper.getTaxRateByRuleName(view.getTaxRates(), "HST");
		if (HSTTaxRate != null) {
			view.setHarmonisedTaxRate(HSTTaxRate.getTaxRate());		
		}
	
		//Get No Tax Rate - the none tax rate is taken from the tax rates of the store's company org unit
        IOrganisationalUnitService orgUnitService = OrganisationalUnitServiceHome.create();
        // The no-tax rate comes from the company's own tax rates, not the store's. If the service
        // finds no company, the no-tax rate stays unset.
        OrganisationalUnitDTO companyOrguDTO= orgUnitService.findCompany(view.getStoreOu().getPrimaryKey());
		if (companyOrguDTO != null) {		            
		    TaxRate NoneTaxRate = TaxRateHelper.getTaxRateByRuleName(TaxRateHelper.fetchTaxRates(companyOrguDTO, view.getDate()), "NONETAX");
			if (NoneTaxRate != null) {
				view.setNoTaxRate(NoneTaxRate.getTaxRate());
			}		
		}
	}

	/**
	 * A null list gives all-zero totals. The four sales amounts on each line must be non-null,
	 * since BigDecimal.add throws on null, while a null GST or PST tax is skipped.
	 */
	public static void updateHeaderTotalValues(ChargeSalesView view) {
		Iterator chargeSalesIt = (view.getList() == null ? null : view.getList().iterator());
		BigDecimal totalNoTax = new BigDecimal("0");
		BigDecimal totalGstOnly = new BigDecimal("0");
		BigDecimal totalPstOnly = new BigDecimal("0");
		BigDecimal totalGstPst = new BigDecimal("0");
		BigDecimal totalGstTax = new BigDecimal("0");
		BigDecimal totalPstTax = new BigDecimal("0");
		while (chargeSalesIt != null && chargeSalesIt.hasNext()) {
			ChargeSalesLineDisplayer chargeSalesLineDisplayer = (ChargeSalesLineDisplayer)chargeSalesIt.next();
			totalNoTax = totalNoTax.add(chargeSalesLineDisplayer.getNoTax());
			totalGstOnly = totalGstOnly.add(chargeSalesLineDisplayer.getGstOnly());
			totalPstOnly = totalPstOnly.add(chargeSalesLineDisplayer.getPstOnly());
			totalGstPst = totalGstPst.add(chargeSalesLineDisplayer.getGstPst());
			if (chargeSalesLineDisplayer.getGstTax() != null) {
				totalGstTax = totalGstTax.add(chargeSalesLineDisplayer.getGstTax());
			}
			if (chargeSalesLineDisplayer.getPstTax() != null) {
				totalPstTax = totalPstTax.add(chargeSalesLineDisplayer.getPstTax());
			}
		}
		view.setTotalNoTax(totalNoTax);
		view.setTotalGstOnly(totalGstOnly);
		view.setTotalPstOnly(totalPstOnly);
		view.setTotalGstPst(totalGstPst);
		view.setTotalGstTax(totalGstTax);
		view.setTotalPstTax(totalPstTax);
		// The GST and PST totals are sales bases, not tax: lines taxed by both count toward each.
		// For example, gstOnly 100 and gstPst 50 give totalGst 150.
		view.setTotalGst(totalGstOnly.add(totalGstPst));
		view.setTotalPst(totalPstOnly.add(totalGstPst));
	}

	/**
	 * Returns the first displayer whose line number, as a string, matches the trimmed lineNo
	 * ignoring case, or null if none matches. lineNo and displayers must not be null.
	 */
	public static ChargeSalesLineDisplayer findDisplayerByLineNo(String lineNo, Collection displayers) {
		ChargeSalesLineDisplayer selectedDisplayer = null;
		Iterator displayersIt = displayers.iterator();
		boolean found = false;
		while (!found && displayersIt.hasNext()) {
			selectedDisplayer = (ChargeSalesLineDisplayer)displayersIt.next();
			if (lineNo.trim().equalsIgnoreCase(String.valueOf(selectedDisplayer.getLineNo()))) {
				return selectedDisplayer;
			}
		}
		return null;
	}

	/**
	 * Taxes are worked out and totals refreshed before the DTOs are built.
	 */
	public static void save(ChargeSalesView view) throws BOException, RemoteException, PersistenceConfigException {			
		setTaxOnDisplayers(view);
		ITotalDeptSalesService totalDeptSalesService = TotalDeptSalesServiceHome.create();
		Collection chargeSalesLines = getDTOFromDisplayers(view);
		if (chargeSalesLines != null) {
			Iterator chargeSalesLinesIt = chargeSalesLines.iterator();
			while (chargeSalesLinesIt != null && chargeSalesLinesIt.hasNext()) {
				TotalDeptSalesDTO totalDeptSalesDTO = (TotalDeptSalesDTO)chargeSalesLinesIt.next();
				// A DTO without a primary key is new, because createTotalDeptSalesDTO found no
				// stored row for it. Any other DTO is updated in place.
				if (totalDeptSalesDTO.getPrimaryKey() == null) {
					totalDeptSalesService.create(totalDeptSalesDTO);
				} else {
					totalDeptSalesService.update(totalDeptSalesDTO);
				}
			}
		}
	}
		
		/**
		 * Sets GST and PST tax on every line and then refreshes the header totals. Does nothing
		 * when the list is null.
		 */
		private static void setTaxOnDisplayers(ChargeSalesView view) {
			Collection collection = view.getList();
			if (collection != null) {
				Iterator displayersIt = collection.iterator();
				while (displayersIt != null && displayersIt.hasNext()) {					
					ChargeSalesLineDisplayer chargeSalesLineDisplayer = (ChargeSalesLineDisplayer)displayersIt.next();
					// GST-only and PST-only amounts are taxed at the federal and provincial rates;
					// the combined GST+PST amount gets the standard GST and PST taxes below.
					BigDecimal gstTax = calculateTax(chargeSalesLineDisplayer.getGstOnly(), view.getFederalTaxRate());
					BigDecimal pstTax = calculateTax(chargeSalesLineDisplayer.getPstOnly(), view.getProvincialTaxRate());
					
					calculateStandardTax(view, chargeSalesLineDisplayer.getGstPst(), view.getTaxRates());					
					gstTax = gstTax.add(calculateStandardTax(view, "GST", chargeSalesLineDisplayer.getGstPst(), view.getTaxRates()));					
					pstTax = pstTax.add(calculateStandardTax(view, "PST", chargeSalesLineDisplayer.getGstPst(), view.getTaxRates()));						
										
					chargeSalesLineDisplayer.setGstTax(gstTax);
					chargeSalesLineDisplayer.setPstTax(pstTax);
				}
				updateHeaderTotalValues(view);	
			}
		}
		/**
		 * Unlike the private overload, applies the federal and provincial rates to the GST-only
		 * and PST-only amounts with gstPst added to each. It then adds the standard tax on gstPst.
		 * Header totals are not refreshed, so a caller needing them must call
		 * updateHeaderTotalValues.
		 */
		public static void setTaxOnDisplayers(ChargeSalesView view, ChargeSalesLineDisplayer chargeSalesLineDisplayer) {
			BigDecimal gstTax = calculateTax(chargeSalesLineDisplayer.getGstOnly().add(chargeSalesLineDisplayer.getGstPst()), view.getFederalTaxRate());
			BigDecimal pstTax = calculateTax(chargeSalesLineDisplayer.getPstOnly().add(chargeSalesLineDisplayer.getGstPst()), view.getProvincialTaxRate());
					
			calculateStandardTax(view, chargeSalesLineDisplayer.getGstPst(), view.getTaxRates());					
			gstTax = gstTax.add(calculateStandardTax(view, "GST", chargeSalesLineDisplayer.getGstPst(), view.getTaxRates()));					
			pstTax = pstTax.add(calculateStandardTax(view, "PST", chargeSalesLineDisplayer.getGstPst(), view.getTaxRates()));						
										
			chargeSalesLineDisplayer.setGstTax(gstTax);
			chargeSalesLineDisplayer.setPstTax(pstTax);
		}	
		/**
		 * Method to calculate standard tax for specific taxCode
		 * @param view
		 * @param taxCode PST or GST
		 * @param netValue
		 * @param taxRateCollection
		 * @return BigDecimal 
		 */
		private static BigDecimal calculateStandardTax(ChargeSalesView view, String taxCode, BigDecimal netValue, Collection taxRateCollection) {
			// Runs the same cascade as the total-tax overload, but returns only the tax of the
			// rate whose code equals taxCode, or zero if none does. If several rates share that
			// code, the last one wins.
			BigDecimal standardTax = new BigDecimal("0");
			BigDecimal requestedTaxValue = new BigDecimal("0");
			
			// Unlike the total overload, the harmonised tax only seeds the running total here, and
			// the collection is still walked. taxRateCollection must not be null.
			if (view.getHarmonisedTaxRate() != null) {
				standardTax =  calculateTax(netValue, view.getHarmonisedTaxRate());
			}
			Iterator taxObjectsIt = taxRateCollection.iterator();
			while (taxObjectsIt != null && taxObjectsIt.hasNext()) {
				TaxRate taxRate = (TaxRate) taxObjectsIt.next();
				BigDecimal taxValue = null;
				// A tax-on-tax rate is charged on the net value plus all tax accumulated so far,
				// so collection order matters. For example, with net 100, no harmonised rate, and
				// GST 5 then tax-on-tax PST 8: GST is 5 and PST is 8% of 105, which is 8.4.
				if (taxRate.isTaxOnTax()) {
					taxValue = calculateTax(netValue.add(standardTax), taxRate.getTaxRate());
				} else {
					taxValue = calculateTax(netValue, taxRate.getTaxRate());
				}
				standardTax = standardTax.add(taxValue);
				// Each rate's tax code must be non-null, or equals throws.
				if(taxRate.getTaxCode().equals(taxCode)) requestedTaxValue = taxValue; 
			}
			return requestedTaxValue;
		}
		
		/**
		 * Method to calculate standard Total vatamount
		 * @param view
		 * @param netValue
		 * @param taxRateCollection
		 * @return BigDecimal
		 */
		private static BigDecimal calculateStandardTax(ChargeSalesView view, BigDecimal netValue, Collection taxRateCollection) {
			// Returns the total tax on netValue. A null collection gives zero. When a harmonised
			// rate is set, only that rate is applied and the collection is ignored.
			BigDecimal standardTax = new BigDecimal("0");

			if (taxRateCollection != null)  {
				if (view.getHarmonisedTaxRate() != null) {
					standardTax =  calculateTax(netValue, view.getHarmonisedTaxRate());
				} else {
					Iterator taxObjectsIt = taxRateCollection.iterator();
					while (taxObjectsIt != null && taxObjectsIt.hasNext()) {
						TaxRate taxRate = (TaxRate) taxObjectsIt.next();
						BigDecimal taxValue = null;
						if (taxRate.isTaxOnTax()) {
							taxValue = calculateTax(netValue.add(standardTax), taxRate.getTaxRate());
						} else {
							taxValue = calculateTax(netValue, taxRate.getTaxRate());
						}
						standardTax = standardTax.add(taxValue);
					}
				} 
			}
			return standardTax;
		}
		
		/**
		 * Generic method to calculate a tax where the tax rate or value might be null ('zero' tax)
		 */
		private static BigDecimal calculateTax(BigDecimal value, BigDecimal rate) {
			if (rate != null && value != null) {
				// The percentage is turned into a fraction at scale 10, rounding down (rounding
				// mode 1). For example, rate 7 gives 0.07, and value 200 gives 14 at scale 10.
				BigDecimal tax = rate.divide(new BigDecimal(100), 10, 1);
				return value.multiply(tax);
			} else {
				return new BigDecimal("0");
			}
		}


		/**
		 * Makes three rows per line, all keyed by the line's fine line code: code G with the
		 * federal rate and gstWithTax plus gstPst, code P with the provincial rate and pstWithTax
		 * plus gstPst, and code N with the no-tax rate and the no-tax amount. A null list gives an
		 * empty collection.
		 */
		private static Collection getDTOFromDisplayers(ChargeSalesView view) throws BOException, RemoteException, PersistenceConfigException {
			Collection dtos = new ArrayList();
			String dummyFineLineCode = null;
			ChargeSalesLineDisplayer chargeSalesLineDisplayer = null;
			
			if (view.getList() != null) {
				Iterator chargeSalesLinesIt = view.getList().iterator();
				while (chargeSalesLinesIt != null && chargeSalesLinesIt.hasNext()) {
					chargeSalesLineDisplayer = (ChargeSalesLineDisplayer)chargeSalesLinesIt.next();
					dummyFineLineCode = chargeSalesLineDisplayer.getFineLineCode();					
					dtos.add(createTotalDeptSalesDTO(view, dummyFineLineCode, federalTaxCode , view.getFederalTaxRate(), chargeSalesLineDisplayer.getGstWithTax().add(chargeSalesLineDisplayer.getGstPst())));
					dtos.add(createTotalDeptSalesDTO(view, dummyFineLineCode, provincialTaxCode , view.getProvincialTaxRate(), chargeSalesLineDisplayer.getPstWithTax().add(chargeSalesLineDisplayer.getGstPst())));
					dtos.add(createTotalDeptSalesDTO(view, dummyFineLineCode, noTaxCode, view.getNoTaxRate(), chargeSalesLineDisplayer.getNoTax()));
				}
			}
			return dtos;
		}


	/**
	 * Looks up the stored row for this store, company, date, department and tax code, or starts a
	 * new one with those keys, till "0" and zero non-sale and stock transfer values. A null rate
	 * is saved as zero.
	 */
	private static TotalDeptSalesDTO createTotalDeptSalesDTO(ChargeSalesView view, String deptCode, String taxCode, BigDecimal taxRate, BigDecimal salesValue) throws BOException, RemoteException, PersistenceConfigException {
		if (taxRate == null) {
			log.debug("taxRate is null");
			taxRate = new BigDecimal("0");
		}

		ITotalDeptSalesService totalDeptSalesService = TotalDeptSalesServiceHome.create();
		TotalDeptSalesDTO totalDeptSalesDTO = totalDeptSalesService.fetchDeptSalesLine(view.getStoreOu().getCode(), view.getCompanyOu().getCode(), view.getDate(), deptCode, taxCode);

		if (totalDeptSalesDTO == null) {
			totalDeptSalesDTO = TotalDeptSalesDTOHome.create();
			totalDeptSalesDTO.setOrgCode(view.getStoreOu().getCode());
			totalDeptSalesDTO.setOrgCompanyCode(view.getCompanyOu().getCode());
			totalDeptSalesDTO.setTradingDate(view.getDate());
			totalDeptSalesDTO.setDeptCode(deptCode);
			totalDeptSalesDTO.setTaxCode(taxCode);
			totalDeptSalesDTO.setTillNr("0");
			totalDeptSalesDTO.setNonSaleDept(new BigDecimal("0"));
			totalDeptSalesDTO.setNonSaleDept(new BigDecimal("0"));
			totalDeptSalesDTO.setStockTransferValue(new BigDecimal("0"));
		}
		// Org type, rate and sales value are set on both found and new rows, so a stored row's
		// sales value is replaced, not added to.
		totalDeptSalesDTO.setOrgType(view.getStoreOu().getType());
		totalDeptSalesDTO.setTaxRate(taxRate);
		totalDeptSalesDTO.setSalesValue(salesValue);
		return totalDeptSalesDTO;
	}

}
