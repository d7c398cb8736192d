/*
 * Static helpers used by stock report data sources. They look up data-warehouse calendar weeks and
 * months through the calendar service, and fetch sales, stock profile, supplier claim, delivered
 * purchase line, price and cost data from business objects. They also produce placeholder rows,
 * strings, numbers and dates. Four business objects are created once when the class loads and two
 * more on first use; all are held in static fields and shared by every caller. Calendar lookups
 * return null when the service finds no row.
 */
package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.reports.IPurchaseLineReport;
import com.cytelin.v21.star.domain.reports.PurchaseLineReportHome;
import com.cytelin.v21.star.domain.salesbasedordering.DwActualSalesHome;
import com.cytelin.v21.star.domain.salesbasedordering.DwAverageSalesHome;
import com.cytelin.v21.star.domain.salesbasedordering.IDwActualSales;
import com.cytelin.v21.star.domain.salesbasedordering.IDwAverageSales;
import com.cytelin.v21.star.domain.stock.IProductStockProfile;
import com.cytelin.v21.star.domain.stock.IStockManager;
import com.cytelin.v21.star.domain.stock.ProductStockProfileHome;
import com.cytelin.v21.star.domain.stock.StockManagerHome;
import com.cytelin.v21.star.domain.stockcount.StockTakeListLineHome;
import com.cytelin.v21.star.domain.supplierclaims.ISupplierClaimsLine;
import com.cytelin.v21.star.domain.supplierclaims.SupplierClaimsLineHome;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.jdbc.DbConverter;
import com.cytelin.v21.star.maintenance.service.dwcalendar.DWCalendarServiceHome;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.salesbasedordering.DwAverageSalesDTO;
import com.cytelin.v21.star.persistence.stock.ProductStockProfileDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

public class StockReportHelper {

	//set once on first use. Keep ref to allow subsequent dummies to just add() 1 day
	private static Calendar cal = null;
	/**
	 * Counter behind the dummy strings and numbers; it cycles through 0 to 999 under the class
	 * lock.
	 */
	private static int dummy = 0;

	/**
	 * Created in the static block below and shared by all callers, as are the next three fields.
	 */
	private static IDwActualSales dwActualSales = null;
	private static IDwAverageSales dwAverageSales = null;
	private static IStockManager stockManager = null;
	private static IProductStockProfile productStockProfile = null;
	/**
	 * Created on the first call to getSupplierClaimsLines and reused afterwards.
	 */
	private static ISupplierClaimsLine supplierClaimsLine = null;
	/**
	 * Created on the first call to getDeliveredPurchaseLines and reused afterwards.
	 */
	private static IPurchaseLineReport purchaseLineReport = null;


	static{

		// If any of these four creations fails, class initialisation fails, so the first use of
		// the class throws ExceptionInInitializerError and later uses throw NoClassDefFoundError.
		try{
			productStockProfile = ProductStockProfileHome.create();
			stockManager = StockManagerHome.create();
			dwActualSales = DwActualSalesHome.create();
			dwAverageSales = DwAverageSalesHome.create();
		}catch(Exception ex){
			throw new RuntimeException();
		}
	}


	/**
	 * Builds a block of noOfRows plain Object placeholders, so a report can iterate a fixed number
	 * of rows without real data; zero or a negative count gives an empty block.
	 */
	public static RecordBlock fetchDummyRows(int noOfRows) throws BOException, RemoteException{
		RecordBlock block = null;
		Vector<Object> v = new Vector<Object>();
		for(int i = 0; i < noOfRows; i++){
			v.add(new Object());
		}
		block = new RecordBlock(v, v.size(), v.size(), 0, v.size());
		return block;
	}

	public static String getNextDummyString(){
		// Draws from the counter shared by all callers, so successive calls give "0", "1", and so
		// on up to "999", then start again at "0".
		return "" + getNextDummy();
	}

	public static BigDecimal getNextDummyNumber(){
		// Uses the same counter as getNextDummyString, so each call also advances the string
		// sequence.
		return new BigDecimal(getNextDummyString());
	}

	public static synchronized Date getNextDummyDate(){
		// The first call seeds the shared calendar with the current time and the add below moves
		// it on, so the first date returned is one day after now and each later call is one day
		// further on; synchronized because all callers share the one Calendar.
		if (cal == null){
			cal = new GregorianCalendar();
			cal.setTime(new Date());
		}
		cal.add(Calendar.DATE, 1);
		return cal.getTime();
	}

	private static synchronized int getNextDummy(){
		// The reset is checked before the increment: with dummy at 999 the call returns 999 and
		// leaves 1000, and the next call resets and returns 0.
		if (dummy > 999){
			dummy = 0;
		}
		return dummy++;
	}

	/**
	 * Converts the supply code desc from the xml into a "business object"
	 * useable 'id'
	 *
	 * @param supplyType
	 */
	public static String getSupplyType(String supplyType){
		// The comparison ignores case, so "Direct" gives "60101" and "WAREHOUSE" gives "60102";
		// null or any other text gives "0".
		int type = 0;
		if (supplyType != null ){
			if (supplyType.toLowerCase().equals("direct")){
				type = 60101;
			}else if (supplyType.toLowerCase().equals("warehouse")){
				type = 60102;
			}
		}
		return "" + type;
	}

