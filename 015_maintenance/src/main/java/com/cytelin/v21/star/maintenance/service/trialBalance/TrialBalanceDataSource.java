/*
 * Turns a collection of session IDs into the rows of a trial balance report, one Hashtable per
 * session media entry. initialize reads each session's events and builds refinedCol, a flat list
 * in which String title markers, TrialBalanceData blocks of media and an "END SESSION" marker
 * alternate. fetchNextBlock and hasNext walk that list and point eventIterator at the media of the
 * current block, and getNext turns the next media entry into a row. Along the way getNext adds
 * running block totals, per-payment expected and actual figures from setMediaType, and
 * cross-session summary figures from getSummaryInfo and setSumActualValues. Most state sits in
 * shared fields that are reset only at session markers or block ends, so initialize must run first
 * and rows must be read strictly in order through hasNext then getNext.
 */
package com.cytelin.v21.star.maintenance.service.trialBalance;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.applicationuser.ApplicationUserHome;
import com.cytelin.v21.star.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star.domain.paymentmedia.PaymentMediaHome;
import com.cytelin.v21.star.domain.person.PersonHome;
import com.cytelin.v21.star.domain.sessions.CashSessionHome;
import com.cytelin.v21.star.domain.sessions.ICashSession;
import com.cytelin.v21.star.domain.sessions.ISessionEvent;
import com.cytelin.v21.star.domain.sessions.ISessionMedia;
import com.cytelin.v21.star.domain.sessions.SessionEventHome;
import com.cytelin.v21.star.domain.sessions.SessionMediaHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.sessions.CashSessionServiceHome;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.sessions.CashSessionDTO;
import com.cytelin.v21.star.persistence.sessions.SessionEventDTO;
import com.cytelin.v21.star.persistence.sessions.SessionMediaDTO;
import com.cytelin.v21.star.persistence.sessions.SessionMediaDTOHome;
import com.cytelin.v21.star.persistence.sessions.SessionMediaPrimaryKey;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Element;

/**
 * Holds a lot of mutable cursor and accumulator state, so one instance serves exactly one pass
 * over the report after initialize.
 */
public class TrialBalanceDataSource extends BaseDataSource{

	boolean fetchNextBlock = false;
	/**
	 * Pattern "0.00" always prints two decimals, e.g. 12.5 becomes "12.50" and -3 becomes "-3.00";
	 * DecimalFormat rounds half-even by default.
	 */
	private DecimalFormat format = new DecimalFormat("0.00");

	/* various data access objects */
	private ISessionEvent sessionEvent;
	/**
	 * The data access objects are created in initialize, so every other method that uses them
	 * depends on initialize having run.
	 */
	private ISessionMedia sessionMedia;
	private ICashSession cashSession;
	private IPaymentMedia paymentMedia;

	/* objects for the processing of the current block of data */
	private Iterator dataIterator;
	private Iterator dataIterator1;
	private Iterator eventIterator;
	private Iterator eventIterator1;
	/**
	 * Mixed list built by initialize: String markers ("#Sales", "Float", "END SESSION" and so on)
	 * and TrialBalanceData blocks, each block holding the media rows of one section.
	 */
	private Collection refinedCol;
	/**
	 * Value of the "session_col" init parameter; each element is cast to String as a session ID.
	 */
	private Collection sessionCol;
	private boolean headerInfoLoaded = false;
	/**
	 * Raised whenever a marker is read, so that the next getNext emits the subtitle and session
	 * header fields once.
	 */
	private boolean displayTitle = false;
	/**
	 * Set at start and after each "END SESSION", so the first row of each session carries the
	 * "displayDiffInfo" flag.
	 */
	private boolean displayDiffInfo = true;
	private boolean firstTime = true;
	/**
	 * Makes getNext call setMediaType only on the first row of each session; reset at "END
	 * SESSION".
	 */
	private boolean runonce = true;
	/**
	 * Running total of the current block; written into "totals" and cleared on the block's last
	 * row.
	 */
	private BigDecimal totalAmount =  new BigDecimal("0.00");
	private BigDecimal floatTotal = new BigDecimal("0.00");
	/**
	 * Sum of expected media values accumulated by setMediaType; stored into expTotal and cleared
	 * at "END SESSION" or after a LASTROW is emitted.
	 */
	private BigDecimal expectedTotal =  new BigDecimal("0.00");
	/**
	 * Codes returned by getMediaType; any event type outside both groups yields -1.
	 */
	public final int ACTUAL_MEDIA_TYPE = 2;
	public final int EXPECTED_MEDIA_TYPE = 1;
	/**
	 * Media count of the current block; getNext detects the block's last row when counter equals
	 * SIZE.
	 */
	public int SIZE = 0;
	/**
	 * Incremented on every getNext and prefixed to the pk-style row keys. For example, row 7 with
	 * primary key k gives "7k", so repeated keys still differ per row.
	 */
	public int newRow = 0;

	public int counter = 0;
	/**
	 * Payment name to BigDecimal for the current session, filled by setMediaType. getNext drains
	 * one entry per row, and both maps are replaced with empty ones at "END SESSION".
	 */
	private Map actualMediaTypes;
	private Map expectedMediaTypes;
	
	/**
	 * Payment name to TenderExpected or TenderActual, summed over every session in refinedCol by
	 * getSummaryInfo.
	 */
	private Map summarisedExpected;
	private Map summarisedActual;
	/**
	 * Label of the current section; a leading "#" marks a session's first section and is stripped
	 * by getNext.
	 */
	private String title = "";
	/**
	 * Only an input of exactly one session turns the summary off. An empty input gives size 0 and
	 * therefore still sets this to true.
	 */
	private boolean showSummary = false;
	/**
	 * TOTAL_ROWS counts every entry of refinedCol, markers included; when ROWS_COMPLETED reaches
	 * it, getNext tags rows "end"="END" instead of "CONT".
	 */
	private int TOTAL_ROWS = 0;
	private int ROWS_COMPLETED = 0;

	/**
	 * setMediaType fills one slot per call, indexed by x; the array grows when more slots are needed.
	 */
	BigDecimal[] expTotal = new BigDecimal[100];
	/**
	 * Reused by removeAllNonExpectedIncludeDeclaration as the set of event types already seen.
	 */
	private Hashtable completedEvent = new Hashtable();
	/**
	 * Starts at -1 because setMediaType increments before writing, so the first session fills slot
	 * 0.
	 */
	int x = -1;

	Map titles = new Hashtable();

	/**
	 * Session key to the last event type, other than P, R and D, that addMediaType saw for that
	 * session; read by checkType.
	 */
	private Map typesFound;

