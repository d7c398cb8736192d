/*
 * Runs a stored report query for one store and company, and serves its result rows one at a time
 * as Hashtables of display-ready values. The framework calls initialize first, which captures the
 * init parameters as strings. It then calls execute, which works out the previous calendar week
 * from today's DW calendar entry, builds the query parameter map and keeps an iterator over the
 * rows. hasNext and getNext then walk that iterator, wrapping each row in a RetailBelowRSPBean and
 * copying formatted fields into the Hashtable.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.domain.product.IProductManager;
import com.cytelin.v21.star.domain.reports.ReportingManagerHome;
import com.cytelin.v21.star.domain.reports.RetailBelowRSPBean;
import com.cytelin.v21.star.framework.common.factory.ObjectFactory;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.maintenance.service.dwcalendar.DWCalendarServiceHome;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.Criteria;
import com.cytelin.v21.star.persistence.CriteriaMapper;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Element;


public class ProductsBelowRSPDataSource extends BaseDataSource {
	private final IProductManager  manager = (IProductManager) ObjectFactory.getInstance().getInstance(IProductManager.class);
	private final ILog log = LogFactory.getLog(getClass());
	
	/**
	 * Set only by execute, so hasNext and getNext must not be called before execute has run.
	 */
	private Iterator iterator;
	
	/**
	 * Raw string from init params, passed to the query unchanged as dateLastSold.
	 */
	private String dateLastSold;
	
	/**
	 * Supplier range bounds; either may be null or empty, and criteria turns the pair into a
	 * single Criteria.
	 */
	private String supplierFrom;
	private String supplierTo;
		
	/**
	 * Passed to runReport as raw strings; productGroupType is parsed as an int there, so it must
	 * hold digits by the time execute runs.
	 */
	private String productGroupFrom;
	private String productGroupTo;
	private String productGroupType;
	private String weekNo;
	/**
	 * Parsed as an int in execute, so it must be a numeric string; it decides which clause keys go
	 * into the query parameters.
	 */
	private String itemSelection;
	private String reportType;
	
	@Override
	public final void initialize(Element dataSourceElement, Hashtable initParams,
			Properties dataSourceProperties) throws DataSourceInitializationException {

		// The superclass is initialized first so that getOrgUnit, getStoreCode and the other
		// context getters used in execute have values.
		super.initialize(dataSourceElement, initParams, dataSourceProperties);

		// date_last_sold is the only required parameter, and its absence throws
		// IllegalArgumentException; every other parameter is simply null when missing.
		InitParam p = (InitParam) initParams.get("date_last_sold");
		if (p == null) {
			throw new IllegalArgumentException("date_last_sold cannot be null");
		}
		
		
		dateLastSold = (String)param("date_last_sold",initParams);
		supplierFrom = (String)param("supplier_from",initParams);
		supplierTo = (String)param("supplier_to",initParams);

		productGroupFrom = (String)param("product_group_from",initParams);
		productGroupTo = (String)param("product_group_to",initParams);
		productGroupType = (String)param("product_group_type",initParams);
		
		itemSelection = (String)param("item_selection",initParams);
		reportType= (String)param("report_type",initParams);
		
	}
	
	/**
	 * Returns the InitParam value cast to String, or null when the key is absent.
	 */
	private String param(String key, Hashtable initParams) {
		if (initParams.containsKey(key)) {
			return (String)((InitParam)initParams.get(key)).getValue();
		}
		else {
			return null;
		}
	}

	public void execute() throws DataSourceEvaluationException {
		Criteria suppliers = criteria(supplierFrom,supplierTo);
		Criteria productGroups = criteria(productGroupFrom,productGroupTo);
		
		
		IDwCalendarBE dto = null;
		try {
			// Looks up the DW calendar entry for the org unit and today's date; its year and week
			// drive the report week below.
			dto = DWCalendarServiceHome.create().findByCompanyOrguCalDate(getOrgUnit(),new Date());
		} catch (BOException e) {
			throw new DataSourceEvaluationException("Caught BOException",e);
		} catch (RemoteException e) {
			throw new DataSourceEvaluationException("Caught RemoteException",e);
		}
		
		Calendar calendar = Calendar.getInstance();
		String weekNo = null;
		int thisYear = Integer.parseInt(dto.getCalendarYear());
		String lastYear = String.valueOf(thisYear - 1);

		// calendar week is held as yyyyww; the report runs on the previous week
		String thisWeek = dto.getCalendarWeek().substring(4,6);
		String lastWeek=null;

		// Example: year "2024" and week "202415" give "14", so weekNo is "202414"; week "202401"
		// rolls back to the previous year's week 52, giving "202352".
		if (thisWeek.equals("01")) {
			weekNo = lastYear.concat("52");
		} else {
			thisWeek = thisWeek.trim();
			// %02d keeps two digits, so week "10" becomes "09" rather than "9".
			lastWeek = String.format("%02d", Integer.parseInt(thisWeek) - 1);
			weekNo = (dto.getCalendarYear()).concat(lastWeek);
		}
        // These entries are the named parameters handed to the "runRetailBelowRSPNew" report
        // query.
        HashMap paramsM = new HashMap();
        paramsM.put("storeCode", getStoreCode());
        paramsM.put("companyCode", getCompanyCode());
        paramsM.put("storeId", getStoreKey());
        paramsM.put("companyId", getCompanyKey());
        paramsM.put("dateLastSold", dateLastSold);
        paramsM.put("currentDate", new Date());
        paramsM.put("itemSelection",itemSelection);
        paramsM.put("reportType", reportType);
        paramsM.put("kviType",String.valueOf(212));
        paramsM.put("ownBrandType",String.valueOf(213));
        
    	// A null or non-numeric itemSelection throws NumberFormatException here. Selections 1 and
    	// 3 add kviClause, and 2 adds ownBrandClause. Both values are empty strings, so only the
    	// presence of the key differs, and any other selection adds neither key.
    	int selection = Integer.parseInt(itemSelection);
    	if (selection == 1 || selection == 3) {
    		paramsM.put("kviClause","");
    	}
    	if (selection == 2) {
    		paramsM.put("ownBrandClause","");
    	}


		paramsM.put("weekNumber", weekNo);
		// CriteriaMapper flattens the supplier criteria into entries keyed with the "supplier"
		// prefix; supplierSpecified is added only when a supplier bound was given.
		paramsM.putAll(map(suppliers,"supplier"));
		if (suppliers.isSpecified()) {
			paramsM.put("supplierSpecified","yes");
		}
		Collection results = null;
		try {
			results = ReportingManagerHome.create().runReport(paramsM,"runRetailBelowRSPNew",productGroupFrom,productGroupTo,Integer.parseInt(productGroupType));
		} catch (BOException e) {
			throw new DataSourceEvaluationException("Caught BOException",e);
		} catch (RemoteException e) {
			throw new DataSourceEvaluationException("Caught RemoteException",e);
		}
		// A null result becomes an empty list, so hasNext returns false instead of failing.
		if (results == null) {
			results = new ArrayList();
		}
		iterator = results.iterator();

	}

	/**
	 * Both bounds give a between range, one bound gives an exact match on that value, and neither
	 * gives any. StringUtils.isEmpty treats null and "" alike, so from "A" with to "" gives
	 * matches("A").
	 */
	public Criteria criteria(String from, String to) {
		boolean isFrom = ! StringUtils.isEmpty(from);
		boolean isTo = ! StringUtils.isEmpty(to);

		if (isFrom && isTo) {
			return Criteria.between(from,to);
		} else if (isFrom || isTo) {
			return Criteria.matches(isFrom ? from : to);
		} else {
			return Criteria.any();
		}


	}

	/**
	 * Does nothing; the rows come from runReport in execute.
	 */
	public final void initializeDatabaseConnection(String connectionName,
			DBParamsReportDataSource dbParams)
			throws DataSourceInitializationException {
	}



	/**
	 * Nothing to release; the rows are already held in the result collection.
	 */
	public final void close() {
	}

	public final String getPossibleKeyValues() {
		return "";
	}
	
	public final boolean hasNext() {
		return iterator.hasNext();
	}
	
    public Hashtable getNext() throws DataSourceEvaluationException {
    	
		// Each row is a HashMap keyed by column name; the casts below fix the type each column
		// must have.
		HashMap map = (HashMap)iterator.next();
    	
		Hashtable h = new Hashtable();
		
        String sku =(String)map.get("SKU");
        String productName = (String)map.get("PROD_NAME");
        String supplier = (String)map.get("SUPP_CODE");
        BigDecimal itemsInPack = (BigDecimal)map.get("ITEMS_IN_PACK");
        BigDecimal itemsSize = (BigDecimal)map.get("ITEM_SIZE");
        String packUnits = (String)map.get("PACK_UNITS");
        BigDecimal unitsInPack = (BigDecimal)map.get("SOPL_CONTENTS");
        BigDecimal costPricePerPack = (BigDecimal)map.get("SOPP_PRICE");
        BigDecimal retail = (BigDecimal)map.get("RP");
        BigDecimal rsp =(BigDecimal)map.get("RSP");
        BigDecimal vatRate =(BigDecimal)map.get("TXLV_RATE");
        // When parsing fails, the stack trace is printed and the date stays null, so
        // formatLastSold returns null and no dateLastSold attribute is added.
        String dls= (String)map.get("PCUR_DATE_LAST_SOLD");
        java.util.Date dateLastSold =  null;
        try {
        	dateLastSold = PersistenceDates.date(dls);
		} catch (PersistenceException e) {
			e.printStackTrace();
		}
        BigDecimal salesLastWeek = (BigDecimal)map.get("TOT_WEEK_QTY");
        String productGroupCode = ReportsHelper.getProductGroupCode(map);
        String productGroupName = ReportsHelper.getProductGroupName(map);

        


        // compareTo is used so that 1 and 1.00 both count as VAT-inclusive; the row must carry
        // this column.
        BigDecimal costPriceVatInclusive = (BigDecimal)map.get("SOPP_TAX_INCLUDED");
        boolean isCostPriceIncVat = false;
        if (costPriceVatInclusive.compareTo(new BigDecimal(1))==0) {
            isCostPriceIncVat = true;
        }
        // KVI and OWNBRAND must be Integer values, and only 1 counts as true.
        Integer kvi = (Integer)map.get("KVI");
        boolean isKvi = false;
        if (kvi.intValue() == 1) {
        	isKvi = true;
        }
        Integer ownBrand = (Integer)map.get("OWNBRAND");
        boolean isOwnBrand = false;
        if (ownBrand.intValue()==1) {
        	isOwnBrand = true;
        }
        RetailBelowRSPBean bean = new RetailBelowRSPBean(sku, productName, supplier, itemsInPack,
        		itemsSize, packUnits, unitsInPack, costPricePerPack,
        		retail, rsp, vatRate, dateLastSold, salesLastWeek,
        		productGroupCode, productGroupName, isCostPriceIncVat,isKvi,isOwnBrand);
        addAttribute(h,"productSku",bean.getProductSku());
        addAttribute(h,"productName",bean.getProductName());
        addAttribute(h,"productGroupCode",bean.getProductGroupCode());
        addAttribute(h,"productGroupName",bean.getProductGroupName());
        BigDecimal costPrice = bean.getUnitCostPrice();
        // With no unit cost price, costPrice is blank and both margins show the same notional
        // margin taken from the row. Otherwise the margins come from the bean.
        if (costPrice==null||costPrice.compareTo(new BigDecimal(0))==0) {
              BigDecimal nm = ReportsHelper.getNotionalMargin(map);
              h.put("costPrice","");
              h.put("retailMargin",nm+"%");
              h.put("rspMargin",nm+"%");
              addAttribute(h,"supplier",bean.getSupplier());
              addAttribute(h,"packSize",bean.getPackSize());
              
          } else {
        	  addAttribute(h,"costPrice",formatMoney(bean.getUnitCostPrice()));
        	  addAttribute(h,"rspMargin",bean.getRspMargin()+"%");
        	  addAttribute(h,"retailMargin",bean.getRetailMargin()+"%");
        	  addAttribute(h,"supplier",bean.getSupplier());
        	  addAttribute(h,"packSize",bean.getPackSize());
          }
          
          addAttribute(h,"rsp",formatMoney(bean.getRsp()));     
          addAttribute(h,"retail",formatMoney(bean.getRetailPrice()));
          // The VAT rate is truncated to two decimal places before it is stored.
          addAttribute(h,"vatRate",ReportsHelper.truncateBigDecimal(bean.getVatRate(),2));
          addAttribute(h,"salesLastWeek",bean.getSalesLastWeek());
          addAttribute(h,"dateLastSold",formatLastSold(bean.getDateLastSold()));
          
          // The flags are stored as "1" or "0"; isKviOwnBrand is "1" only when both flags are set.
          addAttribute(h,"isKvi",(bean.isKvi()?"1":"0"));
          addAttribute(h,"isOwnBrand",(bean.isOwnBrand()?"1":"0"));
          if (bean.isKvi()&&bean.isOwnBrand()) {
        	  addAttribute(h,"isKviOwnBrand","1");
          } else {
        	  addAttribute(h,"isKviOwnBrand","0");
          }
          // Both flags give "KVI / Own Brand", only own brand gives "Own Brand", and neither gives
          // "", which is still added because it is not null.
          String kviOwnBrandText = "";
          if (bean.isKvi()) {
        	  kviOwnBrandText = "KVI";
          }
          if (bean.isOwnBrand()) {
        	  if (!kviOwnBrandText.equals("")) {
        		  kviOwnBrandText += " / ";
        	  }
        	  kviOwnBrandText += "Own Brand";
          }
          addAttribute(h,"kviOwnBrandText",kviOwnBrandText);

          if(log.isDebugEnabled())
    	  {
    	  log.debug(h);
    	  }

         return h;
         
      }
    
    /**
     * Formats as dd/MM/yyyy, and null passes through so that addAttribute skips the field. A new
     * formatter is built on each call.
     */
    private String formatLastSold(java.util.Date lastSold)
	{
		if (lastSold != null)
		{
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
			return formatter.format(lastSold);
		}
		else
		{
			return null;
		}
	}	
	
	/**
	 * The pattern always prints two decimals and at least one integer digit, so 0.5 prints as
	 * "0.50" and 12 as "12.00".
	 */
	private String formatMoney(BigDecimal money) {
		DecimalFormat formatter = new DecimalFormat("#####0.00");
		return formatter.format(money); 
	}
    
    /**
     * Null values are skipped because Hashtable throws NullPointerException on a null value.
     */
    public void addAttribute(Hashtable h, String attributeId, Object o) {

        if(o != null)
        {
        	h.put(attributeId,o);
        }   

    }

	/**
	 * Wraps CriteriaMapper so that every map entry is keyed with the given prefix.
	 */
	private Map map(Criteria criteria, String prefix) {
		return new CriteriaMapper().asMap(criteria,prefix);
	}

}
