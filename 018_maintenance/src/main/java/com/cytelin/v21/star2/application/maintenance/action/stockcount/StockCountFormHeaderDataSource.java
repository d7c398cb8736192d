package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource;
import com.cytelin.v21.star2.domain.stockcount.StockCountForm;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Report data source that yields exactly one row, built from the header of the form it was given.
 */
public class StockCountFormHeaderDataSource implements IReportDataSource
{
	/**
	 *	Number of rows per block.
	 */
	private static final int	BLOCK_SIZE				=	10000;

	/**
	 *	Contains the index for the next block of data to be retrieved
	 */
	private int					nextBlockIndex			=	1;

	/**
	 *	Flag indicating whether another block of data can still be retrieved
	 */
	private boolean				fetchNextBlock			=	false;
	/**
	 * Form to return in result
	 */
	private StockCountForm form;
	/**
	 * The iterator
	 */
	private Iterator itter;
	
	String userName = null;
	/**
	 * What is the report type, what type of detail do we put in it? 
	 */
	private String reportType;
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource#close()
	 */
	public void close() {
		
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource#execute()
	 */
	public void execute() throws DataSourceEvaluationException {
		fetchNextBlock();		
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource#fetchNextBlock()
	 */
	public void fetchNextBlock() {
		 
		// Each call builds a fresh iterator over a one-element collection holding the form.
		// Calling it again rewinds, so the same row is served again.
		itter = null;
		Collection forms = new Vector();
		
		forms.add( form );
		
		itter = forms.iterator();		
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource#getNext()
	 */
	public Hashtable getNext() throws DataSourceEvaluationException {
		Hashtable 			row			= 	new Hashtable();
		StockCountForm dto	= 	null;
	
		// Callers must check hasNext first. Keys whose value is null are left out of the row
		// rather than stored, so consumers must treat a missing key as empty.
		dto	=	(StockCountForm)itter.next();
			
		// put all the relevant stuff into the Hashtable
		if ( null != dto.getDescription())
			row.put("FORM_NAME", dto.getDescription());
		if ( null != dto.getListName())
			row.put("TEMPLATE_NAME", dto.getListName());
		if ( null != dto.getDateCreated())
			row.put("DATE_CREATED", dto.getDateCreated());
		if ( null != dto.getLocation() && null != dto.getLocation().getDescription())
			row.put("LOCATION", dto.getLocation().getDescription());
		if ( null != dto.getDefaultStockCategory() && null != dto.getDefaultStockCategory().getCode())
			row.put("STOCK_CATEGORY", dto.getDefaultStockCategory().getCode());
		if ( null != dto.getDefaultStockCondition() && null != dto.getDefaultStockCondition().getCode())
			row.put("STOCK_CONDITION", dto.getDefaultStockCondition().getCode());

		//Specific extra pieces if stock take variance or stocktake result is the report type.
		if(reportType.equals("STOCKTAKEVARIANCE") || reportType.equals("STOCKTAKERESULT"))
		{
			if ( null != dto.getEndDate())
				row.put("DATE_CONFIRMED", dto.getEndDate());
			// Submitter details are added only for forms that have been persisted.
			if (dto.isPersisted())
			{
				if ( null != dto.getInitByUserPI() && null != dto.getInitByUserPI().getUsername())
					row.put("SUBMITTED_BY_LOGIN", dto.getInitByUserPI().getUsername());
				if ( null != dto.getInitByUserPI() && null != dto.getInitByUserPI().getForename())
					row.put("SUBMITTED_BY_FORENAME", dto.getInitByUserPI().getForename());
				if ( null != dto.getInitByUserPI() && null != dto.getInitByUserPI().getSurname())
					row.put("SUBMITTED_BY_SURNAME", dto.getInitByUserPI().getSurname());
			}
		}
		//Specific extra pieces if stock take result is the report type.
		if(reportType.equals("STOCKTAKERESULT"))
		{
			if ( null != dto.getStartDate())
				row.put("DATE_STARTED", dto.getStartDate());
			if ( null != dto.getEndDate())
				row.put("DATE_ENDED", dto.getEndDate());
		}
		
		return row;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource#getPossibleKeyValues()
	 */
	public String getPossibleKeyValues() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource#hasNext()
	 */
	public boolean hasNext() {
		
		// Before execute runs there is no iterator, so no rows are reported.
		if ( null == itter	)
			return false;
		
		boolean hasNext = itter.hasNext();
		return hasNext;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource#initialize(org.w3c.dom.Element, java.util.Hashtable, java.util.Properties)
	 */
	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties)
			throws DataSourceInitializationException 
	{
		// Both parameters arrive wrapped in InitParam. A wrong value type is rethrown as
		// DataSourceInitializationException.
		try
		{
			form								=	(StockCountForm)((InitParam) initParams.get("form")).getValue();
			// Trimmed so surrounding whitespace does not break the exact, case-sensitive report
			// type comparisons in getNext.
			reportType							= 	((String) ((InitParam) initParams.get("report_type")).getValue()).trim();
		}
		catch( ClassCastException cce )
		{
			throw new DataSourceInitializationException( "Invalid class types found in InitParams. StockCountFormHeaderDataSource requires\n" +
														 "  \"form\" (StockCountFormDTO).",
														 cce );
		}
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource#initializeDatabaseConnection(java.lang.String, com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource)
	 */
	public void initializeDatabaseConnection(String dataSourceElement, DBParamsReportDataSource dbParamsReportDataSource) {

	}
}