	/**
	 * Initializes this DataSource and builds the list of report blocks for
	 * every session passed in the "session_col" parameter.
	 *
	 * @param dataSourceElement
	 *            the DOM Element representation of this DataSource
	 * @param initParams
	 *            a Hashtable containing initialization parameters of this data
	 *            source and the report in which this data source was defined.
	 *            The keys to the Hashtable are case sensitive String values
	 *            that match InitParam names. The values of the Hashtable are
	 *            InitParameter instances.
	 * @param dataSourceProperties
	 *            a Properties object holding environment specific key-value
	 *            pairs.
	 */
	public void initialize(Element dataSourceElement, Hashtable initParams,
			Properties dataSourceProperties)
	throws DataSourceInitializationException
	{
		// Base initialisation runs before the parameters are read.
		super.initialize(dataSourceElement, initParams, dataSourceProperties);

		/* check that we got all the parameters we need */
		try
		{
			// The value must be a Collection of String IDs; any other type ends in a
			// ClassCastException, which is rethrown as a DataSourceInitializationException.
			if (((InitParam)initParams.get("session_col")) != null)
			{
				sessionCol = (Collection)((InitParam)initParams.get("session_col")).getValue();
			}	
		}
		catch (ClassCastException cce)
		{
			throw new DataSourceInitializationException("Invalid class types found in InitParams. TrialBalanceDataSource requires\n " +
					"\"session_col\" (Collection)", cce);
		}

		try
		{
			// Any RemoteException, BOException or PersistenceConfigException raised while building
			// the rows is wrapped into a DataSourceInitializationException by the catches below.
			sessionEvent = SessionEventHome.create();
			cashSession = CashSessionHome.create();
			sessionMedia = SessionMediaHome.create();
			paymentMedia = PaymentMediaHome.create();
			actualMediaTypes = new Hashtable();
			expectedMediaTypes = new Hashtable();
			typesFound = new Hashtable();
			
			summarisedExpected = new Hashtable();
			summarisedActual = new Hashtable();

			RecordBlock recordsBlock = null; 
			RecordBlock recordsBlock2 = null;

			Iterator sessionIt = sessionCol.iterator();
			// Example: one session gives false; two or more, or none, give true.
			if (sessionCol.size() != 0 && sessionCol.size() < 2)
			{
				showSummary = false;
			}
			else
			{
				showSummary = true;
			}
			// Per session the list receives a block for the P events, then a marker and a block
			// for each retained event, with no marker before a D block, and finally "END SESSION".
			refinedCol = new ArrayList();

			//iterate through all session keys
			while (sessionIt.hasNext())
			{	
				completedEvent = new Hashtable();
				//assign each SessionID
				String sessionID = (String) sessionIt.next();
				log.debug("Fetching Data for Session "+ sessionID + " of " +sessionCol.size());
				boolean first = false;

				//get each type from each session above, any prom codes regardless.
				recordsBlock = sessionEvent.findBySessionIDAndType(sessionID,"P",1,-1);
				//get all funds and subtracts from totals if it is a new session or continuing
				recordsBlock2 = sessionEvent.findBySessionID(sessionID,1,-1);
				// Keeps at most one event per type: D, or an event whose type counts as expected.
				recordsBlock2 = removeAllNonExpectedIncludeDeclaration(recordsBlock2);
				// When nothing is retained, the P block is built with last=true, so the first
				// media of each P event is marked new and can trigger the session's LASTROW.
				if(recordsBlock2.getSize() == 0)
				{
					refinedCol.addAll(getData(recordsBlock, sessionID,true)) ;   
				}
				else{
					refinedCol.addAll(getData(recordsBlock, sessionID,false)) ;
				}
				// get all events for session.
				recordsBlock = removeAllNonExpectedIncludeDeclaration(recordsBlock2);

				// This local counter shadows the field counter of the same name.
				int size = recordsBlock.getSize();
				int counter = 0;
				boolean lastEvent = false;

				Iterator it = recordsBlock.getRecords().iterator();
				int lastSeq = -1;
				first = true;
				while (it.hasNext())
				{
					counter++;

					// Example: with 4 retained events, lastEvent turns true on the third and stays
					// true for the fourth; with 1 event it is true at once.
					if ((counter == (size-1)) || size == 1)
					{
						lastEvent = true;
					}
					SessionEventDTO dto = (SessionEventDTO) it.next();
					// The map is keyed by session, so the last qualifying type seen in this loop
					// is the one checkType compares against.
					addMediaType(dto);
					log.debug(counter + "/" + size + " = lastEvent="+ lastEvent + " - lastSeq="+ lastSeq + ", NextSeq="+ dto.getSequenceNumber().intValue());

					//prefix title's with a # to specify that they appear in the the left hand column wihre the Session ID is shown.
					if(lastSeq != -1 && (lastSeq == dto.getSequenceNumber().intValue()))
					{
						//do nothing we only add from a new seq
						if(lastSeq != dto.getSequenceNumber().intValue())
						{
						}
					}
					else{
						// Each retained event adds a section only when its sequence number differs
						// from the previous one.
						lastSeq = dto.getSequenceNumber().intValue();
						// The retained event only picks the section. The block is then refetched
						// with every event of that type in the session, so one retained event
						// stands for all of them.
						if (dto.getEventType().equalsIgnoreCase("T"))
						{
							if(first)
							{
								refinedCol.add(new String("#Sales"));
								first = false;
							}
							else{
								refinedCol.add(new String("Sales"));
							}
							recordsBlock = sessionEvent.findBySessionIDAndType(sessionID,"T",1,-1);
							refinedCol.addAll(getData(recordsBlock,sessionID, lastEvent));
						}
						else if (dto.getEventType().equalsIgnoreCase("F"))
						{
							if(first)
							{
								refinedCol.add(new String("#Float"));
								first = false;
							}
							else{
								refinedCol.add(new String("Float"));
							}
							recordsBlock = sessionEvent.findBySessionIDAndType(sessionID,"F",1,-1);
							refinedCol.addAll(getData(recordsBlock, sessionID, lastEvent));
						}
						else if (dto.getEventType().equalsIgnoreCase("I"))
						{
							if(first)
							{
								refinedCol.add(new String("#Paid In/Out"));
								first = false;
							}
							else{
								refinedCol.add(new String("Paid In/Out"));
							}
							recordsBlock = sessionEvent.findBySessionIDAndType(sessionID,"I",1,-1);
							refinedCol.addAll(getData(recordsBlock, sessionID, lastEvent));
						}
						else if (dto.getEventType().equalsIgnoreCase("S"))
						{
							if(first)
							{
								refinedCol.add(new String("#Sundry"));
								first = false;
							}
							else{
								refinedCol.add(new String("Sundry"));
							}
							recordsBlock = sessionEvent.findBySessionIDAndType(sessionID,"S",1,-1);
							refinedCol.addAll(getData(recordsBlock, sessionID, lastEvent));
						}
						else if (dto.getEventType().equalsIgnoreCase("D"))
						{
							// A D block gets no marker, so fetchNextBlock reads it straight after
							// the previous block and its rows keep the previous title.
							recordsBlock = sessionEvent.findBySessionIDAndType(sessionID,"D",1,-1);
							refinedCol.addAll(getData(recordsBlock, sessionID, lastEvent));
						}
						else{
							log.debug("NO MATCH - " + dto.getEventType());
						}
					}
				}
				// fetchNextBlock resets the per-session flags and maps when it reaches this
				// marker.
				refinedCol.add(new String("END SESSION"));
			}
			// The total includes markers, matching how fetchNextBlock counts ROWS_COMPLETED.
			TOTAL_ROWS =  refinedCol.size();
		}
		catch (RemoteException ex2)
		{
			throw new DataSourceInitializationException("Error Processing The Trial Balance Report - " + ex2.getLocalizedMessage(), ex2);
		}
		catch (BOException ex2)
		{
			throw new DataSourceInitializationException("Error Processing The Trial Balance Report - " + ex2.getLocalizedMessage(), ex2);
		}
		catch (PersistenceConfigException ex2)
		{
			throw new DataSourceInitializationException("Error Processing The Trial Balance Report - " + ex2.getLocalizedMessage(), ex2);
		}
	}


