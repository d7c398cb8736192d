package com.cytelin.v21.star2.application.cashoffice.datasource;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.w3c.dom.Element;

/**
 * DataSource that reports the media of the banked session events,
 * one row per session media.
 */
public class HOSettlementDataSource extends BaseDataSource {

	
	
	/**
	 * This is null when the "banked_events" parameter is absent and setBankedEvents was not
	 * called. In that case the report has no rows.
	 */
	private Collection bankedEvents;
	private Collection reportRows; 
        
	private Iterator reportRowsIter;    
	
	
    /**
     * Basic initialisation. See superclass for processing relating to common initialisation parameters.
     * The banked events are read from the optional "banked_events" parameter.
     * @param dataSourceElement This is ignored since it is not a JDBC Datasource
     * @param initParams the set of initial parameters for it to read its data from
	 * @param dataSourceProperties the properties used to initialise the report data source
     * @throws DataSourceInitializationException
     */
	@Override
	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {
		
		try {

			super.initialize(dataSourceElement, initParams, dataSourceProperties);

			// The parameter is optional. When it is absent, a collection set earlier through
			// setBankedEvents is kept. A value that is not a Collection becomes a
			// DataSourceInitializationException.
			if ((InitParam) initParams.get("banked_events") != null) {
				
				bankedEvents = (Collection)((InitParam) initParams.get("banked_events")).getValue();
				
			} 
            			
		} catch (ClassCastException cce) {
			throw new DataSourceInitializationException("Invalid class type found in InitParams. HOSettlementDataSource requires String", cce);
		}
		
	}

	 /**
     * This is called after init params are set, but before any calls to getNext.
     * Collects the media of all banked events as the report rows.
     * @throws DataSourceEvaluationException
     */
    public void execute() throws DataSourceEvaluationException {

    	// The row list is rebuilt on each execute. When there are no banked events, the iterator
    	// is not created here.
    	reportRows = new ArrayList();
    	
    	if (bankedEvents != null && bankedEvents.size() > 0) {
			for (Iterator it = bankedEvents.iterator(); it.hasNext();) {
				
				// Every element must be an ISessionEvent, or a ClassCastException escapes from
				// execute.
				ISessionEvent bankedEvent = (ISessionEvent) it.next();
				
				// Each event adds all of its media in event order, so one event can add several
				// rows and an event with no media adds none.
				reportRows.addAll(bankedEvent.getEventMedia());
			}

			// The iterator is created only after every event's media has been added, so it sees
			// the full list.
			reportRowsIter = reportRows.iterator();
		}
    }

    /**
     * Initialisation required for Jdbc calls
     * @param statement The statement defined within the dataSourceElement element in the config.xml file
     * @param dbParamsDataSource The object that holds parameters for the data source creation.
     */
    public void initializeDatabaseConnection(final String statement, final DBParamsReportDataSource dbParamsDataSource) {
    	//not required by this data source
    }

    /**
     * Tells the system if there is more data to be read.
     * @return true or false depending on whether there is more data to be read.
     */
    public boolean hasNext() {
		boolean hasNext = false;
		
		// This guards against execute not having run, or finding no events, and so never creating
		// the iterator.
		if (reportRowsIter != null && reportRowsIter.hasNext()) {
			hasNext = true;
		}
		
		return hasNext;
	}

	/**
	 * Returns the next row of data in the result set. The hash table allows the data to be accessed
	 * by column name.
	 * @throws DataSourceEvaluationException
     * @return <code>Hashtable</code> - indicating the row of data to be displayed in the report.
	 */
    public Hashtable getNext() throws DataSourceEvaluationException {
		// Call this only while hasNext is true. There is no check here, so a missing iterator or
		// exhausted rows throw an exception.
		Hashtable row = new Hashtable();
		
		ISessionMedia sessionMedia = (ISessionMedia)reportRowsIter.next();
		
		// MEDIA and VALUE are left out of the row when null. QUANTITY is always written, so
		// getMediaCount must not return null.
		if (sessionMedia.getName() != null ) {
			row.put("MEDIA", sessionMedia.getName());
		}
		
		if (sessionMedia.getMediaValue() != null ) {
			
			// The sign is flipped. For example, a media value of 12.50 is reported as -12.50.
			row.put("VALUE", sessionMedia.getMediaValue().negate());
			
		}

		// QUANTITY is put as a String, while VALUE keeps the type returned by getMediaValue.
		row.put("QUANTITY", sessionMedia.getMediaCount().toString());
		
		return row;
		
	}

    /**
     * Called after the report has been produced; this data source holds nothing to close.
     */
    public void close() {
		//not needed in this data source
    }

    
    /**
     * This method will be called at the end of a report run. The DataSource can populate
     * the "key" parameters (as defined in the .rep file being used)
     * for the report being produced. This will allow the engine to save this off, so
     * that the "next" type request can be serviced. The values set at the next save request.
     * This should take the form of a comma separated string e.g. "value1,value2"
     * @return null
     */
    public String getPossibleKeyValues() {
        // No key values are returned, so no "next" type request can be serviced for this report.
        return null;
    }
    
	/**
	 * Collection of events used by the report
	 */
	public Collection getBankedEvents() {
		return this.bankedEvents;
	}

	/**
	 * @param bankedEvents The bankedEvents to set.
	 */
	public void setBankedEvents(final Collection bankedEvents) {
		this.bankedEvents = bankedEvents;
	}

    
}
