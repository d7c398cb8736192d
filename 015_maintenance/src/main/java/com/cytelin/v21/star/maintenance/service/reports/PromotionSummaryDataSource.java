/*
 * Turns stored promotion records into report rows, one flat Hashtable of strings per record, for
 * the reporting framework. initialize reads the period and campaign filters from the init
 * parameters and gets the promotion business entity. execute loads the records for that campaign,
 * store and company within the period into an iterator. The caller then alternates hasNext and
 * getNext. getNext compares each record with the campaign name and promotion code of the row
 * before it, so rows must be read in order from one instance to get correct "new" markers.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.INewPromotionDetail;
import com.cytelin.v21.star.domain.reports.IPromotionDetail;
import com.cytelin.v21.star.domain.reports.PromotionDetailHome;
import com.cytelin.v21.star.domain.reports.PromotionDetailParameters;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class PromotionSummaryDataSource extends BaseDataSource
{
    /*
     * This constant defines the number of records we would like to pull at a time. -1 would mean _all_.
     */
    private static final int BLOCK_SIZE = -1;

    protected Log log = LogFactory.getLog( this.getClass() );

    /**
     * Block number passed to getSummary; starts at 1 and only changes when a full block came back.
     */
    private int nextBlockIndex = 1;

    /**
     * Set by fetchNextBlock when more records may remain, so that hasNext knows to fetch again
     * once the current iterator is drained.
     */
    private boolean fetchNextBlock = false;

    private String orguCode;
    private String period_from;
    private String period_to;
    private String campaign_code_from;
    private String report_type_10;
    private String prom_status_from;
    private String supplier_code_from;

    private PromotionDetailParameters params;

    /**
     * Both start null, and String.equals(null) is false, so the first row always gets "new" for
     * both campaign and promotion.
     */
    private String savedCampaignName;
    private String savedPromotionCode;

    private IPromotionDetail promotionDetail;
    /**
     * Holds the records of the current block; it is null before execute and after hasNext has
     * reported the end.
     */
    private Iterator promotionDetailIterator;

    private Iterator iterator;


    public static final String DECIMALFORMAT = "0.00";

    /**
     * Must run before execute: it fills the filters and the business entity that fetchNextBlock
     * depends on. Absent parameters leave their fields null, and a missing period_from or
     * period_to fails later, in fetchNextBlock.
     */
    public void initialize( Element dataSourceElement,
                            Hashtable initParams,
                            Properties dataSourceProperties ) throws DataSourceInitializationException
    {
        super.initialize( dataSourceElement, initParams, dataSourceProperties );

        try
        {
            if( ((InitParam)initParams.get( "orgu_code" )) != null )
                orguCode = ((String)((InitParam)initParams.get( "orgu_code" )).getValue()).trim();
            if( ((InitParam)initParams.get( "period_from" )) != null )
                period_from = ((String)((InitParam)initParams.get( "period_from" )).getValue()).trim();
            if( ((InitParam)initParams.get( "period_to" )) != null )
                period_to = ((String)((InitParam)initParams.get( "period_to" )).getValue()).trim();
            if( ((InitParam)initParams.get( "campaign_code_from" )) != null )
            {
                String s = ((String)((InitParam)initParams.get( "campaign_code_from" )).getValue()).trim();
                // A blank campaign code is kept as null rather than as an empty string, so a
                // whitespace-only parameter counts the same as an absent one.
                if( s.length() > 0 )
                    campaign_code_from = s;
            }
            if( ((InitParam)initParams.get( "report_type_10" )) != null )
                report_type_10 = ((String)((InitParam)initParams.get( "report_type_10" )).getValue()).trim();
            if( ((InitParam)initParams.get( "prom_status_from" )) != null )
                prom_status_from = ((String)((InitParam)initParams.get( "prom_status_from" )).getValue()).trim();

            if( ((InitParam)initParams.get( "supplier_code_from" )) != null )
                supplier_code_from = ((String)((InitParam)initParams.get( "supplier_code_from" )).getValue()).trim();

        } catch( ClassCastException cce )
        {
            // Raised when a parameter value is not a String, for example a number given for
            // period_from.
            throw new DataSourceInitializationException(
                    "Invalid class types found in InitParams. PromotionDetailDataSource requires\n" + " \"period_from\" (String)\n" + " \"period_to\" (String)\n" + " \"campaign_code_from\" (String)\n" + " \"report_type_10\" (String)." ,
                    cce );
        }

        // populate params
        this.params = new PromotionDetailParameters();

        // Company and store values come from the base class; getSummary uses the store key and
        // company key.
        params.setCompanyCode( this.getCompanyCode() );
        params.setCompanyKey( this.getCompanyKey() );
        params.setStoreCode( this.getStoreCode() );
        params.setStoreKey( this.getStoreKey() );
        
        try
        {
            // Any failure to create the entity is wrapped, so the report fails at initialization
            // rather than at the first fetch.
            promotionDetail = PromotionDetailHome.create();
        } catch( RemoteException e )
        {
            throw new DataSourceInitializationException( "Error obtaing IReportProduct business entity", e );
        } catch( BOException e )
        {
            throw new DataSourceInitializationException( "Error obtaing IReportProduct business entity", e );
        }
    }

    public void execute() throws DataSourceEvaluationException
    {
        // Loads only the first block; hasNext pulls any further blocks on demand.
        fetchNextBlock();
    }

    public void fetchNextBlock() throws DataSourceEvaluationException
    {
        promotionDetailIterator = null;
        Collection promotionDetailList = null;
        RecordBlock block = null;

        // Reads the period as dd?MM?yyyy, with any separator at index 2 and 5, so the text must be
        // at least 10 characters long. For example, "dd/MM/yyyy" becomes yyyyMMdd followed by
        // "00000000+0000" for the start of the range, and by "99999999+9999" for the end of
        // period_to, which makes the range cover whole days.
        String dateFrom = period_from.substring( 6, 10 )+period_from.substring( 3, 5 )+period_from.substring( 0, 2)+"00000000+0000";
        String dateTo = period_to.substring( 6, 10 )+period_to.substring( 3, 5 )+period_to.substring( 0, 2)+"99999999+9999";

        try
        {
            // The call sends the campaign code, the two bounds, store key, company key, block
            // index and BLOCK_SIZE, in that order. A failure is logged and then rethrown as a
            // DataSourceEvaluationException.
            block = promotionDetail.getSummary( this.campaign_code_from, dateTo, dateFrom,
                                               params.getStoreKey(),
                                               params.getCompanyKey(),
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
            promotionDetailList = block.getRecords();
        }
        else
        {
            promotionDetailList = null;
        }

        // A null block and an empty block are handled alike: the iterator stays null and no
        // further fetch is scheduled.
        if( promotionDetailList != null
            && promotionDetailList.size() > 0 )
        {
            promotionDetailIterator = promotionDetailList.iterator();

            // Because BLOCK_SIZE is -1, which a collection size cannot equal, this branch is not
            // taken with the current constant, and one fetch supplies every row.
            if( promotionDetailList.size() == BLOCK_SIZE )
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
    }
    
    

    public boolean hasNext()
    {
        // Before execute, or after a previous false result, the iterator is null, so this returns
        // false without fetching.
        if( promotionDetailIterator == null )
            return false;

        boolean hasNext = promotionDetailIterator.hasNext();
        if( !hasNext
            && fetchNextBlock )
        {
            // A fetch error is logged and reported as the end of the data, not thrown, because
            // hasNext cannot throw the checked exception.
            try
            {
                fetchNextBlock();

            } catch( DataSourceEvaluationException ex )
            {
                log.error( "Error in hasNext()", ex );
                hasNext = false;
                promotionDetail = null;
                promotionDetailIterator = null;
                return hasNext;
            }
            // fetchNextBlock replaces the iterator, and leaves it null when the new block was
            // empty.
            hasNext = promotionDetailIterator != null
                      && promotionDetailIterator.hasNext();
        }
        // At the end, both the entity and the iterator are released. After this, initialize must
        // run again before another execute.
        if( !hasNext )
        {
            promotionDetail = null;
            promotionDetailIterator = null;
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
    public Hashtable<String, String> getNext() throws DataSourceEvaluationException
    {
        // Must only be called after hasNext has returned true, because it reads straight from the
        // iterator.
        Hashtable<String, String> row = new Hashtable<String, String>();

	    INewPromotionDetail dto = (INewPromotionDetail) promotionDetailIterator.next();

		//Campaign Name: Campaigns
	    row.put("CampaignName", dto.getCampaignName());
	    // "NewCampaignName" is "new" when the campaign differs from the previous row's campaign,
	    // and empty otherwise, so the report can print a campaign heading only on a change.
	    if( dto.getCampaignName().equals( savedCampaignName ) )
		    row.put("NewCampaignName", "");
	    else
		    row.put("NewCampaignName", "new");

        /*
		* keep the Campaign Name so it can be checked for change
		*/
	    savedCampaignName = dto.getCampaignName();

	    // Campaign Start Date
	    if( dto.getCampaignStart() != null )
	    {
	      // A new formatter is made for each row, so no SimpleDateFormat instance is shared
	      // between calls.
	      SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
	      String date = dateFormat.format( dto.getCampaignStart() );
			
	      row.put("CampaignStartDate", date);
	    }
	    else
	    {
	        row.put("CampaignStartDate", "");
	    }

	    // Campaign End Date
	    if( dto.getCampaignEnd() != null )
	    {
	      SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
	      String date = dateFormat.format( dto.getCampaignEnd() );
			
	      row.put("CampaignEndDate", date);
	    }
	    else
	    {
	        row.put("CampaignEndDate", "");
	    }

	    //Promotion Code: Promotions
	    if( dto.getPromotionCode().equals( savedPromotionCode ) )
		    row.put( "NewPromotionCode", "" );
	    else
		    row.put( "NewPromotionCode", "new" );

		/*
		* keep the final promotion code so it can be checked for change
 		*/
	    savedPromotionCode = dto.getPromotionCode();

	    // The promotion code is compared and saved just before this, in the same way as the
	    // campaign name.
	    row.put( "PromotionCode", dto.getPromotionCode() );

	    //Promotion Description
	    row.put( "PromotionDescription", dto.getPromotionDescription() );

	    // Promotion Start Date
        row.put( "PromotionStartDate", dto.getPromotionStartDate() );

	    // Promotion End Date
        row.put( "PromotionEndDate", dto.getPromotionEndDate() );

		//Promotion Status
	    Integer intStatus = new Integer ( dto.getPromotionStatus() );
	    // Status codes 1 to 8 map to display text. Any other code leaves the "PromotionStatus" key
	    // out of the row. After the switch, the raw promotion start and end dates put earlier are
	    // overwritten by dd/MM/yyyy built from the yyyyMMdd prefix of the stored value, or by an
	    // empty string when that value is null.
	    switch(intStatus.intValue())
	    {
	      case(1):
		        row.put( "PromotionStatus", "Awaiting Auth" );
    		    break;
      	case(2):
				row.put( "PromotionStatus", "Authorised" );
				break;
			case(3):
				row.put( "PromotionStatus", "Awaiting Activation" );
				break;
			case(4):
				row.put( "PromotionStatus", "Active" );
				break;
			case(5):
				row.put( "PromotionStatus", "Rejected" );
		        break;
			case(6):
				row.put( "PromotionStatus", "Suspended" );
		        break;
			case(7):
				row.put( "PromotionStatus", "Cancelled" );
		        break;
			case(8):
				row.put( "PromotionStatus", "Expired" );
		        break;
	    }

		//Promotion Start Date
	    if( dto.getPromotionStartDate() != null )
	        row.put( "PromotionStartDate", dto.getPromotionStartDate().substring( 6, 8 )+"/"+dto.getPromotionStartDate().substring( 4, 6 )+"/"+dto.getPromotionStartDate().substring( 0, 4 ) );
		else
		    row.put( "PromotionStartDate", "" );

		//Promotion End Date
	    if( dto.getPromotionEndDate() != null )
	        row.put( "PromotionEndDate", dto.getPromotionEndDate().substring( 6, 8 )+"/"+dto.getPromotionEndDate().substring( 4, 6 )+"/"+dto.getPromotionEndDate().substring( 0, 4 ) );
		else
		    row.put( "PromotionEndDate", "" );

	    // Drops the consumed record from the collection behind the iterator once its row has been
	    // built.
	    promotionDetailIterator.remove();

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
        // Returning null tells the caller there are no key values to offer.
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
     * Returns the number without its decimal part if all decimals are zero
     */
	private String formatNumber( String number )
	{
	    /*
		* Take the substring from the decimal point if any
		* then if the decimals are zero, return only the integer part
		*/
		boolean nonZero = false;

		// Trims trailing decimals only when every digit after the point is '0'. For example,
		// "12.00" gives "12" and "12.50" is returned unchanged. A number with no point, or one
		// that starts with the point such as ".00", is returned as it is.
		if( number.indexOf( "." )>0 )
		{
			String value = number.substring( number.indexOf( "." )+1 );

			for( int i=0; i<value.length(); i++ )
			{
				// Each digit is checked one at a time. The loop does not stop early, so one
				// non-zero digit anywhere after the point keeps the full text.
				if( !value.substring( i, i+1 ).equals( "0" ) )
					nonZero = true;
			}

			if( !nonZero ) 
				return number.substring( 0, number.indexOf( "." ) );
		}

		return number;
	}
}