	/**
	 * Keeps the first event of each type in record order, using exact-case type keys. From those
	 * it drops P and R, keeps D, and keeps others only when getMediaType says expected. Example:
	 * T, T, F, P, D, B gives T, F, D. The shared completedEvent map is overwritten.
	 */
	private RecordBlock removeAllNonExpectedIncludeDeclaration(RecordBlock recordsBlock) {

		completedEvent=new Hashtable();
		Collection col = new ArrayList();
		Iterator it = recordsBlock.getRecords().iterator();
		while(it.hasNext()){
			SessionEventDTO dto =(SessionEventDTO) it.next();
			if (!completedEvent.containsKey(dto.getEventType())){
				completedEvent.put(dto.getEventType(),dto);

				if (dto.getEventType().equalsIgnoreCase("P")){
					// filter all prom types
				}else if(dto.getEventType().equalsIgnoreCase("D")){
					// If it is a declaration then keep it there.
					col.add(dto);
				}else if(dto.getEventType().equalsIgnoreCase("R")){
					//filter on result type
				}else{
					if (getMediaType(dto) == EXPECTED_MEDIA_TYPE){
						col.add(dto);
					}
				}
			}
		}
		// Wraps the kept events in a new RecordBlock whose size is the kept count.
		return new com.cytelin.v21.star.framework.persistence.RecordBlock(col,1,-1,0,col.size());
	}
	long end = 0;
	long start = 0;
	Map copiedExpectedMap ;
	Map copiedActualMap ;

	/**
	 * Seconds since setTime, truncated by integer division: 2500 ms gives 2.
	 */
	public long getTime(){
		end = System.currentTimeMillis();

		return (end - start)/1000;
	}

	public long setTime(){
		start = System.currentTimeMillis();
		return start;
	}


	/**
	 * The flag returned by fetchNextBlock is dropped here; callers use hasNext instead.
	 */
	public void execute() throws DataSourceEvaluationException {
		fetchNextBlock();
	}

	/**
	 * Builds a placeholder media entry for a session. Its primary key string begins with "-",
	 * which getNext uses to suppress operator, date, time and name. It is flagged invalid, so it
	 * gets no amount and the "LAST" subtitle. With last=true it is also flagged new, which can
	 * raise showLast.
	 */
	public SessionMediaDTO getBlankEvent(String sessionID,boolean last) throws PersistenceConfigException
	{
		SessionMediaDTO dto = SessionMediaDTOHome.create();
		dto.setSessionKey(new SimplePrimaryKey(sessionID));
		dto.setPrimaryKey(new SessionMediaPrimaryKey("-"+sessionID +","+sessionID +","+sessionID +","+sessionID));
		dto.setInvalid();
		dto.setMediaType("-1");
		if(last)
		{
			dto.setNew();
		}
		return dto;
	}

	/**
	 * Collects the media of every event in the block into one TrialBalanceData,
	 * followed by a blank media entry for the session.
	 */
	@SuppressWarnings("unchecked")
	private Collection getData(RecordBlock block, String sessionID, boolean last)
	throws PersistenceConfigException, BOException, RemoteException
	{

		// Each call returns a one-element collection, so every block in refinedCol is one
		// TrialBalanceData.
		TrialBalanceData data = new TrialBalanceData();
		Collection dataBlock = new ArrayList();
		// A null or empty block still yields one placeholder, so each marker is followed by a
		// block with at least one row.
		if(block == null || block.getSize() == 0)
		{
			//add a dummy media from null.
			data.addMedia(getBlankEvent(sessionID,last));
		}else{
			Iterator blockIt = block.getRecords().iterator();
			while (blockIt.hasNext())
			{
				SessionEventDTO dto = (SessionEventDTO) blockIt.next();
				// Media are fetched per event by company code, org unit, sequence number and
				// session key.
				RecordBlock mediaBlock = sessionMedia.findBySessionMediaBySeqAndSession(dto.getCompanyCode(),dto.getOrgUnitCode(),dto.getSequenceNumber(), dto.getSessionKey());

				Iterator mediaIt = mediaBlock.getRecords().iterator();
				int counter = 0;
				while(mediaIt.hasNext())
				{
					counter++;
					SessionMediaDTO mediaDTO = (SessionMediaDTO)mediaIt.next();
					if(last)
					{

						// counter restarts for each event, so with last=true the first media of
						// every event is marked new, not only the first of the block.
						if(counter == 1)
						{
							mediaDTO.setNew();
						}
					}
					data.addMedia(mediaDTO);
				}
			}
			//add a blank media from the session
			data.addMedia(getBlankEvent(sessionID,false));
		}

		dataBlock.add(data);
		return dataBlock;
	}

	/**
	 * The comparisons are case-sensitive here, unlike the equalsIgnoreCase checks in initialize.
	 */
	private void addMediaType(SessionEventDTO dto) {
		if(dto.getEventType().equals("P") || dto.getEventType().equals("R") || dto.getEventType().equals("D") ){
			//do not add to list.
		}else{
			typesFound.put(dto.getSessionKey(),dto.getEventType());
		}
	}

	/**
	 * Advances the cursor through refinedCol only when the current block is used up. A marker is
	 * consumed together with the entry after it, so a marker alone never yields rows. Returns
	 * whether the newly loaded block has media.
	 */
	public boolean fetchNextBlock()
	throws DataSourceEvaluationException
	{
		boolean nextAvailable = false;

		if(firstTime)
		{
			firstTime = false;
			displayTitle = true;
		}
		// Created lazily from refinedCol, so initialize must have filled it.
		if (dataIterator == null)
		{
			dataIterator = refinedCol.iterator();
		}
		nextAvailable = dataIterator.hasNext();

		if(nextAvailable)
		{
			if (eventIterator == null || eventIterator.hasNext() == false)
			{			//get the first or next entry.
				headerInfoLoaded = true;
				Object o = dataIterator.next();
				// Counts every list entry consumed, markers included, in step with TOTAL_ROWS.
				ROWS_COMPLETED++;
				if(o instanceof String)
				{
					title = (String)o;
					displayTitle = true;

					// The session boundary clears all per-session state. Clearing title makes the
					// next session's P block, which has no marker of its own, show as "Pickups" in
					// getNext.
					if(title != null && title.equalsIgnoreCase("END SESSION"))
					{
						displayDiffInfo = true;
						runonce = true;
						showExpecteds = true;
						floatTotal = new BigDecimal("0.00");
						expectedTotal =  new BigDecimal("0.00");
						showExpected = false;
						actualMediaTypes = new Hashtable();
						expectedMediaTypes = new Hashtable();
						title ="";
					}


					// The entry after a marker is read at once so that its block can be loaded in
					// the same call.
					if(dataIterator.hasNext())
					{
						o = dataIterator.next();
						ROWS_COMPLETED++;
					}

					if(o instanceof String)
					{
						if(title != null && title.equalsIgnoreCase("END"))
						{

						}
					}else{
						// counter restarts for every block, since getNext compares it with SIZE.
						counter = 0;
						SIZE = ((TrialBalanceData)o).getSessionEvents().size();
						eventIterator = ((TrialBalanceData)o).getSessionEvents().iterator();
					}
				}else{
					// A block that follows another block directly, such as a D block or a
					// session's first P block, keeps the current title.
					counter = 0;
					eventIterator = ((TrialBalanceData)o).getSessionEvents().iterator();
					SIZE = ((TrialBalanceData)o).getSessionEvents().size();
				}
				nextAvailable = eventIterator.hasNext();
			}				
		}
		return nextAvailable;
	}


