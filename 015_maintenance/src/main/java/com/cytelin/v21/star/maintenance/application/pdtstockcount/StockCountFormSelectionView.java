/*
 * Holds what the form selection page shows: the incomplete forms list, the chosen form, the
 * current session, and an error code with its description. Its fields are filled by the controller
 * after it has reset them. Two derived getters read the session and give fixed defaults when none
 * is set, so the page can use them without null checks.
 */
package com.cytelin.v21.star.maintenance.application.pdtstockcount;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.domain.stockcount.IStockCountSession;

import java.util.List;

import org.apache.log4j.Logger;

public class StockCountFormSelectionView extends BaseValidatorView
{
	// the logger for this class
    private static final Logger log = Logger.getLogger(StockCountFormSelectionView.class);
    
    private List<IStockCountForm> stockCountForms;
    /**
     * The current stock count session, despite the "Form" in its name; it is null when none was
     * found.
     */
    private IStockCountSession stockCountSessionForm;
    private IStockCountForm stockCountForm;
    /**
     * "0" for success and "1" for failure, as set by the controller.
     */
    private String error; 
    private String errorDescription;
	
	public List<IStockCountForm> getStockCountForms() 
	{
		return stockCountForms;
	}

	public void setStockCountForms(List<IStockCountForm> stockCountForms) 
	{
		this.stockCountForms = stockCountForms;
	}
	
	public String getError() 
	{
		return error;
	}

	public void setError(String error) 
	{
		this.error = error;
	}
			
	public String getErrorDescription() 
	{
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) 
	{
		this.errorDescription = errorDescription;
	}

	public IStockCountSession getStockCountSessionForm() 
	{
		return stockCountSessionForm;
	}

	public void setStockCountSessionForm(IStockCountSession stockCountSessionForm)
	{
		this.stockCountSessionForm = stockCountSessionForm;
	}

	public IStockCountForm getStockCountForm() 
	{
		return stockCountForm;
	}

	public void setStockCountForm(IStockCountForm stockCountForm) 
	{
		this.stockCountForm = stockCountForm;
	}
	
	/**
	 * Returns "" rather than null when no session is set, so the page always gets a string.
	 */
	public String getStockCountSessionId()
	{
		if (stockCountSessionForm != null) {
			return stockCountSessionForm.getId();			
		}
		return "";
	}
	
	/**
	 * Returns false when no session is set; otherwise it asks the session itself.
	 */
	public boolean isStockCountSessionExistingSession()
	{
		if (stockCountSessionForm != null) {
			return stockCountSessionForm.isExistingSession();			
		}
		return false;
	}
	
    
}
