/*
 * Feeds a report with rows that count products priced above, below and equal to RSP, split into
 * KVI, own-brand and other groups, along with totals and percentages. initialize stores the filter
 * parameters as strings. execute builds a parameter map from those filters, the store and company
 * keys and the previous calendar week, then runs the "retailPriceBelowRSPSummaryNew" report and
 * keeps an iterator over its rows. hasNext and getNext then walk that iterator and turn each row
 * into a Hashtable of attributes. The calls must come in this order, because the iterator is only
 * assigned in execute.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.domain.reports.ReportingManagerHome;
import com.cytelin.v21.star.maintenance.service.dwcalendar.DWCalendarServiceHome;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.Criteria;
import com.cytelin.v21.star.persistence.CriteriaMapper;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Element;

public class ProductsBelowRSPSummaryDataSource extends BaseDataSource {

    /**
     * Assigned only by execute; hasNext and getNext rely on it, so execute must run before either
     * of them.
     */
    private Iterator iterator;
    /**
     * Raw string values taken from the init parameters; each stays null when its key is absent.
     */
    private String dateLastSold;
	private String supplierFrom;
	private String supplierTo;
    private String productGroupFrom;
    private String productGroupTo;
    private String productGroupType;
    private String itemSelection;
    private String reportType;

    public final void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException
    {
        super.initialize(dataSourceElement, initParams, dataSourceProperties);              
        // date_last_sold is the only required parameter, and a missing one fails with
        // IllegalArgumentException rather than DataSourceInitializationException; the rest may
        // stay null.
        InitParam dateLastSoldParam = (InitParam)initParams.get("date_last_sold");
        if (dateLastSoldParam == null)
            throw new IllegalArgumentException("date_last_sold cannot be null");
        dateLastSold = param("date_last_sold", initParams);
		supplierFrom = param("supplier_from", initParams);
		supplierTo = param("supplier_to", initParams);
        productGroupFrom = param("product_group_from", initParams);
        productGroupTo = param("product_group_to", initParams);
        productGroupType = param("product_group_type", initParams);        
        itemSelection = param("item_selection", initParams);
        reportType = param("report_type", initParams);
    }

    /**
     * Returns the InitParam's value cast to String, or null when the key is missing; a value that
     * is not a String fails with ClassCastException.
     */
    private String param(String key, Hashtable initParams)
	{
		if (initParams.containsKey(key))
		{
			return (String) ((InitParam) initParams.get(key)).getValue();
		}
		return null;
	}

    public void execute() throws DataSourceEvaluationException
    {
		// Turns the optional supplier range into a Criteria; see criteria for the three cases.
		Criteria suppliers = criteria(supplierFrom, supplierTo);

        IDwCalendarBE dto = null;
        try {
            // Looks up the calendar entry for today's date at this org unit; checked failures are
            // rewrapped so that callers only see DataSourceEvaluationException.
            dto = DWCalendarServiceHome.create().findByCompanyOrguCalDate(getOrgUnit(),new Date());
        } catch (BOException e) {
            throw new DataSourceEvaluationException("Caught BOException", e);
        } catch (RemoteException e) {
            throw new DataSourceEvaluationException("Caught RemoteException", e);
        }
        String weekNo =null;
        // Derives the previous week as the calendar year followed by a two-digit week. Characters
        // 4 and 5 of the calendar week hold the week, so the string must be at least six
        // characters long. For example, week "07" becomes "06" and gives the year followed by
        // "06", while week "01" rolls back to the previous year followed by "52".
        int thisYear = Integer.parseInt(dto.getCalendarYear());
        String lastYear = String.valueOf(thisYear-1);
        String thisWeek = dto.getCalendarWeek().substring(4,6);
        String lastWeek = null;
        if (thisWeek.equals("01"))
            weekNo = lastYear.concat("52");
        else{
             thisWeek = thisWeek.trim();
             // keep the week part two digits wide, as in the calendar week
             lastWeek = String.format("%02d", Integer.parseInt(thisWeek)-1);
            weekNo = dto.getCalendarYear().concat(lastWeek) ;
        }
        // Every entry here is passed unchanged to runReport as the report's parameters.
        HashMap paramsM = new HashMap();
		paramsM.put("storeCode", getStoreCode());
        paramsM.put("companyCode", getCompanyCode());
        paramsM.put("storeId", getStoreKey());
        paramsM.put("companyId", getCompanyKey());
		paramsM.put("dateLastSold", dateLastSold);
        paramsM.put("currentDate", new java.util.Date());
        paramsM.put("itemSelection", itemSelection);
        paramsM.put("reportType", reportType);
        paramsM.put("kviType",String.valueOf(212));
        paramsM.put("ownBrandType",String.valueOf(213)) ;
        // A null or non-numeric item_selection fails here with NumberFormatException. Selection 1
        // or 3 adds an empty kviClause and 2 adds an empty ownBrandClause; any other value adds
        // neither key.
        int selection = Integer.parseInt(itemSelection);
        if (selection == 1 || selection==3)paramsM.put("kviClause","");
        if (selection == 2) paramsM.put("ownBrandClause","");
        paramsM.put("weekNumber",weekNo);
		// Flattens the supplier Criteria into map entries whose keys use the "supplier" prefix.
		paramsM.putAll(map(suppliers, "supplier"));
        
		// The flag is present only when a supplier bound was given; otherwise the key is left out
		// entirely.
		if (suppliers.isSpecified())
		{
			paramsM.put("supplierSpecified", "yes");
		}
		

        Collection results = null;
        try {
            // productGroupType must parse as an int, so a null value throws NumberFormatException
            // here, before the report runs.
            results = ReportingManagerHome.create().runReport(paramsM, "retailPriceBelowRSPSummaryNew", this.productGroupFrom, this.productGroupTo, Integer.parseInt(productGroupType));
        }
        catch (BOException e)
        {
            throw new DataSourceEvaluationException("Caught BOException", e);
        }
        catch (java.rmi.RemoteException e)
        {
            throw new DataSourceEvaluationException("Caught RemoteException", e);
        }
        // A null result is treated as an empty result, so hasNext simply returns false.
        if (results == null)
            results = new ArrayList();
        iterator = results.iterator();
	}

    /**
     * Both bounds non-empty gives a between range, and only one gives an exact match on that
     * value, so from "A" with an empty to gives matches("A"). Neither gives any; empty strings
     * count as absent, just like null.
     */
    public Criteria criteria(String from, String to)
	{
		boolean isFrom = !StringUtils.isEmpty(from);
		boolean isTo = !StringUtils.isEmpty(to);
		if (isFrom && isTo)
		{
			return Criteria.between(from, to);
		}
		else if (isFrom || isTo)
		{
			return Criteria.matches(isFrom ? from : to);
		}
		else
		{
			return Criteria.any();
		}
	}

    public final boolean hasNext()
    {
        return iterator.hasNext();
    }

    /**
     * Each row is a HashMap holding nine BigDecimal counts under upper-case keys. A missing count
     * makes the sums below throw NullPointerException, and calling this after the last row throws
     * NoSuchElementException from the iterator.
     */
    public Hashtable getNext() throws DataSourceEvaluationException
    {
        HashMap map = (HashMap) iterator.next();
		Hashtable h = new Hashtable();

        BigDecimal hundred = new BigDecimal("100");
        BigDecimal kviAboveRSP = (BigDecimal) map.get("KVIABOVERSP");
        BigDecimal kviBelowRSP = (BigDecimal) map.get("KVIBELOWRSP");
        BigDecimal kviEqualRSP = (BigDecimal) map.get("KVIEQUALRSP");
        BigDecimal ownBrandAboveRSP = (BigDecimal) map.get("OWNBRANDABOVERSP");
        BigDecimal ownBrandBelowRSP = (BigDecimal) map.get("OWNBRANDBELOWRSP");
        BigDecimal ownBrandEqualRSP = (BigDecimal) map.get("OWNBRANDEQUALRSP");
        BigDecimal otherAboveRSP = (BigDecimal) map.get("OTHERABOVERSP");
        BigDecimal otherBelowRSP = (BigDecimal) map.get("OTHERBELOWRSP");
        BigDecimal otherEqualRSP = (BigDecimal) map.get("OTHEREQUALRSP");

        //totals
        BigDecimal totalKVIProducts = kviAboveRSP.add(kviBelowRSP.add(kviEqualRSP));
        BigDecimal totalOwnbProducts = ownBrandAboveRSP.add(ownBrandBelowRSP.add(ownBrandEqualRSP));
        BigDecimal totalOtherProducts = otherAboveRSP.add(otherBelowRSP.add(otherEqualRSP));
        // Grand total across all three groups. It is used below both as a gate and as the
        // denominator of the overall percentages.
        BigDecimal totalProducts = totalKVIProducts.add(totalOwnbProducts).add(totalOtherProducts);

        // A row whose grand total is not above zero yields an empty Hashtable, with no attributes
        // at all.
        if (totalProducts.compareTo(new BigDecimal(0)) > 0){
        addAttribute(h, "kviAboveRSP", kviAboveRSP);
        addAttribute(h, "kviBelowRSP", kviBelowRSP);
        addAttribute(h, "kviEqualRSP", kviEqualRSP);
        addAttribute(h, "ownbAboveRSP", ownBrandAboveRSP);
        addAttribute(h, "ownbBelowRSP", ownBrandBelowRSP);
        addAttribute(h, "ownbEqualRSP", ownBrandEqualRSP);
        addAttribute(h, "otherAboveRSP", otherAboveRSP);
        addAttribute(h, "otherBelowRSP", otherBelowRSP);
        addAttribute(h, "otherEqualRSP", otherEqualRSP);
        addAttribute(h, "totalKVIProducts", totalKVIProducts);
        addAttribute(h, "totalOwnbProducts", totalOwnbProducts);
        addAttribute(h, "totalOtherProducts", totalOtherProducts);
        //percentage above
        BigDecimal kviAbovePerc = new BigDecimal("0");
        BigDecimal ownbAbovePerc = new BigDecimal("0");;
        BigDecimal otherAbovePerc = new BigDecimal("0");;
        // Each percentage divides to 4 decimals with rounding mode 4 (HALF_UP), multiplies by 100,
        // then rounds up to 2 decimals. For example, 1 of 3 gives 0.3333, then 33.3300, then
        // 33.33, and 2 of 3 gives 0.6667, then 66.67. A group whose total is zero keeps 0, so the
        // division by zero is skipped.
        if (!totalKVIProducts.equals(new BigDecimal("0")))
            kviAbovePerc = (kviAboveRSP.divide(totalKVIProducts, 4, 4).multiply(hundred)).setScale(2, BigDecimal.ROUND_UP);
        if (!totalOwnbProducts.equals(new BigDecimal("0")))
            ownbAbovePerc = (ownBrandAboveRSP.divide(totalOwnbProducts, 4, 4).multiply(hundred)).setScale(2, BigDecimal.ROUND_UP);
        if (!totalOtherProducts.equals(new BigDecimal("0")))
            otherAbovePerc = (otherAboveRSP.divide(totalOtherProducts, 4, 4).multiply(hundred)).setScale(2, BigDecimal.ROUND_UP);
        addAttribute(h, "kviAbovePerc", kviAbovePerc);
        addAttribute(h, "ownbAbovePerc", ownbAbovePerc);
        addAttribute(h, "otherAbovePerc", otherAbovePerc);
        //percentage below
        BigDecimal kviBelowPerc = new BigDecimal("0");
        BigDecimal ownbBelowPerc = new BigDecimal("0");
        BigDecimal otherBelowPerc = new BigDecimal("0");
        if (!totalKVIProducts.equals(new BigDecimal("0")))
            kviBelowPerc = (kviBelowRSP.divide(totalKVIProducts, 4, 4).multiply(hundred)).setScale(2, BigDecimal.ROUND_UP);
        if (!totalOwnbProducts.equals(new BigDecimal("0")))
            ownbBelowPerc = (ownBrandBelowRSP.divide(totalOwnbProducts, 4, 4).multiply(hundred)).setScale(2, BigDecimal.ROUND_UP);
        if (!totalOtherProducts.equals(new BigDecimal("0")))
            otherBelowPerc = (otherBelowRSP.divide(totalOtherProducts, 4, 4).multiply(hundred)).setScale(2, BigDecimal.ROUND_UP);
        addAttribute(h, "kviBelowPerc", kviBelowPerc);
        addAttribute(h, "ownbBelowPerc", ownbBelowPerc);
        addAttribute(h, "otherBelowPerc", otherBelowPerc);
        //percentage Equal
        BigDecimal kviEqualPerc = new BigDecimal("0");
        BigDecimal ownbEqualPerc = new BigDecimal("0");
        BigDecimal otherEqualPerc = new BigDecimal("0");
        if (!totalKVIProducts.equals(new BigDecimal("0")))
            kviEqualPerc = (kviEqualRSP.divide(totalKVIProducts, 4, 4).multiply(hundred)).setScale(2, BigDecimal.ROUND_UP);
        if (!totalOwnbProducts.equals(new BigDecimal("0")))
            ownbEqualPerc = (ownBrandEqualRSP.divide(totalOwnbProducts, 4, 4).multiply(hundred)).setScale(2, BigDecimal.ROUND_UP);
        if (!totalOtherProducts.equals(new BigDecimal("0")))
            otherEqualPerc = (otherEqualRSP.divide(totalOtherProducts, 4, 4).multiply(hundred)).setScale(2, BigDecimal.ROUND_UP);
        addAttribute(h, "kviEqualPerc", kviEqualPerc);
        addAttribute(h, "ownbEqualPerc", ownbEqualPerc);
        addAttribute(h, "otherEqualPerc", otherEqualPerc);

        // total rollup
        BigDecimal totalQtyAbove = kviAboveRSP.add(ownBrandAboveRSP.add(otherAboveRSP));
        BigDecimal totalQtyBelow = kviBelowRSP.add(ownBrandBelowRSP.add(otherBelowRSP));
        BigDecimal totalQtyEqual = kviEqualRSP.add(ownBrandEqualRSP.add(otherEqualRSP));
        addAttribute(h, "totalProducts", totalProducts);
        addAttribute(h, "totalQtyAbove", totalQtyAbove);
        addAttribute(h, "totalQtyBelow", totalQtyBelow);
        addAttribute(h, "totalQtyEqual", totalQtyEqual);
        //percentages
        BigDecimal totalPercAbove = new BigDecimal("0");
        BigDecimal totalPercBelow = new BigDecimal("0");
        BigDecimal totalPercEqual = new BigDecimal("0");
        if (!totalProducts.equals(new BigDecimal("0"))){
        // Same rounding as the per-group percentages, so the three totals can add up to slightly
        // more or less than 100 because each is rounded on its own.
        totalPercAbove = (totalQtyAbove.divide(totalProducts, 4, 4).multiply(hundred)).setScale(2, BigDecimal.ROUND_UP);
        totalPercBelow = (totalQtyBelow.divide(totalProducts, 4, 4).multiply(hundred)).setScale(2, BigDecimal.ROUND_UP);
        totalPercEqual = (totalQtyEqual.divide(totalProducts, 4, 4).multiply(hundred)).setScale(2, BigDecimal.ROUND_UP);
        }
        addAttribute(h, "totalPercAbove", totalPercAbove);
        addAttribute(h, "totalPercBelow", totalPercBelow);
        addAttribute(h, "totalPercEqual", totalPercEqual);
        }
		return h;
    }

    /**
     * Null values are skipped because Hashtable.put throws NullPointerException on a null value.
     */
    public void addAttribute(Hashtable h, String attributeId, Object o)
    {
        if (o != null)
            h.put(attributeId, o);
    }

    /**
     * Does nothing; the rows come from runReport in execute instead.
     */
    public final void initializeDatabaseConnection(String dbName, DBParamsReportDataSource dbParams) throws DataSourceInitializationException
    {
    }

    /**
     * Does nothing; the iterator and its rows stay referenced until the object is dropped.
     */
    public final void close()
    {
    }

    /**
     * Always returns an empty string.
     */
    public final String getPossibleKeyValues()
    {
        return "";
    }
	/**
	 * Builds a new CriteriaMapper on each call and returns its map of the criteria under the given
	 * key prefix.
	 */
	private Map map(Criteria criteria, String prefix) {
		return new CriteriaMapper().asMap(criteria, prefix);
	}
}