	/**
	 * Reloads only when the current block is used up, so repeated calls without getNext do not
	 * skip rows.
	 */
	public boolean hasNext()
	{

		boolean next = true;
		if ((eventIterator == null) || (eventIterator != null && eventIterator.hasNext() == false))
		{
			//get the first or next entry.
			try
			{
				next = fetchNextBlock(); 
			}
			catch (DataSourceEvaluationException ex)
			{
				// An evaluation failure is logged and treated as the end of the data.
				log.error("Error in hasNext()", ex);
				next = false;
				sessionEvent = null;
				dataIterator = null;
			}				
		}
		return next;
	}

	/**
	 * Makes getSummaryInfo run only once for the whole report; it is not reset at session
	 * boundaries.
	 */
	boolean callOnce = false;
	/**
	 * Lets only the first "#"-marked row of a session carry "expected"="true"; reset at "END
	 * SESSION".
	 */
	boolean showExpected = false;
	boolean showExpecteds = true;
	/**
	 * Set during a block when checkType accepts a media entry flagged new. It is consumed on the
	 * block's last row to emit a LASTROW.
	 */
	boolean showLast = false;
	/**
	 * Number of Sales blocks finished in the current session; reset when the session key changes.
	 */
	int salesDone = 0;
	/**
	 * Index of the expTotal slot read by the next LASTROW. Starting at -1, the n-th LASTROW reads
	 * slot n-1, the slot written for the n-th session by setMediaType.
	 */
	int expSum = -1;
	PrimaryKey lastSessionKey = null;
	/**
	 * Builds one row from the next media entry of the current block; hasNext must have returned
	 * true just before. The row carries amounts, per-payment expected and actual pairs, summary
	 * pairs, header fields and block totals, depending on where the entry sits in its block and
	 * session.
	 */
	@SuppressWarnings({ "deprecation", "deprecation", "static-access" })
	public Hashtable getNext() throws DataSourceEvaluationException
	{
		Hashtable row = new Hashtable();
		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

		newRow++;
		counter++;

		SessionMediaDTO dto = (com.cytelin.v21.star.persistence.sessions.SessionMediaDTO)eventIterator.next();
		// salesDone is per session, so it restarts when the session key changes.
		if(lastSessionKey == null)
		{
			lastSessionKey = dto.getSessionKey();
		}
		else if(!lastSessionKey.equals(dto.getSessionKey()))
		{
			lastSessionKey = dto.getSessionKey();
			salesDone = 0;
		}

		// This local shadows the DAO field of the same name. It stays null when the lookup fails,
		// and the checks below then skip event-based fields.
		SessionEventDTO sessionEvent = null;
		try {
			sessionEvent   = SessionEventHome.create().findBySessionIDAndSeq(dto.getSessionKey(), dto.getSequenceNumber());
		} catch (BOException e1) {
			log.error("#1"+e1);
		} catch (RemoteException e1) {
			log.error("#2"+e1);
		}

		log.info("#COMPLETED=" + ROWS_COMPLETED + "/" + TOTAL_ROWS);

		log.debug("counter=" + counter + "/" + SIZE + " - " + eventIterator.hasNext() );
		// A D row that is not the last in its block yields an empty row; only the final row of
		// such a block is filled in.
		if (eventIterator.hasNext() && sessionEvent != null && sessionEvent.getEventType() != null && sessionEvent.getEventType().equals("D")){

		}else{
			try{

				if(ROWS_COMPLETED == TOTAL_ROWS)
				{
					row.put("end", "END");
				}else{
					row.put("end", "CONT");
				}
				// The expected and actual maps are built on the first row of each session.
				if(runonce)
				{
					runonce = false;
					setMediaType(""+dto.getSessionKey(),row);
				}

				if(showSummary)
				{
					row.put("summary", "SUMMARY");
				}

				// Drains one payment type per row, expected types first and then any actual types
				// left, in Hashtable order. Example: expected Cash 100.00 and actual Cash 95.00
				// give media_expected "100.00" and media_actual "95.00", unless the auto-recon
				// code equals "53001". In that case the actual shows "100.00" and the indicator
				// "(A)" is added.
				Iterator expectedKeys = expectedMediaTypes.keySet().iterator();
				Iterator expectedValues = expectedMediaTypes.values().iterator();
				// Default code used when no payment media is found for the type name.
				String autoReconConst = new Integer(53002).toString(); 

				if (expectedKeys.hasNext() && expectedValues.hasNext())
				{
					Object type = expectedKeys.next();
					Object expected = expectedValues.next();
					PaymentMediaDTO paymentDTO = paymentMedia.findAutoReconByPaymentName(type.toString());

					if (paymentDTO != null)
					{
						autoReconConst = paymentDTO.getAutoRecon(); 
					}
					row.put("diffpk", ""+newRow+""+dto.getPrimaryKey());
					row.put("media_type", "" + type);
					row.put("media_expected",formatAmount ((BigDecimal)expected));
					row.put("media_id", dto.getSessionKey()+"");

					if (actualMediaTypes.containsKey(type))
					{
						Object actual = actualMediaTypes.get(type); 
						if (autoReconConst.equals(new Integer(53001).toString()))
						{
							row.put("media_actual", formatAmount ((BigDecimal)expected));						
							row.put("auto_reconciled_ind", "(A)");						
						}
						else
						{
							row.put("media_actual", formatAmount ((BigDecimal)actual));
						}
						actualMediaTypes.remove(type);
					}
					else
					{
						if (autoReconConst.equals(new Integer(53001).toString()))
						{
							row.put("media_actual", formatAmount ((BigDecimal)expected));						
							row.put("auto_reconciled_ind", "(A)");						
						}
						else
						{
							row.put("media_actual", "0.00");
						}
					}
					expectedMediaTypes.remove(type);
				}
				else
				{
					// Runs only when no expected type is left, listing remaining actual types one
					// per row.
					Iterator actualKeys = actualMediaTypes.keySet().iterator();
					Iterator actualValues = actualMediaTypes.values().iterator();
					if (actualKeys.hasNext() && actualValues.hasNext())
					{
						Object type = actualKeys.next();
						Object actual = actualValues.next();
						row.put("diffpk", ""+newRow+""+dto.getPrimaryKey());
						row.put("media_type", "" + type);
						row.put("media_actual",formatAmount ((BigDecimal)actual));
						row.put("media_id", dto.getSessionKey()+"");

						if (!expectedMediaTypes.containsKey(type))
						{
							Object expected = expectedMediaTypes.get(type);
							row.put("media_expected",formatAmount ((BigDecimal)expected));
							expectedMediaTypes.remove(type);
						}
						else
						{
							row.put("media_expected", "0.00");
						}

						actualMediaTypes.remove(type);
					}
				}
				expectedKeys.remove();
				expectedValues.remove();
			}catch(Exception e){
				// Any exception in the expected and actual part is logged, and the rest of the row
				// is still built.
				log.error("#3"+e);
			}
						
		
			// Summary figures are gathered on the first real row and copied, so the summary
			// iterators walk a snapshot of the maps.
			if (!callOnce)
			{
				callOnce = true;
				getSummaryInfo(dto.getSessionKey(), dto.getSequenceNumber());
				copiedExpectedMap = copyContents(summarisedExpected);
				copiedActualMap = copyContents(summarisedActual);
			}
			
			// Adds at most one summary pair per row, continuing where the previous row stopped.
			setSumActualValues(row, dto, copiedExpectedMap, copiedActualMap);

			if(displayDiffInfo)
			{
				displayDiffInfo = false;
				row.put("displayDiffInfo", "displayDiffInfo");
			}
			if(!headerInfoLoaded)
			{
				headerInfoLoaded = true;
				row.put("SessionKey", dto.getSessionKey());
			}		

			// Only the first "#" row of a session gets "true"; title keeps its "#" until the strip
			// just below.
			if(showExpected == false && title.startsWith("#"))
			{
				row.put("expected", "true");
				showExpected = true;
			}
			else
			{
				row.put("expected", "false");
			}
			if(title.startsWith("#"))
			{
				title = title.substring(1);
			}

			// Header fields are written only on the first row after a marker, because displayTitle
			// is cleared here.
			if(firstTime || displayTitle)
			{
				displayTitle = false;
				// The P block that follows "END SESSION" has an empty title, so it is labelled
				// "Pickups".
				if(title==null||title.equals(""))
				{
					title = "Pickups";
				}
				//end session, add the last row not the first row?
				if(dto.isInvalid())
				{
					row.put("subtitle", "LAST");
					showExpecteds = false;
				}
				else if(dto.isInvalid())
				{
					row.put("subtitle", "");
				}
				else{
					row.put("subtitle", title);
				}

				//first row				
				try
				{
					// Each header value comes from its own lookup. A failure in any of them is
					// logged, and the row keeps the values written before it.
					row.put("session_id", dto.getSessionKey());					
					row.put("start_date", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(getSessionTradingDate(dto.getSessionKey())));
					row.put("session_status", getStatus(dto.getSessionKey()));
					row.put("tillID", getTillID(dto.getSessionKey()));
					row.put("float_value", getFloatValue(""+dto.getSessionKey()));					
				}
				catch(Exception e)
				{
					log.error("#4"+ e);
				}						
			}
			row.put("level",title);			

			if(dto.getPrimaryKey() != null)
			{
				row.put("pk", newRow+""+dto.getPrimaryKey());
			}

			// True for placeholders, whose key string begins with "-"; such rows get no operator,
			// name or time stamp.
			boolean onlyOneRecord = dto.getPrimaryKey().getStringRepresentation().startsWith("-");
			if(!onlyOneRecord && sessionEvent != null && sessionEvent.getEventOperatorCode() != null)
			{
				row.put("Operator", sessionEvent.getEventOperatorCode());
			}

			if(!onlyOneRecord && sessionEvent != null && sessionEvent.getEventDate() != null)
			{
				row.put("Date", dateFormat.format(sessionEvent.getEventDate()));
			}
			else
			{
				row.put("Date", "");
			}

			if(!onlyOneRecord && sessionEvent != null && sessionEvent.getEventDate() != null)
			{
				row.put("Time", timeFormat.format(sessionEvent.getEventDate()));
			}
			else
			{
				row.put("Time", "");
			}

			if(!onlyOneRecord && sessionEvent != null)
			{
				row.put("Name", getOperatorsName(sessionEvent));
			}

			// Placeholders carry no amount. P amounts are negated for both the cell and the total,
			// e.g. 50.00 becomes "-50.00" and the total falls by 50.00.
			if(!dto.isInvalid() && dto.getSequenceNumber() != null)
			{
				if(sessionEvent != null && sessionEvent.getEventType() != null && sessionEvent.getEventType().equals("P"))
				{
					//negate the pickups only
					row.put("Amount", formatAmountNegate(dto.getMediaValue()));
					totalAmount = totalAmount.add(getValueNegate(dto.getMediaValue()));
				}
				else
				{
					//all other event types are added as they are
					row.put("Amount", formatAmount(dto.getMediaValue()));
					totalAmount = totalAmount.add(dto.getMediaValue());
				}
				//accumulate float totals
				if(sessionEvent != null && sessionEvent.getEventType() != null && sessionEvent.getEventType().equalsIgnoreCase("F"))
				{
					// BigDecimal.equals also compares scale, so only a value of exactly 0.00 is
					// skipped; a value of 0 is added, which changes nothing.
					if(dto.getMediaValue() != null && !dto.getMediaValue().equals(new BigDecimal("0.00")))
					{
						floatTotal = floatTotal.add(dto.getMediaValue());		
					}
				}
			}			

			// Once raised, showLast stays up until the block's last row uses it. D and R rows
			// never raise it, and other rows raise it only when checkType accepts them and the
			// media is flagged new.
			if(!showLast){
				if(!showLast && sessionEvent != null && sessionEvent.getEventType() != null && ( sessionEvent.getEventType().equals("D") || sessionEvent.getEventType().equals("R")))
				{
					showLast = false;
				}
				else if(checkType(sessionEvent, dto.getSessionKey()))
				{
					if(!showLast && dto.isNew())
					{
						showLast = true;
					}
				}else{
					showLast = false;
				}
			}

			//add block totals - at end of each block
			if(SIZE == counter)
			{
				if(title==null||title.equals(""))
				{
					title = "Pickups";
				}
				if(title.equalsIgnoreCase("Sales"))
				{
					salesDone++;
				}

				// In one session only the first Sales block shows a total, because salesDone
				// counts Sales block endings.
				if(salesDone > 1)
				{
					row.put("totals", "");
				}
				else if(row.get("subtitle") != null && (((String)row.get("subtitle")).equalsIgnoreCase("LAST")|| ((String)row.get("subtitle")).equalsIgnoreCase("")))
				{
					row.put("totals", "");
				}
				else{
					row.put("totals", ""+formatAmount(totalAmount));
				}
				// compareTo ignores scale, so 0, 0.00 and 0.000 all give a blank total.
				if(totalAmount.compareTo(new BigDecimal(0)) == 0)
				{
					row.put("totals", "");
				}

				if(sessionEvent != null && sessionEvent.getEventType() != null && sessionEvent.getEventType().equals("D")){
					row.put("totals", "");
				}

				// The block total restarts for the next block whatever was displayed.
				totalAmount =  new BigDecimal("0.00");
				// Example: for the second session's LASTROW, expSum becomes 1 and the row shows
				// expTotal[1], the expected total setMediaType stored for that session.
				if(showLast)
				{
					expSum++;
					row.put("expectedTotalAmount", formatAmount(expTotal[expSum]));
					row.put("LASTROW", "LASTROW");
					showLast = false;
					expectedTotal =  new BigDecimal("0.00");
				}
				else
				{
					row.put("LASTROW", "l");
				}

			}
			row.put("title",title);
		}



		return row;
	}


