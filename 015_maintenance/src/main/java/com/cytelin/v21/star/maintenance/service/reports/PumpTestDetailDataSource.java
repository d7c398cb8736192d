/*
 * Builds pump test report rows for one company and store over a date range. fetchPumpTestDetails
 * returns several records for each pump test transaction, each of a different type. fetchNextBlock
 * merges the records of each consecutive transaction number into one DTO, sorts the merged DTOs by
 * their date/time info value, and exposes them through an iterator. The caller runs initialize,
 * then execute, then alternates hasNext and getNext. getNext turns each DTO into a Hashtable and
 * omits a key when its value is null.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.IPumpTest;
import com.cytelin.v21.star.domain.reports.PumpTestHome;
import com.cytelin.v21.star.domain.reports.PumpTestParameters;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.PumpTestDTO;
import com.cytelin.v21.star.persistence.reports.PumpTestDTOHome;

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

public class PumpTestDetailDataSource extends BaseDataSource
{
    /*
     * This constant defines the number of records we would like to pull at a time. -1 would mean _all_.
     */
    private static final int BLOCK_SIZE = -1;

    protected Log log = LogFactory.getLog( this.getClass() );

    /**
     * Block number passed to fetchPumpTestDetails; starts at 1 and changes only when a full block
     * came back.
     */
    private int nextBlockIndex = 1;

    /**
     * Tells hasNext to fetch another block once the current iterator is drained.
     */
    private boolean fetchNextBlock = false;

    private String orguCode;
    private String period_from;
    private String period_to;    

    private PumpTestParameters params;

    public static final String DECIMALFORMAT = "0.00";
    public static final String DECIMAL1FORMAT = "0.0";

    private IPumpTest pumpTest;
    private Iterator pumpTestIterator;

    /**
     * Transaction number of the last merged record; the empty string marks that no record has been
     * read yet. It is a field, so it keeps its value from one fetchNextBlock call to the next.
     */
    private String savedTransactionNumber = "";

    public void initialize( Element dataSourceElement,
                            Hashtable initParams,
                            Properties dataSourceProperties ) throws DataSourceInitializationException
    {
        super.initialize( dataSourceElement, initParams, dataSourceProperties );

        try
        {
            // Absent parameters leave their fields null. The period fields are needed by
            // fetchNextBlock, which fails if they are missing.
            if( ((InitParam)initParams.get( "orgu_code" )) != null )
                orguCode = ((String)((InitParam)initParams.get( "orgu_code" )).getValue()).trim();
            if( ((InitParam)initParams.get( "period_from" )) != null )
                period_from = ((String)((InitParam)initParams.get( "period_from" )).getValue()).trim();
            if( ((InitParam)initParams.get( "period_to" )) != null )
                period_to = ((String)((InitParam)initParams.get( "period_to" )).getValue()).trim();
            
        } catch( ClassCastException cce )
        {
            // Raised when a parameter value is not a String.
            throw new DataSourceInitializationException(
                    "Invalid class types found in InitParams. PumpTestDetailDataSource requires\n" + 
                    " \"orgu_code\" (String)\n" +
                    " \"period_from\" (String)\n" + 
                    " \"period_to\" (String).", 
                    cce );
        }

        // populate params
        this.params = new PumpTestParameters();

        // Company and store codes are copied from the base class; fetchPumpTestDetails uses the
        // two codes.
        params.setCompanyCode( this.getCompanyCode() );
        params.setCompanyKey( this.getCompanyKey() );
        params.setStoreCode( this.getStoreCode() );
        params.setStoreKey( this.getStoreKey() );

        try
        {
            // The business entity must exist before execute; any failure to create it is wrapped
            // as an initialization error.
            pumpTest = PumpTestHome.create();
        } catch( RemoteException e )
        {
            throw new DataSourceInitializationException( "Error obtaing IPumpTest business entity", e );
        } catch( BOException e )
        {
            throw new DataSourceInitializationException( "Error obtaing IPumpTest business entity", e );
        }
    }

    public void execute() throws DataSourceEvaluationException
    {
        fetchNextBlock();
    }

    public void fetchNextBlock() throws DataSourceEvaluationException
    {
        pumpTestIterator = null;
        Collection pumpTestList = null;
        Collection dtos = null;
        RecordBlock block = null;
        PumpTestDTO dto;

        // Converts dd?MM?yyyy text, which must be at least 10 characters, into yyyyMMdd followed
        // by "00000000+0000" for the range start and "99999999+0000" for the range end.
        String dateFrom = period_from.substring( 6, 10 )+period_from.substring( 3, 5 )+period_from.substring( 0, 2)+"00000000+0000";
        String dateTo = period_to.substring( 6, 10 )+period_to.substring( 3, 5 )+period_to.substring( 0, 2)+"99999999+0000";

        try
        {
            // The literal arguments are passed as they are; the block index and BLOCK_SIZE select
            // which block is fetched.
            block = pumpTest.fetchPumpTestDetails( params.getCompanyCode(), 
                                                   params.getStoreCode(), 
                                                   dateFrom, 
                                                   dateTo, 
												   27, "DISPNTEST", 
                                                   10, 15, 78102, 
                                                   nextBlockIndex, BLOCK_SIZE );
		} catch( BOException e )
        {
            log.error( e );
            throw new DataSourceEvaluationException( "Caught BOException", e );
        } catch( RemoteException e )
        {
            log.error( e );
            throw new DataSourceEvaluationException( "Caught RemoteException", e );
        }

        if( block != null )
        {
            pumpTestList = block.getRecords();
        }
        else
        {
            pumpTestList = null;
        }

        if( pumpTestList != null
            && pumpTestList.size() > 0 )
        {
            pumpTestIterator = pumpTestList.iterator();

            // BLOCK_SIZE is -1, which no collection size can equal, so with this constant
            // fetchNextBlock stays false and a single fetch returns everything.
            if( pumpTestList.size() == BLOCK_SIZE )
            {
                fetchNextBlock = true;
                nextBlockIndex--;
            }
            else
            {
                fetchNextBlock = false;
            }
        }
        else
        {
            fetchNextBlock = false;
        }

        /*
		* Build the pump test data and place into a collection of DTO's
		* This is necessary because there may be several records for
   		* each pump test transaction
   		*/
		dtos = new ArrayList();
        PumpTestDTO newDto = null;

        /*
		* Merge consecutive records with the same transaction number into one DTO
		* and start a new DTO when the transaction number changes
		*/
	    if( pumpTestIterator != null )
    	{
	        try
	        {
	            // One DTO is created up front to collect the first transaction; later ones are
	            // created each time the transaction number changes.
	            newDto = PumpTestDTOHome.create();
            } catch( PersistenceConfigException e )
        	{
                log.error( e );
                throw new DataSourceEvaluationException( "Caught PersistenceConfigException", e );
	        }

			// Records of one transaction must arrive next to each other: a transaction whose
			// records are split up by another transaction is emitted as two DTOs.
			while( pumpTestIterator.hasNext() )
				{
			    dto = (PumpTestDTO) pumpTestIterator.next();

            	// For example, the sequence T1/47, T1/48, T1/15, T2/47 fills one DTO with the pump
            	// test fields, stock location and info value of T1. The T2 record then closes that
            	// DTO and starts the next one.
            	if ( savedTransactionNumber.equals("") || dto.getTransactionNumber().equals( savedTransactionNumber ) )
            	{

                  // Type 47 carries the main pump test fields, type 48 the stock location, and
                  // type 15 the info value used for the date and time. Records of other types are
                  // skipped, but they still update savedTransactionNumber.
                  if( dto.getType() == 47 )		// PUMP TEST
                  {
                     newDto.setOperatorCode( dto.getOperatorCode() );
                     newDto.setProductName( dto.getProductName() );
                     newDto.setPumpNumber( dto.getPumpNumber() );
                     newDto.setQuantity( dto.getQuantity() );
                     newDto.setTill( dto.getTill() );
                     newDto.setTransactionNumber( dto.getTransactionNumber() );
                     newDto.setUnitOfMeasure( dto.getUnitOfMeasure() );
                     newDto.setValue( dto.getValue() );
		             newDto.setFinishDate( dto.getFinishDate() );

                  }
                  else if( dto.getType() == 48 )		// LOCATION
                  {
                     newDto.setStockLocation( dto.getStockLocation() );
                  }
                  else if( dto.getType() == 15 )		//DATE
                  {
                     newDto.setInfoValue( dto.getInfoValue() );
                  }

                  savedTransactionNumber = dto.getTransactionNumber();

               }
               else
               {
			   		// The finished DTO is stored before a new one is created, so each DTO is added
			   		// exactly once: here on a change of transaction, and again after the loop for
			   		// the last one.
			   		dtos.add( newDto );
               
					try
                  	{
                     // The record that triggered the change is copied into the fresh DTO by the
                     // same type rules as above, so it is not lost.
                     newDto = PumpTestDTOHome.create();
                  	} catch( PersistenceConfigException e )
                  	{
                     log.error( e );
                     throw new DataSourceEvaluationException( "Caught PersistenceConfigException", e );
                  	}

                  /*
					* initialise the pump test DTO, ready for the next one
					*/
                  if( dto.getType() == 47 )		// PUMP TEST
                  {
                     newDto.setOperatorCode( dto.getOperatorCode() );
                     newDto.setProductName( dto.getProductName() );
                     newDto.setPumpNumber( dto.getPumpNumber() );
                     newDto.setQuantity( dto.getQuantity() );
                     newDto.setTill( dto.getTill() );
                     newDto.setTransactionNumber( dto.getTransactionNumber() );
                     newDto.setUnitOfMeasure( dto.getUnitOfMeasure() );
                     newDto.setValue( dto.getValue() );
		             newDto.setFinishDate( dto.getFinishDate() );
                  }
                  else if( dto.getType() == 48 )		// LOCATION
                  {
                     newDto.setStockLocation( dto.getStockLocation() );
                  }
                  else if( dto.getType() == 15 )		//DATE
                  {
                     newDto.setInfoValue( dto.getInfoValue() );
                  }

                  /*
					* keep the transaction number so it can be checked for change
					*/
                  savedTransactionNumber = dto.getTransactionNumber();
               }

            }

		    /*
			* There is one last DTO to add
			*/
			dtos.add( newDto );
		}

		// When no records came back, dtos is empty and the sorted list is empty. The iterator then
		// becomes non-null but has no elements.
		pumpTestList = new ArrayList();
		pumpTestList.addAll( dtos );

        // Sorting needs an array, so the DTOs are copied out of the list and then copied back into
        // a Vector in sorted order.
        Object[] dtoArray = pumpTestList.toArray();
        // A DTO without a type 15 record has no info value, and the comparator places it after
        // the dated ones.
        Arrays.sort( dtoArray, new DisplaySequenceComparator() );

        pumpTestList = new Vector();
        for( int i=0; i<dtoArray.length; i++ )
            pumpTestList.add( dtoArray[i] );

        // Replaces the raw record iterator with one over the merged, sorted DTOs; getNext removes
        // elements through this iterator.
        pumpTestIterator = pumpTestList.iterator();
    
    }

    public boolean hasNext()
    {
        // Returns false before execute, or after the end has already been reported.
        if( pumpTestIterator == null )
            return false;

        boolean hasNext = pumpTestIterator.hasNext();
        if( !hasNext
            && fetchNextBlock )
        {
            try
            {
                fetchNextBlock();

            } catch( DataSourceEvaluationException ex )
            {
                log.error( "Error in hasNext()", ex );
                hasNext = false;
               	// A fetch error ends the data instead of propagating, and releases the entity and
               	// the iterator.
               	pumpTest = null;
               	pumpTestIterator = null;
                return hasNext;
            }
            
            hasNext = pumpTestIterator != null
                      && pumpTestIterator.hasNext();
        }
	        // After the end has been reported, both references are cleared, so initialize must run
	        // again before another execute.
	        if( !hasNext )
    	    {
               	pumpTest = null;
               	pumpTestIterator = null;
		}
        return hasNext;
    }



    /**
     * Gets the next Row in the data source.
     * 
     * @return the next Row.
     * @throws com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException
     *             If any calls to get the next Row cause an Exception to occur
     */
    public Hashtable getNext() throws DataSourceEvaluationException
    {
        Hashtable row = new Hashtable();
        // The quantity and value go through "0.00", which keeps exactly two decimals. For example,
        // 12.5 gives "12.50" and 3.456 gives "3.46" under DecimalFormat's default half-even
        // rounding.
        NumberFormat fmt = new DecimalFormat(DECIMALFORMAT);
        String date;
        String time;

		PumpTestDTO dto = (PumpTestDTO) pumpTestIterator.next();

        // The info value is read as yyyyMMddHHmm...: characters 0 to 7 give the date as dd/MM/yyyy
        // and characters 8 to 11 give the time as HH:mm. A DTO without a type 15 record gets
        // neither key.
        if ( dto.getInfoValue() != null )
        	{
        	date = dto.getInfoValue().substring( 6, 8 )+"/"+dto.getInfoValue().substring( 4, 6 )+"/"+dto.getInfoValue().substring( 0, 4 );
            time = dto.getInfoValue().substring( 8, 10 )+":"+dto.getInfoValue().substring( 10, 12 );
            row.put("Date", date );
            row.put("Time", time );
            }

         if ( dto.getOperatorCode() != null )
	         {row.put("Operator", dto.getOperatorCode() );}
         
         if ( dto.getStockLocation() != null )
       		 {row.put("StockLocation", dto.getStockLocation() );}
         
         if ( dto.getPumpNumber() != null )
         	{row.put("PumpNo", dto.getPumpNumber() );}
         if ( dto.getProductName() != null )
         	{row.put("Product", dto.getProductName() );}
         
         // The quantity is converted to a BigDecimal before formatting.
         if ( dto.getQuantity() != null )
         	{row.put("Quantity", fmt.format( new BigDecimal( dto.getQuantity() ) ) );}
         
         if ( dto.getUnitOfMeasure() != null )
    	 	{row.put("Unit", dto.getUnitOfMeasure() );}

		 if ( dto.getValue() != null )
			 {row.put("Value", fmt.format( new BigDecimal( dto.getValue() ) ) );}


	    // Removes the DTO from the Vector built in fetchNextBlock, so the list shrinks as rows are
	    // consumed.
	    pumpTestIterator.remove();
	    
	    return row;
    }

    /**
     * Closes the data source. Nothing to release here.
     */
    public void close()
    {

    }

    /**
     * This data source has no possible key values.
     * 
     * @return null.
     */
    public String getPossibleKeyValues()
    {
        return null;
    }

    /**
     * Not used by this data source.
     * 
     * @param statement
     *            The bespoke statement being used to select Rows from the database
     * @param dbParamsDataSource
     *            The DBParamsReportDataSource as read by the report service.
     */
    public void initializeDatabaseConnection( String statement,
                                              DBParamsReportDataSource dbParamsDataSource )
    {
        return;
    }

    /*
     * Orders the pump tests by their date/time info value
     */
    private class DisplaySequenceComparator implements Comparator
    {
        /**
         * Null info values sort after non-null ones, and two nulls compare as equal. Non-null
         * values compare as strings, which gives chronological order as long as they share the
         * same fixed-width yyyyMMddHHmm layout.
         */
        public int compare( Object o1, Object o2 ) 
        {
            PumpTestDTO dto1 = (PumpTestDTO)o1;
            PumpTestDTO dto2 = (PumpTestDTO)o2;

            if( dto1.getInfoValue() == null )
                return ( dto2.getInfoValue() == null ) ? 0 : 1;
            if( dto2.getInfoValue() == null )
                return -1;
            return (dto1.getInfoValue().compareTo( dto2.getInfoValue() ));
        }
    }
}
