/*
 * Feeds a price report with one row per selling code, read from the selling code current price
 * service in blocks of 2500 records. initialize stores the date and the store and company keys and
 * obtains the service. execute loads the first block, hasNext loads each further block once the
 * current one is used up, and getNext turns one record into a row of strings. Within a block,
 * records that share a selling code are reduced to the one with the latest from date. Each row's
 * price prefers the markdown price and carries a unit price computed by the price service.
 */
package com.cytelin.v21.star.maintenance.service.v21reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.price.ISellingCodeCurrentPriceService;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.price.SellingCodeCurrentPriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.persistence.price.SellingCodeCurrentPriceDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class SellingCodeCurrentPriceDataSource implements IReportDataSource {
	
	/**
	 * A block that comes back at exactly this size is taken to mean that more data follows.
	 */
	private final static int BLOCK_SIZE = 2500;
	/** Apache Commons Logging. */
    protected Log log = LogFactory.getLog(getClass());
	/**
	 * Starts at 1 and grows by BLOCK_SIZE after each full block, so the second request starts at
	 * 2501.
	 */
	private int nextBlockIndex = 1;
	/**
	 * Set true when the last fetched block was full and false when it was partial; hasNext reads
	 * it to decide whether to fetch again.
	 */
	private boolean fetchNextBlock = false;
	private Date fromDate;
	private PrimaryKey storeOu;
	private PrimaryKey companyOu;
	private ISellingCodeCurrentPriceService sellingCodeCurrentPriceService;
	/**
	 * Iterates over the filtered records of the current block. It is null before execute and after
	 * a fetch fails or returns nothing, and hasNext then returns false.
	 */
	private Iterator sellingCodeCurrentPricesIterator;

    /**
     * Initializes this data source by storing the report input paramaters for
     * later use and obtaining an instance of the selling code current price service.
     * 
     * @param dataSourceElement Not used
     * @param initParams The data source init params
     * @param dataSourceProperties Not used
     * @see IReportDataSource.initialize()
     */
 
    @SuppressWarnings("unchecked")
	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {
		try {
			// Each value must already be of the stated type, or the catch below maps the
			// ClassCastException. A missing key raises NullPointerException, which is not caught
			// here.
			fromDate = (Date) ((InitParam) initParams.get("fromDate")).getValue();
			storeOu = (PrimaryKey) ((InitParam) initParams.get("storeOu")).getValue();
			companyOu = (PrimaryKey) ((InitParam) initParams.get("companyOu")).getValue();
			
		} 
		catch (ClassCastException cce) {
			throw new DataSourceInitializationException(
					"Invalid class types found in InitParams. "+
					"SellingCodeCurrentPriceDataSource requires"+
					"\n  \"fromDate\" (java.util.Date)"+
					"\n  \"storeOu\" (PrimaryKey)"+
					"\n  \"companyOu\" (PrimaryKey).",
					cce);
		}
		try {
			sellingCodeCurrentPriceService = SellingCodeCurrentPriceServiceHome.create();
		} 
		catch (BOException e) { 
			throw new DataSourceInitializationException("BOE:"+e); 
		}
		catch (RemoteException e) { 
			throw new DataSourceInitializationException("RemoteException:"+e); 
		}
		
	}

	/**
	 * Must run before hasNext or getNext, because it creates the first iterator.
	 */
	public void execute() throws DataSourceEvaluationException {
		fetchNextBlock();
	}

	/**
	 * This data source fetches records a block at a time and then reports on each one,
	 * after which it fetches the next block.
	 * 
	 * hasNext() in this class actually fetches the next block
	 */
	@SuppressWarnings("unchecked")
	public void fetchNextBlock() {
		// Clearing the iterator first means that a failed or empty fetch ends the iteration rather
		// than replaying the old block.
		sellingCodeCurrentPricesIterator = null;
		Collection sellingCodeCurrentPriceDTOs = null;
		try {
			// Service errors are only logged, so the result stays null and the report ends at this
			// point without an exception.
			sellingCodeCurrentPriceDTOs = sellingCodeCurrentPriceService.fetchData(fromDate, storeOu,companyOu, nextBlockIndex, BLOCK_SIZE);
		} catch (BOException e) {
			log.error(e);
		} catch (RemoteException e) {
			log.error(e);
		}

		if (sellingCodeCurrentPriceDTOs != null && sellingCodeCurrentPriceDTOs.size() > 0) {
			// The full-block test uses the raw size before duplicates are merged, so 2500 records
			// that collapse to fewer rows still trigger another fetch. An empty result leaves the
			// flag unchanged, but the null iterator already stops hasNext.
			if (sellingCodeCurrentPriceDTOs.size() == BLOCK_SIZE) {
				fetchNextBlock = true;
				nextBlockIndex +=BLOCK_SIZE;
			} else {
				fetchNextBlock  = false;
			}
			// Only duplicates within this block are merged, so a selling code that appears in two
			// blocks yields a row from each. Row order follows the HashMap, not the order the
			// service returned.
			sellingCodeCurrentPriceDTOs=filteredRecords(sellingCodeCurrentPriceDTOs).values();
			sellingCodeCurrentPricesIterator = sellingCodeCurrentPriceDTOs.iterator();
		} 
	}
	

    public boolean hasNext() {
    	
    	if(sellingCodeCurrentPricesIterator==null){
    		return false;
    	}
    	boolean hasNext = sellingCodeCurrentPricesIterator.hasNext();
		// Running out of the current block loads the next one here, so hasNext has a side effect
		// and getNext relies on it being called first.
		if (!hasNext && fetchNextBlock) {
			fetchNextBlock();
			// re-query to see if we have data.
			hasNext =  (sellingCodeCurrentPricesIterator != null && sellingCodeCurrentPricesIterator.hasNext());
		}
		return hasNext;
    }
    
    /**
     * A null code becomes "" instead of being formatted.
     */
    private String  getSellingCode(String sellingCode){
    	if (sellingCode!=null){
    		return formatSellingCode(sellingCode);
    	}
    	else {
    		return "";	
    	}
    }
    
    /**
     * The markdown price wins whenever it is present, then the regular price, then "0", so the
     * result is never null. For example, price 2.99 with markdown 1.99 gives "1.99".
     */
    private String getPrice(BigDecimal price, BigDecimal markdownPrice){
    	if (markdownPrice!=null){
    		return markdownPrice.toString();
    	}
    	else{
    		if (price!=null){
    			return price.toString();
    		}
    		else {
    			return "0";
    		}
    	}
    		
    }
    
    private String getSellingCodeName(String sellingCodeName,String productName){
    	if (sellingCodeName!=null){
    		return sellingCodeName;
    	}
    	if (productName!=null){
    		return productName;
    	}
    	else{
    		return "";	
    	}
    }

    /**
     * The volume unit takes precedence over the weight unit. getNext passes each unit only when
     * its amount is set, which keeps this choice in step with getUnitPriceSize.
     */
    private String getUnitPriceUnom(PrimaryKey volumeUnom,PrimaryKey weightUnom){
    	if (volumeUnom!=null){
    		return volumeUnom.getStringRepresentation();
    	}
    	if (weightUnom!=null){
    		return weightUnom.getStringRepresentation(); 
    	}
    	else{
    		return "";
    	}
    }
    
    /**
     * Picks the amount of the measure chosen by getUnitPriceUnom. For example, with no volume and
     * a weight of 500 with a weight unit, the result is "500". An empty result means there is no
     * usable measure.
     */
    private String getUnitPriceSize(PrimaryKey volumeUnom,PrimaryKey weightUnom,BigDecimal volume,BigDecimal weight){
    	if (volumeUnom!=null && volume!=null){
    		return volume.toString();
    	}
    	if (weightUnom!=null && weight!=null){
    		return weight.toString(); 
    	}
    	else{
    		return "";
    	}
    }
    
    
    
    private String calculateUnitPrice(String unitPriceUnitOfMeasure,String unitPriceSize,String price,BigDecimal perUnit,PrimaryKey perUnitUnom,BigDecimal quantity,BigDecimal drainedWeight,PrimaryKey drainedWeightUnom) {
    	try {
    		// The three string arguments come from helpers that return "" rather than null, so
    		// this guard stops only on a missing per-unit amount, per-unit measure or quantity. An
    		// empty size or measure ends in the catch below instead.
    		if ( unitPriceUnitOfMeasure==null || unitPriceSize==null || price==null || perUnit==null || perUnitUnom==null|| quantity==null){
    			return"";
    		}
    		
    		// Each unit-of-measure key is resolved to its entity before the price service
    		// calculates; the drained weight measure is looked up only when present, and null is
    		// passed otherwise.
    		BigDecimal unitPrice = PriceServiceHome.create().calculateUnitPrice(new BigDecimal(quantity.toString()), UnitOfMeasureServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(unitPriceUnitOfMeasure)),
        			UnitOfMeasureServiceHome.create().findByPrimaryKey(perUnitUnom),new BigDecimal(unitPriceSize) , new BigDecimal(price) , perUnit, drainedWeight, drainedWeightUnom==null? null:UnitOfMeasureServiceHome.create().findByPrimaryKey(drainedWeightUnom));
        	
            return unitPrice == null ? "" : unitPrice.toString();
    	
    	}
    	catch(Exception e){
    		// Any failure, whether in a lookup, in parsing a number or in the calculation, is
    		// logged and reported as an empty unit price, so one bad record does not stop the
    		// report.
    		log.error(e);
    		return "";	
    	}
    	
    }
    
    /**
     * Call this only after hasNext has returned true; otherwise the iterator is null or exhausted
     * and the next() call throws.
     */
    public Hashtable getNext() throws DataSourceEvaluationException {
    	
    	Hashtable row = new Hashtable();
    	SellingCodeCurrentPriceDTO dto = (SellingCodeCurrentPriceDTO)sellingCodeCurrentPricesIterator.next();
    	
    	String sellingCode = getSellingCode(dto.getSellingCode());
    	String productSku=dto.getProductSku();
    	
    	// Each unit is passed only when its amount is set, so a volume unit without a volume falls
    	// through to the weight unit.
    	String unitPriceUnitOfMeasure = getUnitPriceUnom(dto.getVolume()==null ? null : dto.getVolumeUnom(),dto.getWeight()==null ? null : dto.getWeightUnom());
    	String unitPriceSize = getUnitPriceSize(dto.getVolumeUnom(),dto.getWeightUnom(),dto.getVolume(),dto.getWeight());
    	String price = getPrice(dto.getPrice(), dto.getMarkdownPrice());
    	// This value appears only in the debug log below and is not put into the row.
    	String markdownPrice = dto.getMarkdownPrice() == null ? "FALSE" : dto.getMarkdownPrice().toString();
    	    //Calculation for Unit Price.
    	String unitPrice = calculateUnitPrice(unitPriceUnitOfMeasure,unitPriceSize,price,dto.getPerUnit(),dto.getPerUnitUnom(),dto.getQuantity(),dto.getDryWeight(),dto.getDryWeightUnom());
    	if(log.isDebugEnabled()){
    		log.debug("SELLING CODE=" +
    				sellingCode+" PRODUCT CODE="+productSku+" PRICE="+
    				price+ " MARKDOWN="+markdownPrice);
    	}
    	// Hashtable rejects null values; the helpers return "" for a missing selling code, name or
    	// unit price, so those never reach put as null.
    	row.put("SELC_CODE", sellingCode);
    	row.put("PROD_SKU", productSku);
    	row.put("PRCE_PRICE", price);
    	row.put("NAME", getSellingCodeName(dto.getSellingCodeName(),dto.getProductName()));
    	row.put("UNIT_PRICE",unitPrice);
    	
    	return row;
    }
 

    public void close() {
   
    }
    public String getPossibleKeyValues()
	{
		// return null since this datasource does not byKey, but rather goes by store
		return null;
	}
    
    /**
     * This method takes in a collection of sellingCodeCurrentPriceDTO objects and returns a hashmap 
     * of unique sellingCodes with their the current price
     * 
     * @param c the sellingCodeCurrentPriceDTO objects to filter
     * @return the latest sellingCodeCurrentPriceDTO for each selling code, keyed by selling code
     */
    private HashMap filteredRecords(Collection c ){
    	
    	HashMap filteredRecords = new HashMap();
    	Iterator i = c.iterator();
    	
    	while(i.hasNext())
        {
           SellingCodeCurrentPriceDTO sellingCodeCurrentPriceDTO = (SellingCodeCurrentPriceDTO)i.next();
           // The first record for a code is kept, and a later one replaces it only if its from
           // date is strictly later, so on equal dates the one earlier in the block wins. For
           // example, a record from ten days ago and one from two days ago keep the latter.
           if(filteredRecords.get(sellingCodeCurrentPriceDTO.getSellingCode())==null){
        	  
        	   filteredRecords.put(sellingCodeCurrentPriceDTO.getSellingCode(),sellingCodeCurrentPriceDTO) ;
           }
           else {
        	   SellingCodeCurrentPriceDTO oldSellingCodeCurrentPriceDTO =(SellingCodeCurrentPriceDTO) filteredRecords.get(sellingCodeCurrentPriceDTO.getSellingCode());
        	   if (sellingCodeCurrentPriceDTO.getFromDate().after(oldSellingCodeCurrentPriceDTO.getFromDate())){
        		  filteredRecords.put(sellingCodeCurrentPriceDTO.getSellingCode(),sellingCodeCurrentPriceDTO) ;
        	   }
        	   
           }
        }
    	
    	
    	
    	return filteredRecords;
    }
    
    public void initializeDatabaseConnection(String statement,
			DBParamsReportDataSource dbParamsDataSource) {
		
	}
    
    /**
     * A code starting "02" with at least six characters becomes seven zeros plus its first six characters. For example
     * "0212345678" becomes "0000000021234". A code starting "20" with at least seven characters becomes six zeros plus its first
     * seven characters, so "2012345678" becomes "0000002012345". Both results are 13 characters;
     * other codes are returned unchanged.
     */
    private String formatSellingCode(String sellingCode){
    	if (sellingCode.length() >= 6 && sellingCode.startsWith("02")){
    		String suffix = sellingCode.substring(0,6);
    		String prefix = "0000000";
    		sellingCode=prefix+suffix;
    	}
    	else{
    		if (sellingCode.length() >= 7 && sellingCode.startsWith("20")){
    			String suffix = sellingCode.substring(0,7);
        		String prefix = "000000";
        		sellingCode=prefix+suffix;
    		}
    		
    	}
    	return sellingCode;
    }
}