	//check whether the event matches the last event type recorded for its session.
	private boolean checkType(SessionEventDTO sessionEvent,PrimaryKey sessionID) {


		// With no recorded types every event is accepted, and a null event is rejected otherwise.
		// D is rejected outright. An event is accepted when its session has no recorded type or
		// the recorded type equals its own.
		if(typesFound == null || typesFound.size() == 0)
		{
			return true;
		}
		else
		{
			if(sessionEvent != null && sessionEvent.getEventType() != null && sessionEvent.getEventType().equals("D")){
				return false;
			}

			if(sessionEvent != null)

			{
				PrimaryKey id = sessionEvent.getSessionKey();
				if(id != null)
				{

					boolean keyFound = typesFound.containsKey(id);
					if(!keyFound)
					{
						return true;
					}
					String savedType = (String) typesFound.get(id);

					if(sessionEvent.getEventType() != null && savedType.equals(sessionEvent.getEventType()))
					{
						return true;
					}

				}
				else{
					// With no session key on the event, the session key of the media row decides.
					if(!typesFound.containsKey(sessionID))
					{
						return true;
					}

				}
			}
		}



		return false;
	}
	/**
	 * Used to copy a Map. Work only with simple objects whre a refernce is to be 
	 * copied rather than the value.
	 *  
	 * @param sourceMap - The Map to be cloned.
	 * @return New cloned Map with the same contents.
	 */
	private Map copyContents(Map sourceMap)
	{
		// Shallow copy: keys and values are shared, and a null or empty source gives an empty
		// Hashtable.
		Map copiedMap = new Hashtable();	
		if (sourceMap != null && sourceMap.size() > 0)
		{			
			Iterator keysIt = sourceMap.keySet().iterator();
			Iterator valuesIt = sourceMap.values().iterator();
			while (keysIt.hasNext() && valuesIt.hasNext())
			{
				copiedMap.put(keysIt.next(), valuesIt.next());			
			}	
		}
		return copiedMap;
	}