	/**
	 * Call the DW Calendar service to get the calendar week for the date today,
	 * or the date passed in.
	 * @param orgUnit
	 */
	public static String getThisWeeksNumber(IOrganisationalUnitBE orgUnit) throws BOException, RemoteException{
		return getThisWeeksNumber(orgUnit, new Date());
	}

	public static String getThisWeeksNumber(IOrganisationalUnitBE orgUnit, Date date) throws BOException, RemoteException{
		return getDwCalendarWeek(orgUnit, date);
	}

	/**
	 * Call the DW Calendar service to get the calendar week for "last week",
	 * or the date passed in (then subtract 7 from date passed).
	 * @param orgUnit
	 */
	public static String getLastWeeksNumber(IOrganisationalUnitBE orgUnit) throws BOException, RemoteException{
		return getLastWeeksNumber(orgUnit, new Date());
	}

	public static String getLastWeeksNumber(IOrganisationalUnitBE orgUnit, Date date) throws BOException, RemoteException{
		// A local Calendar, separate from the static dummy-date one; stepping back seven days
		// lands in the preceding calendar week, for example a Wednesday maps to the Wednesday
		// before.
		Calendar cal = GregorianCalendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.DATE, -7);
		return getDwCalendarWeek(orgUnit, cal.getTime());
	}

	private static String getDwCalendarWeek(IOrganisationalUnitBE orgUnit, Date date) throws BOException, RemoteException{
		IDwCalendarBE dto = null;
		// A new calendar service is created on each call, and null is returned rather than an
		// exception when it finds no row for the date.
		dto = DWCalendarServiceHome.create().findByCompanyOrguCalDate(orgUnit, date);
		if (dto != null){
			return dto.getCalendarWeek();
		}else{
			return null;
		}
	}

	public static String[] getDwCalendarWeeks(IOrganisationalUnitBE orgUnit)throws BOException, RemoteException{
		String[] results = DWCalendarServiceHome.create().findAllWeeks(orgUnit);
		// A null result from the service becomes an empty array, so callers can loop without a
		// null check.
		if (results != null){
			return results;
		}else{
			return new String[0];
		}
	}

	public static RecordBlock getDwCalendarWeekByPeriod(IOrganisationalUnitBE orgUnit, String year, String period) throws BOException, RemoteException{
		RecordBlock rb = RecordBlock.EMPTY_BLOCK;
		// Year and period are joined with no separator to form the lookup key; the empty block
		// assigned above is always replaced by the service result.
		rb = DWCalendarServiceHome.create().fetchByCompanyOrguCalWeek(orgUnit, year+period);
		return rb;
	}

	public static RecordBlock getThisAndLastWeeksActuals(String companyCode, String storeCode, String sku, String thisWeek, String lastWeek)throws BOException{
		// The argument order flips here: lastWeek is passed before thisWeek to
		// findPreviousWeeksForProduct.
		return dwActualSales.findPreviousWeeksForProduct(companyCode, storeCode, sku, lastWeek, thisWeek);
	}

	/**
	 * @param companyKey
	 * @param storeKey
	 * @param productKey
	 * @param dateFrom
	 * @param dateTo
	 */
	public static RecordBlock getSupplierClaimsLines(PrimaryKey companyKey, PrimaryKey storeKey, PrimaryKey productKey, String dateFrom, String dateTo)throws BOException{
		// Created on first call and cached in the static field; a RemoteException here or in the
		// query is reported as a BOException with the same message.
		if (supplierClaimsLine == null){
			try{
				supplierClaimsLine = SupplierClaimsLineHome.create();
			}catch(RemoteException ex){
				throw new BOException("Exception fetching supplier claims", ex);
			}
		}
		try{
			// Queries by store, product and date range with start 1 and size -1, the same start
			// and size pair the stock transfer data source uses to fetch all rows in one block.
			return supplierClaimsLine.findSupplierClaimsLines(storeKey, productKey, dateFrom, dateTo, 1, -1);
		}catch(RemoteException ex){
			throw new BOException("Exception fetching supplier claims", ex);
		}
	}

	/**
	 * @param companyKey
	 * @param storeKey
	 * @param productKey
	 * @param dateFrom
	 * @param dateTo
	 */
	public static RecordBlock getDeliveredPurchaseLines(PrimaryKey companyKey, PrimaryKey storeKey, PrimaryKey productKey, String dateFrom, String dateTo)throws BOException{
		if (purchaseLineReport == null){
			try{
				purchaseLineReport = PurchaseLineReportHome.create();
			}catch(RemoteException ex){
				throw new BOException("Exception fetching delivered lines", ex);
			}
		}
		try{
			// Same start and size pattern as the supplier claims query, with RemoteException
			// rewrapped the same way.
			return purchaseLineReport.findDeliveredLines(storeKey, productKey, dateFrom, dateTo, 1 , -1);
		}catch(RemoteException ex){
			throw new BOException("Exception fetching delivered lines", ex);
		}
	}

	/**
	 * @param companyCode
	 * @param storeCode
	 * @param sku
	 * @param week
	 */
	public static DwAverageSalesDTO getAverageSales(String companyCode, String storeCode, String sku, String week)throws BOException{
		return dwAverageSales.findByCompositeKey(companyCode, storeCode, sku, week);
	}

	/**
	 * @param companyKey
	 * @param storeKey
	 * @param productKey
	 */
	public static ProductStockProfileDTO findProductStockProfile(PrimaryKey companyKey, PrimaryKey storeKey, PrimaryKey productKey) throws BOException {
		return productStockProfile.fetchByCompanyStoreProduct(companyKey, storeKey, productKey);
	}

	public static String convertDateOnlyParameter(Date date) {
		// Null dates become an empty string rather than an exception. A DateOnly is converted
		// directly, and any other Date is wrapped in a DateOnly first, so both paths produce the
		// same database format.
		if (date == null) {
			return "";
		}
		if (date instanceof DateOnly) {
			return DbConverter.convertDbFromDateOnly((DateOnly) date);
		} else {
			return DbConverter.convertDbFromDateOnly(new DateOnly(date));
		}
	}

	public static BigDecimal getCurrentRetailPrice(PrimaryKey companyKey, PrimaryKey storeKey, PrimaryKey productKey) throws BOException{
		PriceDTO price = null;
		try{
			// A RemoteException from creating or calling the price service is rewrapped as a
			// BOException; a null PriceDTO yields null, not zero.
			price = PriceServiceHome.create().getCurrentRetailPrice(productKey, storeKey, false);
		}catch(RemoteException ex){
			throw new BOException("Error fetching price", ex);
		}
		if (price != null){
			return price.getPrice();
		}else{
			return null;
		}
	}

	public static BigDecimal getCost(PrimaryKey companyKey, PrimaryKey storeKey, PrimaryKey productKey) throws BOException{
		SolPuopPriceDTO cost = null;
		try{
			// Cost comes from the stock take list line object's getCostPrice; a null result yields
			// null, and a RemoteException is rewrapped as a BOException.
			cost = StockTakeListLineHome.create().getCostPrice(productKey, storeKey, companyKey);
		}catch(RemoteException ex){
			throw new BOException("Error fetching cost", ex);
		}
		if (cost != null){
			return cost.getCostPrice();
		}else{
			return null;
		}
	}

	/**
	 * Call the DW Calendar service to get the calendar month for the date today,
	 * or the date passed in.
	 * @param orgUnit
	 */
	public static String getThisMonthsNumber(IOrganisationalUnitBE orgUnit) throws BOException, RemoteException{
		return getThisMonthsNumber(orgUnit, new Date());
	}

	public static String getThisMonthsNumber(IOrganisationalUnitBE orgUnit, Date date) throws BOException, RemoteException{
		return getDwCalendarMonth(orgUnit, date);
	}

	/**
	 * Call the DW Calendar service to get the calendar month for "last month",
	 * or the month before the date passed in.
	 * @param orgUnit
	 */
	public static String getLastMonthsNumber(IOrganisationalUnitBE orgUnit) throws BOException, RemoteException{
		return getLastMonthsNumber(orgUnit, new Date());
	}

	public static String getLastMonthsNumber(IOrganisationalUnitBE orgUnit, Date date) throws BOException, RemoteException{
		//get the first day of this month, then subtract a day to get last calendar month
		String thisMonth = getDwCalendarMonth(orgUnit, date);
		// Fetches all calendar rows for this month and takes the first record's date, so the
		// service must return at least one row; next() on an empty block throws.
		RecordBlock rb = DWCalendarServiceHome.create().fetchByCompanyOrguCalMonth(orgUnit, thisMonth);
		IDwCalendarBE calDTO = (IDwCalendarBE)rb.getRecords().iterator().next();
		Date firstDayOfMonth = calDTO.getCalendarDate();
		Calendar cal = GregorianCalendar.getInstance();
		cal.setTime(firstDayOfMonth);
		// The month start is taken from the calendar rows rather than the Gregorian month, so this
		// also works for periods whose first day is not the 1st.
		cal.add(Calendar.DATE, -1);
		return getDwCalendarMonth(orgUnit, cal.getTime());
	}

	/**
	 * Same lookup as getDwCalendarWeek but reads the month field; returns null when no calendar
	 * row exists for the date.
	 */
	private static String getDwCalendarMonth(IOrganisationalUnitBE orgUnit, Date date) throws BOException, RemoteException{
		IDwCalendarBE dto = null;
		dto = DWCalendarServiceHome.create().findByCompanyOrguCalDate(orgUnit, date);
		if (dto != null){
			return dto.getCalendarMonth();
		}else{
			return null;
		}
	}


}
