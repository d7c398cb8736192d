/*
 * Serves one stock count form to the reporting engine as a single header row. initialize reads the
 * form and an optional operator name from the init parameters. execute, through fetchNextBlock,
 * wraps that form in a one-element iterator, and hasNext/getNext then walk it. getNext turns the
 * form into a key/value row and looks up the organisational unit for store fields. The caller must
 * run initialize and execute before reading rows, because hasNext reports no rows while the
 * iterator is still unset.
 */
package com.cytelin.v21.star.maintenance.service.stockcount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class StockCountFormHeaderDataSource implements IReportDataSource
{
	private static final int BLOCK_SIZE = 10000;
	protected Log log = LogFactory.getLog(getClass());

    private int nextBlockIndex = 1;
    private boolean fetchNextBlock = false;
    
    /**
     * The form given at initialization; it is the one record this source produces.
     */
    private StockCountFormDTO form;
    /**
     * Stays null until fetchNextBlock runs, and hasNext reads null as "no rows".
     */
    private Iterator itter;
    /**
     * Optional operator name; it reaches the row only when the form has an organisational unit
     * key.
     */
    String userName = null;
    
	// Method from IReportDataSource
	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException 
	{
		try
		{
			// The "form" value must be a StockCountFormDTO, and "operator_name", when present,
			// must be a String; a wrong type for either lands in the ClassCastException handler.
			form = (StockCountFormDTO) ((InitParam) initParams.get("form")).getValue();
			if (initParams.get("operator_name") != null)
				userName = (String) ((InitParam) initParams.get("operator_name")).getValue();
		}
		catch (ClassCastException cce)
		{
			// Logs the runtime class of "form" to help diagnose the failure, then wraps the cast
			// error as an initialization failure.
			log.error("Type found for form = "+((InitParam) initParams.get("form")).getValue().getClass().getName());
			throw new DataSourceInitializationException("Invalid class types found in InitParams. StockCountFormHeaderDataSource requires\n"
					+ "  \"form\" (StockCountFormDTO).", cce);
		}
	}

    // Method from IReportDataSource	
	public void execute() throws DataSourceEvaluationException
	{
        // Execution only builds the one-row iterator; any lookups are deferred to getNext.
        fetchNextBlock();
	}

    // Method from IReportDataSource	
	public void fetchNextBlock()
	{
		// The single form is the only row
		itter = null;
		// Each call builds a fresh iterator, so calling it again restarts from the single row.
		Collection forms = new Vector();
		forms.add(form);
        itter = forms.iterator();
    }
    
	// Method from IReportDataSource	
    public boolean hasNext()
	{
        if (itter == null)
        	return false;
		boolean hasNext = itter.hasNext();
		return hasNext;
	}
	
	// Method from IReportDataSource	
    public Hashtable getNext() throws DataSourceEvaluationException
	{
        Hashtable row = new Hashtable();
        // The first call returns the form; a further call would hit Iterator.next with nothing
        // left and throw NoSuchElementException.
        StockCountFormDTO dto = (StockCountFormDTO)itter.next();

        // Store code, store name and user name are filled only when the form names an
        // organisational unit, and each is skipped when null. Remote and business-object lookup
        // failures become DataSourceEvaluationException.
        if (dto.getOrgUnitKey() != null) {
        	try {
    			OrganisationalUnitData orguData = (OrganisationalUnitData) OrganisationalUnitHome.create().findByPrimaryKey(dto.getOrgUnitKey());
    			OrganisationalUnitDTO orgu = orguData.getOrgUnit();
        		if (orgu.getCode() != null)
        				row.put("STORE_CODE", orgu.getCode());
        		if (orgu.getName() != null)
        			row.put("STORE_NAME", orgu.getName());
        		if (userName != null)
        			row.put("USER_NAME", userName);
    		}
			catch (RemoteException ex)
			{
				log.error(ex);
				throw new DataSourceEvaluationException("RemoteException", ex);
			}
			catch (BOException ex)
			{
				log.error(ex);
				throw new DataSourceEvaluationException("BOException", ex);
			}		
        }

		if (dto.getFormNumber() != null)
			row.put("FORM_NUMBER", dto.getFormNumber());
        // COMPLETION_EXPECTED and END_DATE are always present, using an empty string when unset.
        // The other keys are omitted from the row when their value is null.
        if (dto.getDateCompletionExpected() != null)
            row.put("COMPLETION_EXPECTED", dto.getDateCompletionExpected());
        else
        	row.put("COMPLETION_EXPECTED", "");
        if (dto.getEndDate() != null)
            row.put("END_DATE", dto.getEndDate());
        else
        	row.put("END_DATE", "");
        if (dto.getDateCreated() != null)
        	row.put("DATE_CREATED", dto.getDateCreated());
        if(dto.getDateModified() != null)
        	row.put("DATE_MODIFIED",dto.getDateModified());
        if (dto.getDescription() != null)
        	row.put("FORM_DESCRIPTION", dto.getDescription());
        if (dto.getTemplateName() != null)
        	row.put("TEMPLATE_NAME",dto.getTemplateName());

        return row;
	}

	// Method from IReportDataSource
	public void close() 
	{
		//NOP
	}

	// Method from IReportDataSource
	public String getPossibleKeyValues() 
	{
		// No key values are offered for this source.
		return null;
	}
	
    // Method from IReportDataSource
	public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) 
	{
		//NOP
	}
}