	/**
	 * Each call does its own session lookup, so one header row issues separate lookups for till
	 * and start date.
	 */
	private Object getTillID(PrimaryKey sessionKey) throws BOException, RemoteException
	{
		CashSessionDTO cashSession = CashSessionServiceHome.create().searchBySessionKey(sessionKey);
		return cashSession.getTillShortDesc();
	}

	private Date getSessionTradingDate(PrimaryKey sessionKey) throws BOException,RemoteException
	{
		CashSessionDTO cashSession = CashSessionServiceHome.create().searchBySessionKey(sessionKey);
		return cashSession.getStartDate();
	}

	/**
	 * Null gives "0.00"; otherwise it prints the negated value, e.g. 12.5 gives "-12.50".
	 */
	private String formatAmountNegate(BigDecimal amount)
	{
		if(amount == null)
		{
			return "0.00";
		}
		amount = amount.negate();
		return format.format(amount);
	}
	/**
	 * Null gives "0.00".
	 */
	private String formatAmount(BigDecimal amount)
	{
		if(amount == null)
		{
			return "0.00";
		}
		return format.format(amount);
	}
	/**
	 * Null gives zero, so totals can add the result without a null check.
	 */
	private BigDecimal getValueNegate(BigDecimal amount){
		if(amount == null)
		{
			return new BigDecimal("0.00");
		}
		amount = amount.negate();
		return amount;
	}


	/**
	 * x grows by one per setMediaType call, so one doubling is enough. Example: at x 100 with
	 * length 100, the array becomes 200 long with slots 0 to 99 copied.
	 */
	private void ensureExpTotalCapacity()
	{
		if (x >= expTotal.length)
		{
			BigDecimal[] grown = new BigDecimal[expTotal.length * 2];
			System.arraycopy(expTotal, 0, grown, 0, expTotal.length);
			expTotal = grown;
		}
	}

	/**
	 * Reads every event of the session and sums the media amounts into the expected and actual
	 * maps by payment name, skipping X events. Actual values are negated, so -20.00 and -5.00 give
	 * 25.00; expected values are summed as they are and also added to expectedTotal. The total so
	 * far is stored at expTotal[x], with one new slot per call even when the session has no
	 * events.
	 */
	@SuppressWarnings({ "deprecation", "deprecation" })
	private void setMediaType(String sessionID, Hashtable params) throws BOException, RemoteException
	{
		RecordBlock sessionMediaBlock = sessionEvent.findBySessionID(sessionID, 1, -1);
		if (sessionMediaBlock != null && sessionMediaBlock.getSize() > 0)
		{
			Iterator mediaIt = sessionMediaBlock.getRecords().iterator();
			x++;
			
			while (mediaIt.hasNext())
			{
				BigDecimal currentAmount = new BigDecimal("0.00"); 

				SessionEventDTO dto = (SessionEventDTO)mediaIt.next();
				if(dto != null && dto.getEventType().equalsIgnoreCase("X"))
					continue;

				RecordBlock mediaBlock = sessionMedia.findBySessionMediaBySeqAndSession(dto.getCompanyCode(),dto.getOrgUnitCode(),dto.getSequenceNumber(), dto.getSessionKey());
				Iterator blockIt = mediaBlock.getRecords().iterator();
				while (blockIt.hasNext())
				{
					SessionMediaDTO media = (com.cytelin.v21.star.persistence.sessions.SessionMediaDTO)blockIt.next();
					// The payment name, not the ID, is the map key, so media with different IDs
					// but the same name are merged.
					PaymentMediaDTO payment = (PaymentMediaDTO)paymentMedia.findByPrimaryKey(media.getPaymentID());
					if (getMediaType(dto) == this.ACTUAL_MEDIA_TYPE)
					{
						if(actualMediaTypes.containsKey(payment.getName()))
						{
							currentAmount = (BigDecimal) actualMediaTypes.get(payment.getName());
							currentAmount = currentAmount.add(getValueNegate(media.getMediaValue()));
							actualMediaTypes.put(payment.getName(),  currentAmount); 
						}
						else
						{
							currentAmount = media.getMediaValue();
							actualMediaTypes.put(payment.getName(), getValueNegate(currentAmount));
						}
					}
					else if (getMediaType(dto) == this.EXPECTED_MEDIA_TYPE)
					{
						if(expectedMediaTypes.containsKey(payment.getName()))
						{
							currentAmount = (BigDecimal) expectedMediaTypes.get(payment.getName());
							currentAmount = currentAmount.add(media.getMediaValue());
							expectedMediaTypes.put(payment.getName(),  currentAmount); 
						}
						else
						{
							currentAmount = media.getMediaValue();
							expectedMediaTypes.put(payment.getName(), currentAmount);
						}
						expectedTotal = expectedTotal.add(media.getMediaValue());
					}
				}
			}
			ensureExpTotalCapacity();
			expTotal[x] = expectedTotal;

		}else{
			x++;
			ensureExpTotalCapacity();

			expTotal[x] = expectedTotal;
		}
	}

