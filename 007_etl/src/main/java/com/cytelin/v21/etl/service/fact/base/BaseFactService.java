package com.cytelin.v21.etl.service.fact.base;

import com.cytelin.v21.etl.framework.EtlIncorrectInputDataException;
import com.cytelin.xml.xml3.TxnDetail;
import com.cytelin.xml.xml3.TxnHeader;

import org.apache.log4j.Logger;

/**
 * The base class for fact services. Encapsulates common checks on transaction status
 * (suspended/recalled) and transaction detail type
 */
public class BaseFactService
{
	/**
	 * These are the status values parsed from the transaction status string. Every other integer,
	 * including zero and negatives, is processed.
	 */
	public static final short SUSPENDED = 1; 
	public static final short RECALLED = 2;
	
	/** The log. */
	protected Logger log = Logger.getLogger(getClass());
		
	/**
	 * Checks if the given boolean is true.
	 *
	 * @param b the boolean to check, may be null
	 * @return true, if b is non-null and true
	 */
	protected boolean is(Boolean b)
	{
		// The null check comes first because unboxing a null Boolean throws NullPointerException.
		return b != null && b;
	}
	
	/**
	 * Check if transaction status is allowed to be processed - i.e. it isn't suspended/recalled etc
	 * 
	 * @param transStatus
	 * @return true if it's allowed
	 */
	protected boolean isValidTransStatus(String transStatus)
	{
		// A missing status means skip the transaction. Only present, non-numeric text is treated
		// as an error.
		if (transStatus == null)
		{
			return false;
		}
		
		try
		{
			// parseInt does not trim, so " 1" throws, while "01" parses to 1 and counts as
			// suspended.
			int statusValue = Integer.parseInt(transStatus);
			
			if (statusValue == SUSPENDED || statusValue == RECALLED)
			{
				return false;
			}
			return true;
		}
		catch (NumberFormatException nfe)
		{
			throw new EtlIncorrectInputDataException("Failed to process transaction trans status "+transStatus+" is of wrong format", nfe);
		}
	}
	
	/**
	 * Check if transaction line's trans detail type is allowed to be
	 * processed
	 * 
	 * @param transDetailType
	 * @return true if it's allowed
	 */
	protected boolean isValidTransDetailType(String transDetailType)
	{
		if (transDetailType == null)
		{
			return false;
		}

		try
		{
			int transDetailTypeValue = Integer.parseInt(transDetailType);

			// Lines with these detail types are skipped. Every other integer value is processed.
			if (transDetailTypeValue == 14 ||
				transDetailTypeValue == 15 ||
				transDetailTypeValue == 59 ||
				transDetailTypeValue == 39 ||
				transDetailTypeValue == 40 ||
				transDetailTypeValue == 38
					)
			{
				return false;
			}

			return true;
		}
		catch (NumberFormatException nfe)
		{
			throw new EtlIncorrectInputDataException("Failed to process transaction trans detail type "+transDetailType+" is of wrong format", nfe);
		}
	}
	
	/**
	 * Skips are logged only at debug level and raise nothing, so they are silent unless debug
	 * logging is on.
	 */
	protected void notProcessingTransaction(TxnHeader txnHeader, String reason)
	{
		log.debug("Not processing transaction ("+txnHeader.getStoreCode()+","+txnHeader.getTillNumber()+","+txnHeader.getTransactionNumber()+"): "+reason);
	}

	protected void notProcessingTransactionLine(TxnDetail txnDetail, String reason)
	{
		log.debug("Not processing transaction line ("+txnDetail.getStoreCode()+","+txnDetail.getTillNumber()+","+txnDetail.getTransactionNumber()+","+txnDetail.getDetailNumber()+"): "+reason);
	}

	protected void notProcessingTransactionLine(String reason)
	{
		log.debug("Not processing transaction line: "+reason);
	}
}
