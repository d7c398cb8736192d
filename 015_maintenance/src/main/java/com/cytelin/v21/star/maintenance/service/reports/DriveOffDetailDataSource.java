/*
 * Feeds a report engine with drive-off rows for one company, store and period. initialize reads
 * the period parameters and obtains the manager entity, and execute calls fetchNextBlock. That
 * method turns the DD/MM/YYYY period into timestamp bounds and fetches raw records. It merges
 * consecutive records that share a transaction number into one drive-off and sorts the drive-offs
 * by infoValue. The engine then alternates hasNext and getNext, turning each drive-off into a
 * Hashtable of formatted strings, and a finished instance needs initialize again before another
 * execute.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.DriveOffHome;
import com.cytelin.v21.star.domain.reports.DriveOffManagerHome;
import com.cytelin.v21.star.domain.reports.DriveOffParameters;
import com.cytelin.v21.star.domain.reports.IDriveOff;
import com.cytelin.v21.star.domain.reports.IDriveOffManager;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class DriveOffDetailDataSource extends BaseDataSource {
	
	/**
	 * Compared with the raw record count to decide whether another block follows; it is not passed
	 * to the fetch call here.
	 */
	private static final int BLOCK_SIZE = -1; // retrieve all data in a single block

	protected Log log = LogFactory.getLog(getClass());

	private int nextBlockIndex = 1;
	private boolean fetchNextBlock = false;
	private String orguCode;      // orgu_code init parameter
	private String period_from;   // period_from init parameter
	private String period_to;     // period_to init parameter
	private DriveOffParameters params;
	
    /**
     * Pattern getNext uses for Quantity and Value, always with two decimals: 12.5 becomes 12.50
     * and 3 becomes 3.00.
     */
    public static final String DECIMALFORMAT = "0.00";
    public static final String DECIMAL1FORMAT = "0.0";
	
	private IDriveOffManager driveOffManager; 
	/**
	 * Iterator over the merged, sorted drive-offs. After a successful fetch it is not null even
	 * when nothing was found, because an empty Vector is iterated.
	 */
	private Iterator driveOffIterator;
	/**
	 * Transaction number of the previous raw record; the empty string means none seen yet. Being a
	 * field, it keeps its value into later calls of fetchNextBlock.
	 */
	private String savedTransactionNumber= "";

	
	/**
	 * data source initialization for business entity / session beans
	 *
	 */
	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {
		// Runs before the company and store getters are read below.
		super.initialize(dataSourceElement, initParams, dataSourceProperties);
		
		try {
			// Each parameter is optional and a missing one stays null. A present entry must be an
			// InitParam holding a String, or the catch below reports the expected types. Values
			// are trimmed.
			if ((InitParam)initParams.get("orgu_code") != null) {
				orguCode = ((String)((InitParam)initParams.get("orgu_code")).getValue()).trim();
			}
			if ((InitParam)initParams.get("period_from") != null) {
				period_from = ((String)((InitParam)initParams.get("period_from")).getValue()).trim();
			}
			if ((InitParam)initParams.get("period_to") != null) {
				period_to = ((String)((InitParam)initParams.get("period_to")).getValue()).trim();
			}
		}
		catch (ClassCastException cce) {
			throw new DataSourceInitializationException("Invalid class types found in InitParams. " + 
					"DriveOffDetailDataSource requires\n" +
					" \"orgu_code\" (String)\n" +
					" \"period_from\" (String)\n" +
					" \"period_to\" (String).", cce);
		}
        
		params = new DriveOffParameters();
        params.setCompanyCode(getCompanyCode());
        params.setCompanyKey(getCompanyKey());
        params.setStoreCode(getStoreCode());
        params.setStoreKey(getStoreKey());
       
        try {
        	// Only the manager is held here; the merged drive-off objects are created through
        	// DriveOffHome in fetchNextBlock.
        	driveOffManager = DriveOffManagerHome.create();
		} catch (RemoteException e) {
			throw new DataSourceInitializationException("Error obtaing " +
					"IDriveOff business entity", e);
		} catch (BOException e) {
			throw new DataSourceInitializationException("Error obtaing " +
					"IDriveOff business entity", e);
		}
	}
	
	
	/**
	 * executes the business entity / session bean
	 *
	 */
	public void execute() throws DataSourceEvaluationException { 
		fetchNextBlock();
	}
	
	/**
	 * performs the work of the actual data retrieval via a call to the session bean
	 * 
	 * @throws DataSourceEvaluationException
	 */
	public void fetchNextBlock() throws DataSourceEvaluationException {
		driveOffIterator = null;
		Collection driveOffList = null;
		Collection dtos = null;
		RecordBlock block = null;
		String dateFrom;
		String dateTo;
		
		//period_from => DD/MM/YYYY
		//dateFrom => YYYYMMDDHHMISSSS+0000
		dateFrom = period_from.substring(6,10) + period_from.substring(3,5) + period_from.substring(0,2) + "00000000+0000";
		dateTo = period_to.substring(6,10) + period_to.substring(3,5) + period_to.substring(0,2) + "99999999+0000";
	
	    try {
	    	// The numeric and string arguments are passed as fixed values. Errors are logged and
	    	// rethrown with the original as cause.
	    	block = driveOffManager.fetchDriveOff(params.getCompanyCode(), params.getStoreCode(), dateFrom, dateTo, 42, "DRIVEOFF", 10, 15, 78101, 50);
	    } catch (BOException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught BOException", e);
	    } catch (RemoteException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException", e);
	    }
		
	    if (block != null) {
	    	driveOffList = block.getRecords();
	    } else {
	    	driveOffList = null;
	    }
		
		if (driveOffList != null && driveOffList.size() > 0) { 
			// This raw iterator is used only for the merge below; the method replaces it with an
			// iterator over the merged, sorted list.
			driveOffIterator = driveOffList.iterator();
		
			if (driveOffList.size() == BLOCK_SIZE) {
				fetchNextBlock = true;
				nextBlockIndex--;
			} else {
				fetchNextBlock = false;
			}
		} else {
			fetchNextBlock = false;
		}
		
		// combine different records belonging to same transaction number into one Drive off record
		dtos = new ArrayList();
		IDriveOff newDto = null;
		// Consecutive records with the same transaction number fold into one drive-off. A type 50
		// record supplies operator, product, pump, quantity, till, number, unit, value and finish
		// date, a type 15 record supplies infoValue, and other types are ignored. For example, raw
		// records T1/50, T1/15, T2/50 yield two drive-offs: T1 with an infoValue and T2 without.
		// Records must arrive grouped by transaction number, because a number that reappears later
		// starts a new drive-off.
		if (driveOffIterator != null){
			newDto = DriveOffHome.create();
			IDriveOff dto = null;

			while (driveOffIterator.hasNext()){
				dto = (IDriveOff) driveOffIterator.next();
				// The first record seen, or one matching the previous number, adds to the current
				// drive-off.
				if (savedTransactionNumber.equals("") || dto.getTransactionNumber().equals(savedTransactionNumber)){
					if (dto.getType() == 50){
						newDto.setOperatorCode(dto.getOperatorCode());
						newDto.setProductName(dto.getProductName());
						newDto.setPumpNumber(dto.getPumpNumber());
						newDto.setQuantity(dto.getQuantity());
						newDto.setTill(dto.getTill());
						newDto.setTransactionNumber(dto.getTransactionNumber());
						newDto.setUnitOfMeasure(dto.getUnitOfMeasure());
						newDto.setValue(dto.getValue());
						newDto.setFinishDate(dto.getFinishDate());
					}
					else if (dto.getType() == 15){
						newDto.setInfoValue(dto.getInfoValue());					
					}
				}else{
					// A different transaction number closes the current drive-off and starts a
					// fresh one.
					dtos.add(newDto);
					newDto = DriveOffHome.create();
					
					if (dto.getType() == 50){
						newDto.setOperatorCode(dto.getOperatorCode());
						newDto.setProductName(dto.getProductName());
						newDto.setPumpNumber(dto.getPumpNumber());
						newDto.setQuantity(dto.getQuantity());
						newDto.setTill(dto.getTill());
						newDto.setTransactionNumber(dto.getTransactionNumber());
						newDto.setUnitOfMeasure(dto.getUnitOfMeasure());
						newDto.setValue(dto.getValue());
						newDto.setFinishDate(dto.getFinishDate());
					}
					else if (dto.getType() == 15){
						newDto.setInfoValue(dto.getInfoValue());					
					}
				}
				savedTransactionNumber = dto.getTransactionNumber();
			}
			// The last drive-off is added after the loop, since no later record closes it.
			dtos.add(newDto);
		}
		driveOffList = new ArrayList();
		driveOffList.addAll(dtos);
		// Copied into an array for sorting, then into a Vector whose iterator supports the remove
		// call in getNext.
		Object[] dtoArray = driveOffList.toArray();
		// getNext reads infoValue as fixed-width year, month, day, hour and minute digits, so
		// string order follows that order. Merged records without an infoValue sort last.
		Arrays.sort(dtoArray, new DisplaySequenceComparator());
		driveOffList = new Vector();
		for (int i=0; i < dtoArray.length; i++) {
			driveOffList.add(dtoArray[i]);
		}
		driveOffIterator = driveOffList.iterator();
	}

	/**
	 * interface method used to perform looping - returns true if another value exists
	 */
	public boolean hasNext() {
	
	   // Null means not yet fetched or already finished.
	   if (driveOffIterator == null) { 
	   	// end of data
		return false;
	   }

       boolean hasNext = driveOffIterator.hasNext();
		
       // When the list is used up and another block was announced, fetch it again. A fetch error
       // is logged and treated as end of data.
       if (hasNext == false && fetchNextBlock == true) {
		  try {
			fetchNextBlock();
		  } catch (DataSourceEvaluationException ex) {
            this.log.error("Error in hasNext()", ex);
			hasNext = false;
			driveOffManager = null;
			driveOffIterator = null;
			return hasNext;
		  }
		  hasNext = ( (driveOffIterator != null) && (driveOffIterator.hasNext()) );
		}
		
		// After the end the manager is null, so execute would fail until initialize runs again.
		if (hasNext == false) {
			// reduce memory
			driveOffManager =  null;
			driveOffIterator = null;
		}
		return hasNext;
	}

	/**
	 * interface method used to get the next value
	 */
	public Hashtable getNext() throws DataSourceEvaluationException {
		// Callers must check hasNext first; after the end the iterator is null.
		Hashtable row = new Hashtable();
		IDriveOff dto;
	    NumberFormat fmt = new DecimalFormat(DECIMALFORMAT);
		dto = (IDriveOff)driveOffIterator.next();

		// Date comes out as DD/MM/YYYY and Time as HH:MM; an infoValue shorter than twelve
		// characters throws StringIndexOutOfBoundsException here.
		if (dto.getInfoValue() != null){
			String date = dto.getInfoValue().substring(6,8) + "/" + dto.getInfoValue().substring(4,6) + "/" + dto.getInfoValue().substring(0,4);
			String time = dto.getInfoValue().substring(8,10) + ":" + dto.getInfoValue().substring(10,12);
		   row.put("Date", date);
		   row.put("Time", time);
		}
		// Fields are added only when non-null because Hashtable rejects null values, so the report
		// sees absent keys instead.
		if (dto.getOperatorCode() != null) {
		   row.put("Operator", dto.getOperatorCode());
		}
		if (dto.getTill() != null) {
		   row.put("TillNo", dto.getTill());
		}
		if (dto.getTransactionNumber() != null){
			   row.put("TxnNo", dto.getTransactionNumber());
		}
		if (dto.getPumpNumber() != null) {
		   row.put("PumpNo", dto.getPumpNumber());
		}
		if (dto.getProductName() != null) {
		   row.put("Product", dto.getProductName());
		}
		if (dto.getQuantity() != null) {
		   // Quantity and Value are converted to BigDecimal before formatting with DECIMALFORMAT,
		   // so the rounding uses the decimal value.
		   row.put("Quantity", fmt.format(new BigDecimal(dto.getQuantity())));
		}
		if (dto.getUnitOfMeasure() != null) {
		   row.put("Unit", dto.getUnitOfMeasure());
		}
		if (dto.getValue() != null) {
		   row.put("Value", fmt.format(new BigDecimal(dto.getValue())));
		}
		// Drops the drive-off from the Vector once it has been copied, so consumed rows are not
		// kept.
		driveOffIterator.remove(); // release unused memory

		return row;
	}
	
	/**
	 * interface method to close or clean up any database artefacts
	 */
	public void close() {
		// nothing to do
	}
	
	/**
	 * interface method; nothing to initialize for this data source
	 */
	public void initializeDatabaseConnection(String db_sql, DBParamsReportDataSource db_dbParamsDataSource) {
	}

	/**
	 * interface method to retrieve any possible key values
	 */
	public String getPossibleKeyValues() {
		return null;
	}
	
	/**
	 * Display sequence comparator
	 *
	 */
	private class DisplaySequenceComparator implements Comparator {
		/**
		 * When both values are present, the result is the plain String comparison. The null checks
		 * come first so that compareTo is never called on or with null, which would throw.
		 */
		public int compare(Object o1, Object o2) {
			IDriveOff dto1 = (IDriveOff) o1;
			IDriveOff dto2 = (IDriveOff) o2;
			String v1 = dto1.getInfoValue();
			String v2 = dto2.getInfoValue();
			if (v1 == null) {
				return (v2 == null) ? 0 : 1;
			}
			if (v2 == null) {
				return -1;
			}
			return v1.compareTo(v2);
		}
	}
}