	/**
	 * Sums the media values of every X event in the session, skipping nulls. Example: 10.00 and
	 * 5.50 give "15.50"; no X events gives "0.00".
	 */
	private String getFloatValue(String sessionKey) throws BOException, RemoteException {
		BigDecimal amount = new BigDecimal("0.00");

		RecordBlock block = sessionEvent.findBySessionIDAndType(sessionKey, "X", 1,-1);
		if(block != null && block.getSize() > 0)
		{
			Iterator it = block.getRecords().iterator();
			while(it.hasNext())
			{
				SessionEventDTO dto = (SessionEventDTO)it.next();
				RecordBlock mediaBlock = sessionMedia.findBySessionMediaBySeqAndSession(dto.getCompanyCode(),dto.getOrgUnitCode(),dto.getSequenceNumber(), dto.getSessionKey());
				Iterator blockIt = mediaBlock.getRecords().iterator();	
				while(blockIt.hasNext())
				{
					SessionMediaDTO mediaDTO = (SessionMediaDTO)blockIt.next();
					if(mediaDTO != null && mediaDTO.getMediaValue() != null){
						amount = amount.add(mediaDTO.getMediaValue());
					}
				}
			}
		}
		return formatAmount(amount);
	}

	/**
	 * Loads all cash sessions and scans them for the matching key, then maps status codes 0 to 5
	 * to labels. An unmatched key, another code or a failed lookup gives "".
	 */
	private String getStatus(PrimaryKey sessionID) {
		RecordBlock sessionBlock = null;
		try
		{
			sessionBlock  = cashSession.findAll(1,-1);
		}
		catch (BOException e)
		{
			log.error(e);
		}
		catch (RemoteException e)
		{
			log.error(e);
		}
		if (sessionBlock != null)
		{
			Iterator blockIt = sessionBlock.getRecords().iterator();
			while (blockIt.hasNext())
			{
				CashSessionDTO dto = (CashSessionDTO) blockIt.next();
				if (dto.getSessionKey().equals(sessionID))
				{
					switch (dto.getStatusCode().intValue())
					{
					case 0: return "Dormant";
					case 1: return "Open";
					case 2: return "Closed";
					case 3: return "End Session";
					case 4: return "Reconciled";
					case 5: return "Banked";
					}
				}
			}
		}
		return "";
	}


	/**
	 * Nothing is held open, so there is nothing to release.
	 */
	public void close()
	{

	} // close


	/**
	 * Always null; this data source offers no key values.
	 */
	public String getPossibleKeyValues()
	{
		return null;
	}


