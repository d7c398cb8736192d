package com.cytelin.v21.star2.application.cashoffice.action.report;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.util.Collection;
import java.util.Date;

/**
 * Runs the EFT Summary report.
 *
 */
public class ViewEFTSummary extends BaseSessionAction
{
    private String       dateFrom;

    private String       dateTo;

    private String       selectedCardType;
    private String       description = "All";

    /**
     * The collection of card types for display.
     */
    private Collection<IPaymentMedia> cardTypes;         

    /**
     * Invoked when the View EFT Summary report link is selected.
     *
     * @return the forward alias name string
     */
    public String execute()
    {
    	// Both dates are expected as dd/MM/yyyy. The order check below runs only when both of them
    	// parse.
    	DateOnly d1 = Dates.parseDateOnly(dateFrom, "dd/MM/yyyy");
    	DateOnly d2 = Dates.parseDateOnly(dateTo, "dd/MM/yyyy");
    	// Only an end date strictly before the start date is rejected, so a single-day range is
    	// allowed.
    	if ((d1 != null) && (d2 != null) && d2.before(d1)) {
    		addActionError("errors.date.comparison", new String[] {"start Date","greater","end Date"}, true);    
    	}
    	
        // Any recorded action error sends the user back to the input page before the report is
        // run.
        if (getActionErrors().size() > 0)
        {
            return "input";
        }
    	
        // The card types are read from the session under this key. They are used only to look up
        // the description.
        cardTypes = (Collection<IPaymentMedia>)getSessionStore().retrieve("EFT_SUMMARY_CARD_TYPE", getScope());        
        // "dummy" means no card type was chosen, so the description stays "All". selectedCardType
        // is expected to be set here.
        if(!selectedCardType.equals("dummy")){
        	for (IPaymentMedia cardType:cardTypes){
        		// Matching is done on the string form of the card key. If several entries match,
        		// the last one sets the description.
        		if (cardType.getCardKey().getStringRepresentation().equals(selectedCardType)){
        			description = cardType.getCardDescription(); 
        		}
        	}
        }
        
    	ParamBuilder builder = new ParamBuilder();

    	Date now = com.cytelin.v21.star2.inf.util.Dates.now();
    	// This is today's date in the same yyyyMMdd form as the entered dates. It is passed as the
    	// third argument to each date put.
    	String defaultDate = processReportDate(now, "yyyyMMdd");
    	
    	String dateFrm = processReportDate(dateFrom, "yyyyMMdd");
    	builder.put("date_from_ccyymmdd", dateFrm, defaultDate);
    	
    	String dateTo_ = processReportDate(dateTo, "yyyyMMdd");
    	builder.put("date_to_ccyymmdd", dateTo_, defaultDate);

    	// The raw selection is passed on, including "dummy" when no card type was chosen.
    	builder.put("card_type_id", selectedCardType, "");
    	    	    	
    	builder.put("card_type_name", description);
    	
		if (log.isDebugEnabled())
		{
            log.debug("Answering Prompts for EFT Summary Report");
            log.debug("Date From " + dateFrm);
            log.debug("Date To " + dateTo_);
            log.debug("Card Type ID " + (selectedCardType.equals("dummy") ? "Not Specified" : selectedCardType));
            log.debug("Card Type Name " + description);			
		}
        
		IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();
        
        try
        {
        	// Report type 2 returns a filename, which is stored under "reportFilename". On failure
        	// the error is logged and shown, nothing is stored, and "input" is returned.
        	String reportFilename = runner.runReport("EFT_Summary_Report", builder.getReportParams(), 2);
        	
        	getSessionStore().store("reportFilename", getScope(), reportFilename);
        	
			if (log.isDebugEnabled())
            {            	
				log.debug("Report filename = " + reportFilename);
            }
        }
        catch (Throwable e)
        {
            log.error("exception caught");
            e.printStackTrace();
            addActionError(e.getMessage());
            return "input";
        }        
        
        return "report";
    }

    /**
     * @return Returns the date From.
     */
    public String getdateFrom ()
    {
        return dateFrom;
    }

    /**
     * @param dateFrom the date From to set
     */
    public void setDateFrom(String dateFrom)
    {
        this.dateFrom = dateFrom;
    }

    /**
     * @return Returns the date To.
     */
    public String getdateTo ()
    {
        return dateTo;
    }

    /**
     * @param dateTo the date To to set
     */
    public void setdateTo(String dateTo)
    {
        this.dateTo = dateTo;
    }
    
    /**
     * @return Returns the selected card type.
     */
    public String getSelectedCardType ()
    {
        return selectedCardType;
    }

    /**
     * @param selectedCardType the selected card type to set
     */
    public void setSelectedCardType(String selectedCardType)
    {
    	this.selectedCardType = selectedCardType;
    }

    /**
     * @return Returns the card types.
     */
    public Collection<IPaymentMedia> getCardTypes()
    {
        return cardTypes;
    }
   
}
