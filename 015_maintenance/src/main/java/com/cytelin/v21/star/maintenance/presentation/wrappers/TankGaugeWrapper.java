package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.domain.stockposition.IStockPosition;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Displaytag wrapper for rendering and decorating the
 * stock position periods
 *
 */
public class TankGaugeWrapper extends BaseWrapper
{

	   /**
	     * 
	     * @return String formatted StockPosition.getDate()
	     */
	    public String getPeriodEndDate()
	    {
	        // Get the bean 
	        final IStockPosition stockPosition = (IStockPosition)getCurrentRowObject();
	        
	        return super.getFormattedDate(stockPosition.getDate());
	    }
	    
	    /**
	     * 
	     * @return String formatted date and time of StockPosition.getDate()
	     */
	    public String getPeriodEndTime()
	    {
	    	// Get the bean 
	        final IStockPosition stockPosition = (IStockPosition)getCurrentRowObject();
	        
	        return getFormattedDateTime(stockPosition.getDate());
	    }
	    
	    /**
	     * 
	     * @return String  Translation to 'OPEN'|'CLOSED'|'UNKNOWN' as appropriate
	     */
	    public String getStatus()
	    {
	    	try 
	    	{
		        // Get the bean 
		        final IStockPosition stockPosition = (IStockPosition)getCurrentRowObject();	        
		        switch (stockPosition.getStatus().getConstant())
		        {
		            case 78501:
		            {
		                return "OPEN";
		            }
		            
		            case 78502:
		            {
		                return "CLOSED";
		            }
		            
		            default:
		            {
		                return "UNKNOWN";
		            }
		        }
	    	}
	    	catch (Exception ex)
	    	{
	    		log.error("Error occured looking up status - " + ex.getLocalizedMessage(), ex);
	    		
	    		return "ERROR";
	    	}
	    }
	    
	    /**
	     * 
	     * @return String formatted StockPosition.getDateClosed()
	     */
	    public String getPeriodClosedDate()
	    {
	        // Get the bean 
	        final IStockPosition stockPosition = (IStockPosition)getCurrentRowObject();
	        
	        return getFormattedDate(stockPosition.getDateClosed());
	    }
	    
	    /**
	     * 
	     * @return String formatted date and time of StockPosition.getDateClosed()
	     */
	    public String getPeriodClosedTime()
	    {
	    	// Get the bean 
	        final IStockPosition stockPosition = (IStockPosition)getCurrentRowObject();
	        
	        return getFormattedDateTime(stockPosition.getDateClosed());
	    }
	    
	    
	    public String getHidden()
	    {
	    	final IStockPosition stockPosition = (IStockPosition)getCurrentRowObject();
	    	final String primaryKey = stockPosition.getPrimaryKey().toString();
	    	return "<input type=hidden name='primaryKey' value='" + primaryKey + "'>";
	    }
	    
	    
	    
	    /**
	     * Formats the date with the given pattern, empty when there is no date
	     */
	    public String formatDate(Date date, String format)
	    {
	        final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(format);
	        if (date == null)
	        {
	            return "";
	        }
	        return DATE_FORMAT.format(date);
	    }

}