	/**
	 * No database connection is set up by this data source.
	 */
	public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource)
	{
	}



	/**
	 * The name is looked up through the old operator code as a logon name and built as initials, a
	 * space, then surname. Any missing link or lookup failure leaves "".
	 */
	private String getOperatorsName(SessionEventDTO dto) {
		String operatorsName = "";
		try
		{
			if(dto.getOldEventOperatorCode() != null)
			{
				ApplicationUserDTO appDTO = ApplicationUserHome.create().fetchByLogonName(dto.getOldEventOperatorCode());
				if(appDTO != null && appDTO.getPersonId() != null)
				{
					PersonData personData =(com.cytelin.v21.star.persistence.person.PersonData)PersonHome.create().findByPrimaryKey(appDTO.getPersonId());
					if(personData != null && personData.getPerson() != null)
					{
						operatorsName = personData.getPerson().getInitials()+" "+personData.getPerson().getSurname();
					}
				}
			}
		}
		catch (BOException e)
		{
			log.error("Error in getOperatorsName()", e);
		}
		catch (RemoteException e)
		{
			log.error("Error in getOperatorsName()", e);
		}	
		return operatorsName;
	}

	private int getMediaType(SessionEventDTO sessionEventDTO)
	{
		if ( sessionEventDTO.getEventType().equals("P") || 
				sessionEventDTO.getEventType().equals("D") ||
				sessionEventDTO.getEventType().equals("B") || 
				sessionEventDTO.getEventType().equals("A") || 
				sessionEventDTO.getEventType().equals("W"))
		{
			return ACTUAL_MEDIA_TYPE;
		}
		else if ( sessionEventDTO.getEventType().equals("F") || 
				sessionEventDTO.getEventType().equals("T") || 
				sessionEventDTO.getEventType().equals("I") || 
				sessionEventDTO.getEventType().equals("S") ||
				sessionEventDTO.getEventType().equals("I"))
		{
			return EXPECTED_MEDIA_TYPE;
		}
		else
		{
			return -1;
		}		
	}

	/**
	 * Counts calls to setSumActualValues and is embedded in summdiffpk to keep those keys
	 * distinct.
	 */
	int summarisedLoop = 1;

	/**
	 * Walks the copied actual map first and the expected map after it, one type per call, using
	 * iterators kept in fields across rows and sessions. The processed maps stop a type already
	 * paired from being shown again. Example, in that iteration order: actual {Cash, Card} and
	 * expected {Cash, Cheque} give Cash with both values, Card with expected "0.00", nothing for
	 * Cash, then Cheque with actual "0.00". Errors are printed, not thrown.
	 */
	private void setSumActualValues(Hashtable row, SessionMediaDTO dto,Map copiedExpectedMap,Map copiedActualMap)
	{
		try
		{
			summarisedLoop++;
				
			if (processedExpected == null)
			{
				processedExpected = new Hashtable();
			}
			
			if (processedActual == null)
			{
				processedActual = new Hashtable();
			}
			
			if ((sumActualKeys == null) && (copiedActualMap != null))
			{
				sumActualKeys = copiedActualMap.keySet().iterator();
			}
			if ((sumActualValues == null) && (copiedActualMap != null))
			{
				sumActualValues = copiedActualMap.values().iterator();			
			}
			if (sumActualKeys != null && sumActualKeys.hasNext() && sumActualValues != null && sumActualValues.hasNext())
			{
				Object type = sumActualKeys.next();
				if (processedActual.containsKey(type))
				{
					return;
				}
							
				TenderActual actual = (TenderActual)sumActualValues.next();
							
				row.put("summdiffpk", "" + newRow + "" + summarisedLoop + "" + dto.getPrimaryKey());
				
				row.put("summ_media_type", "" + type);
				row.put("summ_media_actual",formatAmount (actual.getCurrentAmount()));
				
				if (actual.getAutoRecon().equals(new Integer(53001).toString()))
				{
					row.put("summ_auto_reconciled_ind", "(A)");	
				}
				
				if (copiedExpectedMap.containsKey(type))
				{
					TenderExpected expected = (TenderExpected)copiedExpectedMap.get(type);
					row.put("summ_media_expected",formatAmount (expected.getCurrentAmount()));	
					processedExpected.put(type, expected);
					processedActual.put(type, actual);				
				}
				else
				{
					row.put("summ_media_expected", "0.00");
					processedActual.put(type, actual);
				}
			}
			else
			{
				if ((sumExpectedKeys == null) && (copiedExpectedMap != null))
				{
					sumExpectedKeys = copiedExpectedMap.keySet().iterator();
				}
				if ((sumExpectedValues == null) && (copiedExpectedMap != null))
				{
					sumExpectedValues = copiedExpectedMap.values().iterator();			
				}
				if (sumExpectedKeys != null && sumExpectedKeys.hasNext() && sumExpectedValues != null && sumExpectedValues.hasNext())
				{
					Object type = sumExpectedKeys.next();
					// The values iterator is advanced too, so keys and values stay aligned when a
					// type is skipped.
					if (processedExpected.containsKey(type))
					{
						sumExpectedValues.next();
						return;
					}
							
					TenderExpected expected = (TenderExpected)sumExpectedValues.next();
								
					row.put("summdiffpk", "" + newRow + "" + summarisedLoop + "" + dto.getPrimaryKey());
					
					row.put("summ_media_type", "" + type);
					row.put("summ_media_expected",formatAmount (expected.getCurrentAmount()));
					
					if (expected.getAutoRecon().equals(new Integer(53001).toString()))
					{
						row.put("summ_auto_reconciled_ind", "(A)");	
					}
					
					if (copiedActualMap.containsKey(type))
					{
						TenderActual actual = (TenderActual)copiedActualMap.get(type);
						row.put("summ_media_actual",formatAmount (actual.getCurrentAmount()));
						processedExpected.put(type, expected);	
						processedActual.put(type, actual);
					}
					else
					{
						row.put("summ_media_actual", "0.00");
						processedExpected.put(type, expected);	
					}
				}		
			}	
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Summed amount and auto-recon code for one payment name on the expected side.
	 */
	class TenderExpected
	{
		TenderExpected (BigDecimal currentAmount,String autoRecon)
		{
			this.setCurrentAmount(currentAmount);
			this.setAutoRecon(autoRecon);
		}
		private String autoRecon = null;
		public BigDecimal currentAmount = new BigDecimal(0);
		public BigDecimal getCurrentAmount() {
			return currentAmount;
		}
		public void setCurrentAmount(BigDecimal currentAmount) {
			this.currentAmount = currentAmount;
		}
		public String getAutoRecon() {
			return autoRecon;
		}
		public void setAutoRecon(String autoRecon) {
			this.autoRecon = autoRecon;
		}
	}
	/**
	 * Summed amount and auto-recon code for one payment name on the actual side.
	 */
	class TenderActual
	{
		TenderActual (BigDecimal currentAmount,String autoRecon)
		{
			this.setCurrentAmount(currentAmount);
			this.setAutoRecon(autoRecon);
		}
		private String autoRecon = null;
		public BigDecimal currentAmount = new BigDecimal(0);
		public BigDecimal getCurrentAmount() {
			return currentAmount;
		}
		public void setCurrentAmount(BigDecimal currentAmount) {
			this.currentAmount = currentAmount;
		}
		public String getAutoRecon() {
			return autoRecon;
		}
		public void setAutoRecon(String autoRecon) {
			this.autoRecon = autoRecon;
		}
	}

	/**
	 * Sums the media of every block in refinedCol, across all sessions, into the two summary maps
	 * by payment name. Placeholder media with no payment ID are skipped. The event is looked up
	 * once per block, from its first real media, and decides actual or expected for the whole
	 * block. Actual values are negated, e.g. Cash -30.00 and -20.00 give 50.00. Each update
	 * replaces the entry, so the stored code is the latest payment's.
	 */
	public void getSummaryInfo(PrimaryKey key, BigDecimal sequence)
	{	
		Iterator it = refinedCol.iterator();
		BigDecimal currentAmount = new BigDecimal("0.00");
		while(it.hasNext())
		{
			Object o =  it.next();
			if(o instanceof String){

			}
			else
			{
				TrialBalanceData data = (TrialBalanceData)o;
				Collection mediaCol = data.getSessionEvents();
				Iterator mediaIt = mediaCol.iterator();
				SessionEventDTO dto = null;
				while(mediaIt.hasNext())
				{							
					SessionMediaDTO mediaDTO = (SessionMediaDTO)mediaIt.next();
					if(mediaDTO.getPaymentID()==null) continue;
						
					if (dto == null)
					{
					try {
						dto = SessionEventHome.create().findBySessionIDAndSeq(mediaDTO.getSessionKey(), mediaDTO.getSequenceNumber());
					} catch (BOException e) {
						log.error(e);
					} catch (RemoteException e) {
						log.error(e);
					}
					}

					// X events are left out of the summary.
					if(dto == null || dto.getEventType().equalsIgnoreCase("X")) continue;

				PaymentMediaDTO payment = null;
				try {
					payment = paymentMedia.findAutoReconByPrimaryKey(mediaDTO.getPaymentID());
				} catch (BOException e) {
					log.error(e);
				} catch (RemoteException e) {
					log.error(e);
				}
				if (getMediaType(dto) == this.ACTUAL_MEDIA_TYPE)
				{
					if(payment != null &&  summarisedActual.containsKey(payment.getName()))
					{
						TenderActual tenderAct = (TenderActual)summarisedActual.get(payment.getName());
						currentAmount = tenderAct.getCurrentAmount();
						currentAmount = currentAmount.add(getValueNegate(mediaDTO.getMediaValue()));
						summarisedActual.remove(payment.getName());
						TenderActual tenderActual = new TenderActual(currentAmount, payment.getAutoRecon());
						summarisedActual.put(payment.getName(), tenderActual); 
					}
					else
					{
						currentAmount = mediaDTO.getMediaValue();
						// Without a payment record the amount is not stored.
						if (payment != null)
						{
						TenderActual tenderActual = new TenderActual(getValueNegate(currentAmount), payment.getAutoRecon());
						summarisedActual.put(payment.getName(), tenderActual);
						}
					}
				}
				else if (getMediaType(dto) == this.EXPECTED_MEDIA_TYPE)
				{
					if(payment != null &&  summarisedExpected.containsKey(payment.getName()))
					{
						TenderExpected tenderExp = (TenderExpected)summarisedExpected.get(payment.getName());
						currentAmount = tenderExp.getCurrentAmount();
						currentAmount = currentAmount.add(mediaDTO.getMediaValue());
						summarisedExpected.remove(payment.getName());
						TenderExpected tenderExpected = new TenderExpected(currentAmount, payment.getAutoRecon());
						summarisedExpected.put(payment.getName(), tenderExpected); 
					}
					else
					{
						currentAmount = mediaDTO.getMediaValue();
						if (payment != null)
						{
						TenderExpected tenderExpected = new TenderExpected(currentAmount, payment.getAutoRecon());
						summarisedExpected.put(payment.getName(), tenderExpected);
						}
					}
				}
				} // end while for mediaIt
			
			} 
		}
	} // end public void getSummaryInfo()
	
	/**
	 * Created on the first setSumActualValues call and never reset, so the summary walk spans the
	 * whole report once.
	 */
	Iterator sumActualKeys;
	Iterator sumActualValues;

	Iterator sumExpectedKeys;
	Iterator sumExpectedValues;

	/**
	 * Types already shown in the summary, used to avoid repeating a type that both maps share.
	 */
	Map processedExpected;
	Map processedActual;
	
	} // end public class TrialBalanceDataSource extends BaseDataSource
