package com.cytelin.v21.star.framework.application;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This controller implements the common function of a simple finder
 * (including navigation of records and paging of results).
 */
public abstract class BaseFindCtrl extends BaseCtrl{
	/** The default number of records to retrieve at any one time. */
    public static final int DEFAULT_BLOCK_SIZE = 50;

    /** The default number of records to show on one page, and also scroll size. */
    public static final int DEFAULT_PAGE_SIZE = 10;

    public static final int DEFAULT_SCROLL_VIEW_EITHER_SIDE = 5;

    public static final String CONFIG_NODE_NAME = "baseFindAction";

    /**
     * Key "baseFindAction.blockSize"; its value must not be less than the page size, or the
     * constructor throws.
     */
    public static final String CONFIG_NODE_BLOCK_SIZE = CONFIG_NODE_NAME
            + ".blockSize";

    public static final String CONFIG_NODE_PAGE_SIZE = CONFIG_NODE_NAME
            + ".pageSize";

    /**
     * Prefix for a per-controller page size. The simple class name is appended, for example
     * "baseFindAction.overrides.MyFindCtrl".
     */
    public static final String CONFIG_NODE_PAGE_SIZE_OVERRIDE = CONFIG_NODE_NAME
            + ".overrides.";

    private static ILog thisLog = LogFactory.getLog(BaseFindCtrl.class);

    // the number of records to retrieve from the back end at once
    private int blockSize = DEFAULT_BLOCK_SIZE;

    // the number of record to show on one page
    private int pageSize = DEFAULT_PAGE_SIZE;

    /**
     * Reads the block and page sizes from the jack configuration.
     *
     * @throws IllegalArgumentException if the page size exceeds the block size
     */
    public BaseFindCtrl() throws IllegalArgumentException{
    	        
        // get the paging parameters from the jack configuration, but with some
        // default values 
        try {
            // If reading the configuration throws, each size keeps whatever was assigned before
            // the failure: the defaults, or a mix of read and default values.
            Configuration config = ConfigManager.getInstance()
                    .getConfiguration();
            blockSize = config.getInteger(CONFIG_NODE_BLOCK_SIZE,
                    DEFAULT_BLOCK_SIZE);
            pageSize = config.getInteger(CONFIG_NODE_PAGE_SIZE,
                    DEFAULT_PAGE_SIZE);

            // page size may be overriden for the current controller defined in
            // the
            // config file
            String fullCtrlName = this.getClass().getName();
            // Uses the runtime subclass, so each concrete finder gets its own override key. For a
            // class in no package, lastIndexOf returns -1 and the whole name is kept.
            String ctrlName = fullCtrlName.substring(fullCtrlName
                    .lastIndexOf(".") + 1);
            // -2 means "no override". Any other value, including 0 or a negative, replaces the
            // page size and is checked only against the block size below.
            int pageSizeOverride = config.getInteger(
                    CONFIG_NODE_PAGE_SIZE_OVERRIDE + ctrlName, -2);
            if (pageSizeOverride != -2) {
                pageSize = pageSizeOverride;
                if (log.isDebugEnabled())
                    log.debug("overriden pageSize param value for controller: "
                            + ctrlName + " now: " + pageSize);
            }

        } catch (ConfigException ce) {
            thisLog.error("Could not load the jack configuration", ce);
        }

        // check the defined parameters are valid
        if (pageSize > blockSize) {
            String message = "pageSize cannot exceed blockSize (pageSize="
                    + pageSize + ", blockSize=" + blockSize + ")";
            thisLog.fatal(message);
            // Thrown from the constructor, so a misconfigured controller cannot be instantiated at
            // all.
            throw new IllegalArgumentException(message);
        }
    }
    
	/**
	 * Handles one finder request. Buttons come first, then a tab-bar forward; otherwise the page
	 * at the start record is fetched and put into the view.
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
		if (thisLog.isDebugEnabled())
			thisLog.debug("======================================== view = "
                    + form);
		BaseFindView view = (BaseFindView) form;
        // see if another button has been clicked
       
        String buttonForward = getButtonForward(view, request);
        
		// A non-blank search string stored in the session replaces the form's search before
		// preForward sees the view.
		Object obj = SessionObject.retrieve("searchString", request);
		if (obj !=null && !obj.toString().trim().equals("")  ) {
			view.setSearch((String) obj);
		}
	
        if (thisLog.isDebugEnabled())
            thisLog.debug("buttonForward=" + buttonForward);
        // A recognised button bypasses paging entirely. When preForward rejects it, the input page
        // is shown again.
        if (buttonForward != null) {
            if (preForward(mapping, form, request, response, buttonForward)) {
                if (thisLog.isDebugEnabled())
                    thisLog.debug("preForward validated successfully");
                return findForward(mapping, buttonForward);
            } else {
                if (thisLog.isDebugEnabled())
                    thisLog.debug("preForward found validation errors");

                return mapping.getInputForward();
            }
        }
		if (thisLog.isDebugEnabled())
			thisLog.debug("expectForwardFromTabBar=" + expectForwardFromTabBar()
                    + " forward=" + request.getParameter("forward"));
		// The forward parameter is honoured only by finders that opt in; the others ignore it and
		// page as usual.
		if (expectForwardFromTabBar()
                && request.getParameter("forward") != null) {
			return forwardFromTabBar(mapping, request);
		}
		int startRecord = getStartRecord(view, request);
		if (thisLog.isDebugEnabled())
			thisLog.debug("startRecord = " + startRecord);
		RecordBlock records = getCachedRecords(view, request, startRecord);
		// The cache may move the start, for example to 1 or one scroll back from beyond the last
		// record, so the returned start is used from here on.
		startRecord = records.getStart();
		if (thisLog.isDebugEnabled())
			thisLog.debug("startRecord = " + startRecord);

		// see if no records have been found
		if (records.getRecords().size() == 0) {
			if (thisLog.isDebugEnabled())
                thisLog.debug("no match");
            setHistory(request);
            setView(view, request);
            view.setList(new Vector());
            view.setTotalRecords("0");
			return getForward(mapping);
		}else{
            // multiple records
            if (thisLog.isDebugEnabled()) {
                thisLog.debug("multi match records="
                        + records.getRecords().size());
                thisLog.debug("startRecord=" + startRecord);
            }
            // displayPage stores the start in the session, and the back and forward calculations
            // read it on the next request.
            displayPage(view, request, records.getRecords(), records
                    .getStart(), records.getTotalSize());
            setHistory(request);
            setView(view, request);
            
			return getForward(mapping);
		}
	}

    /**
     * Hook run before following a button forward. Returning false sends the user back to the input
     * page; the default accepts every button.
     */
    protected boolean preForward(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response,
            String buttonForward) {
        return true;
    }

    /**
	 * Override to return true if this finder should forward when a
	 * <i>forward</i> request parameter arrives from the tab bar.
	 */
    public boolean expectForwardFromTabBar() {
        return false;
    }

	public ActionForward getErrorForward(ActionMapping mapping) {
		return mapping.getInputForward();
	}

    protected void setHistory(HttpServletRequest request) {
    	
    }

    /**
     * Lookup is "true" whenever peekReturn finds a return entry, and "false" otherwise.
     */
    protected void setView(BaseFindView view, HttpServletRequest request) {
        /* determine if the lookup flag is set (set by return path) */
        view.setLookup(peekReturn(request) == null ? "false" : "true");
    }

    public ActionForward getForward(ActionMapping mapping) {
        return mapping.getInputForward();
    }

    // assume we're finding something to start with
    protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
        // Start 1 makes getCachedRecords drop its cache and query the backend again, so subclasses
        // override this to page through cached results.
        return 1;
    }

    protected final int getStartRecordBackImpl(BaseFindView view,
            HttpServletRequest request) {
        int record = getStartRecordFromSession(request);
        // Steps back one scroll from the stored start, never below 1. Start 21 with scroll 10
        // gives 11; start 5 gives 1.
        return Math.max(1, record - getScrollSize());
    }

    protected final int getStartRecordForwardImpl(BaseFindView view,
            HttpServletRequest request) {
        int record = getStartRecordFromSession(request);
        // There is no upper bound here; getCachedRecords steps a start past the last record back.
        return record + getScrollSize();
    }

    protected final int getStartRecordPageImpl(BaseFindView view,
            HttpServletRequest request) {
        // Page 3 with page size 10 gives 21. A page number of 0 or less yields a start below 1.
        return ((getPageNumber(view) - 1) * getPageSize()) + 1;
    }
    
    /**
     * Falls back to 1 when no page has been displayed yet in this session.
     */
    public static int getStartRecordFromSession(HttpServletRequest request) {
        Integer record = (Integer) SessionObject.retrieve("START_RECORD",
                request);
        if (record == null) {
            return 1;
        }
        return record.intValue();
    }

    protected void displayPage(BaseFindView view, HttpServletRequest request,
            Collection records, int startRecord, int totalRecords) {
        // A total of -2 is shown as an empty string rather than a number.
        if (totalRecords == -2) {
            view.setTotalRecords("");
        } else {
            view.setTotalRecords("" + totalRecords);
        }

        view.setPages(new Vector());
        view.setList(records);
        if (thisLog.isDebugEnabled())
            thisLog.debug("startRecord=" + startRecord);
        SessionObject.store("START_RECORD", new Integer(startRecord), request);
    }

    /**
     * Buttons are checked in the order Add, Next, Save, so the first one that is both expected and
     * pressed wins. Null means no button.
     */
    protected String getButtonForward(BaseFindView view,
            HttpServletRequest request) {
        if (thisLog.isDebugEnabled())
            thisLog.debug("view=" + view);
        if (expectAddButton() && view.isAddPressed())
            return "Add";
        if (expectNextButton() && view.isNextPressed())
            return "Next";
        if (expectSaveButton() && view.isSavePressed())
            return "Save";
        return null;
    }
    
    /**
	 * Override as necessary if this finder is expected to deal with an <i>Add</i> button.
	 * The default value here will be used for finders which do <strong>not</strong> override the
	 * <i>getButtonForward</i> method.
	 */
    protected boolean expectAddButton() {
    	return true;
    }
    
    /**
   	 * Override as necessary if this finder is expected to deal with a <i>Next</i> button.
   	 * The default value here will be used for finders which do <strong>not</strong> override the
   	 * <i>getButtonForward</i> method.
   	 */
    protected boolean expectNextButton() {
        return false;
    }

   /**
   	 * Override as necessary if this finder is expected to deal with a <i>Save</i> button.
   	 * The default value here will be used for finders which do <strong>not</strong> override the
   	 * <i>getButtonForward</i> method.
   	 */
    protected boolean expectSaveButton() {
        return false;
    }

    /**
     * Retrieve the record block from the backend. Abstract method to be
     * implemented by the concrete controller.
     */
    protected abstract RecordBlock getRecordBlock(BaseFindView view,
            HttpServletRequest request, int startRecord, int blockSize)
            throws BOException, RemoteException;

    /**
     * Retrieves and returns the appropriate records, as required by the
     * startRecord, taking into account what has been retrieved so far, and what
     * is in the cache.
     */
    public RecordBlock getCachedRecords(BaseFindView view,
            HttpServletRequest request, int startRecord) throws BOException,
            RemoteException {
        // Page and scroll size are written to the session on every call, including each recursive
        // retry.
        int pageSize = getPageSize();
        SessionObject.store("PAGE_SIZE", new Integer(pageSize), request);

        int scrollSize = getScrollSize();
        SessionObject.store("SCROLL_SIZE", new Integer(scrollSize), request);

        if (thisLog.isDebugEnabled()) {
            thisLog.debug("pageSize = " + pageSize);
            thisLog.debug("scrollSize = " + scrollSize);
            thisLog.debug("startRecord = " + startRecord);
        }
        // Up to two consecutive backend blocks are cached in the session, under keys that
        // subclasses can override.
        RecordBlock firstBlock = (RecordBlock) SessionObject.retrieve(
                getFirstBlockKey(), request);
        RecordBlock secondBlock = (RecordBlock) SessionObject.retrieve(
                getSecondBlockKey(), request);

        // A fresh search is nothing cached, an empty cache, or a request for record 1. The
        // criteria are saved and both cached blocks are replaced.
        if ((firstBlock == null) || (firstBlock.getSize() == 0)
                || (startRecord == 1)) {
            // this status may also happen when the view has been changed,
            // but not required
            storeSearchCriteria(view, request);
            // reset search criteria
            return getInitialRecords(view, request, pageSize);
        }
        // get original search criteria if needed
        retrieveSearchCriteria(view, request);

        // The checkMatch code picks the source. 1 looks to the second block, 2 spans both blocks,
        // 3 needs the block before, 4 and 5 serve from this block at the start record, and 6
        // serves from the head of this block.
        int firstBlockCheck = firstBlock.checkMatch(startRecord, pageSize);
        if (thisLog.isDebugEnabled())
            thisLog.debug("firstBlockCheck = " + firstBlockCheck);
        switch (firstBlockCheck) {
            // Every path in this case returns or throws, so control never falls through into case
            // 2.
            case 1 : {
                if (thisLog.isDebugEnabled())
                    thisLog.debug("secondBlock = " + secondBlock);
                if (secondBlock == null) {
                    int checkFirstBlockNextBlock = firstBlock
                            .checkNextBlockMatch(startRecord, pageSize);
                    if (thisLog.isDebugEnabled())
                        thisLog.debug("checkFirstBlockNextBlock = "
                                + checkFirstBlockNextBlock);
                    // Codes 1 and 2 leave the second block null for the reload below. Codes 4 to 6
                    // load the block after the first for this request only, without storing it in
                    // the session.
                    switch (checkFirstBlockNextBlock) {
                    
                    case 1 :
                    case 2 :
                        // do nothing, this will be handled later
                        break;
                    case 3 :
                        throw new RuntimeException(
                                "next block can't have only end match if previous was no match");
                    case 4 :
                    case 5 :
                    case 6 :
                        // will need a block because record block is no match
                        // high/low
                        secondBlock = getRecordBlock(view, request, firstBlock
                                .getStartOfNextBlock(), getBlockSize());
                        break;
                    default :
                        throw new RuntimeException(
                                "Unknown record block match return code: "
                                        + checkFirstBlockNextBlock);
                    }
                }

                // If there is still no second block, the first block is reloaded at the start
                // record and the lookup retried. The range test stops endless retries when the
                // start lies beyond the available records.
                if (secondBlock == null) {
                    // we don't have a second block and
                    // we're outside the range, therefore try
                    // and draw another block from the
                    // backend

                    // test to prevent looping
                    if ((startRecord >= 1)
                            && ((startRecord <= firstBlock.getLast()) || (firstBlock
                                    .isNextBlockAvailable()))) {
                        // Only the first key is rewritten, since no second block is cached at this
                        // point.
                        firstBlock = getRecordBlock(view, request, startRecord,
                                getBlockSize());
                        SessionObject.store(getFirstBlockKey(), firstBlock,
                                request);
                        if (thisLog.isDebugEnabled())
                            thisLog.debug("firstBlockCheck = "
                                    + firstBlockCheck
                                    + ", checkFirstBlockNextBlock = "
                                    + firstBlock.checkNextBlockMatch(
                                            startRecord, pageSize));
                        return getCachedRecords(view, request, startRecord);

                    } else {
                        // there are no further backend records, so move to edge
                        // of records
                        if (thisLog.isDebugEnabled())
                            thisLog.debug("a");
                        // A start below 1 restarts at record 1, which resets the cache as a fresh
                        // search. Otherwise the start steps back one scroll: 61 with scroll 10
                        // retries at 51, and so on while still out of range.
                        if (startRecord < 1) {
                            if (thisLog.isDebugEnabled())
                                thisLog.debug("b");
                            return getCachedRecords(view, request, 1);
                        } else {
                            if (thisLog.isDebugEnabled())
                                thisLog.debug("c");
                            return getCachedRecords(view, request, startRecord
                                    - scrollSize);
                        }
                    }
                }
                int secondBlockCheck = secondBlock.checkMatch(startRecord,
                        pageSize);
                switch (secondBlockCheck) {
                    case 1 :
                        // The start lies beyond the second block, so step back one scroll and
                        // retry.
                        if (startRecord > secondBlock.getLast()) {
                            return getCachedRecords(view, request, startRecord
                                    - scrollSize);
                        } else {
                            // record really is before second block
                            throw new RuntimeException(
                                    "second block match of: NO_MATCH, must be before first block");
                        }
                    // The second block is promoted to first and the second slot cleared, so the
                    // retry resolves against the promoted block.
                    case 2 :
                        SessionObject.store(getFirstBlockKey(), secondBlock,
                                request);
                        SessionObject.store(getSecondBlockKey(), null, request);
                        return getCachedRecords(view, request, startRecord);
                    case 4 :
                    case 5 :
                        return getRecordsFromSingleBlock(secondBlock,
                                startRecord, pageSize);
                    case 6 :
                    	// Takes the leading records of the second block, and the result's start is
                    	// reported as 1.
                    	return getRecordsFromSingleBlock(secondBlock, 1, pageSize);
                    default :
                        throw new RuntimeException("second block match of: "
                                + secondBlockCheck
                                + ", should have been picked up earlier");

                }
            }
            // The page spans both blocks. A missing second block is fetched from just after the
            // first and cached for later requests.
            case 2 : {
                if (secondBlock == null) {
                    if (log.isDebugEnabled()) {
                        log
                                .debug("First block matched, but second block is null, obtaining.");
                        log.debug("view = " + view);
                    }
                    secondBlock = getRecordBlock(view, request, firstBlock
                            .getStartOfNextBlock(), getBlockSize());
                    SessionObject.store(getSecondBlockKey(), secondBlock,
                            request);
                    if (log.isDebugEnabled())
                        log.debug("Got second block, stored in session");
                }
                return getRecordsFromTwoBlocks(firstBlock, secondBlock,
                        startRecord, pageSize);
            }
            // The current first block becomes the second, and the block before it is fetched to
            // build the page.
            case 3 : {
                // the id is before two blocks of records we're after
                secondBlock = firstBlock;
                firstBlock = getRecordBlock(view, request, secondBlock
                        .getStartOfPreviousBlock(), getBlockSize());
                // TODO: what happens here if we are actually before the start
                // of the records?
                SessionObject.store(getFirstBlockKey(), firstBlock, request);
                SessionObject.store(getSecondBlockKey(), secondBlock, request);
                return getRecordsFromTwoBlocks(firstBlock, secondBlock,
                        startRecord, pageSize);
            }
            // Codes 4 and 5 both serve the page from the first block alone.
            case 4 : {
                return getRecordsFromSingleBlock(firstBlock, startRecord,
                        pageSize);
            }
            case 5 : {
                return getRecordsFromSingleBlock(firstBlock, startRecord,
                        pageSize);
            }
            case 6 : {
                    // Takes the leading records of the first block, and the result's start is
                    // reported as 1.
                    return getRecordsFromSingleBlock(firstBlock, 1, pageSize);
            }
            default :
                throw new RuntimeException(
                        "Unknown record block match return code: "
                                + firstBlockCheck);
        }
    }

    /**
     * Store search criteria in session
     * 
     * @param view
     * @param request
     */
    
    public void storeSearchCriteria(BaseFindView view,
			HttpServletRequest request) {
    	
    	// Criteria are kept per request URI, so each finder page remembers its own search. A later
    	// fresh search on the same URI overwrites the entry.
    	String uri = request.getRequestURI();
    	// overwrite initial search criteria
    	SearchCriteria searchCriteria = new SearchCriteria(view.getSearch(), view.getSelection());
    	// The map is created once per session and then reused.
    	HashMap map= (HashMap)SessionObject.retrieve("SEARCH_HASHMAP", request);
    	if (map == null){
    		map = new HashMap();
    		SessionObject.store("SEARCH_HASHMAP", map, request);
    	}
		
    	
    	map.put(uri, searchCriteria);
	}
    
    /**
     * Retrieve search criteria from the session if needed
     * 
     * @param view
     * @param request
     */
	public void retrieveSearchCriteria(BaseFindView view,
			HttpServletRequest request) {

		String uri = request.getRequestURI();

		HashMap map = (HashMap) SessionObject.retrieve(
				"SEARCH_HASHMAP", request);

		// Saved criteria are restored only when the form has no search, so a search just submitted
		// takes precedence.
		if (map != null && view.getSearch() == null) {
			SearchCriteria searchCriteria = (SearchCriteria) map.get(uri);
			if (searchCriteria != null) {
				view.setSearch(searchCriteria.getSearch());
				view.setSelection(searchCriteria.getSelection());
			}
		}
	}
    
    /**
	 * Class to keep search criteria
	 */
    
	private class SearchCriteria implements Serializable {

		private String search;

	    private String selection;

	    public SearchCriteria(String search, String selection) {
			this.search = search;
			this.selection = selection;
		}

		public String getSearch() {
			return search;
		}

		public String getSelection() {
			return selection;
		}

		public String toString() {
			return "[" + search + "] " + selection;
		}

	}
    /**
     * Gets the initial block of records (blockSize) from the backend.
     */
    private RecordBlock getInitialRecords(BaseFindView view,
            HttpServletRequest request, int pageSize) throws BOException,
            RemoteException {
        // remove all stored blocks
        SessionObject.remove(getFirstBlockKey(), request);
        SessionObject.remove(getSecondBlockKey(), request);

        // now get some more records
        RecordBlock initialRecords = getRecordBlock(view, request, 1,
                getBlockSize());
        // The new block becomes the only cached block, and the first page is cut from record 1.
        SessionObject.store(getFirstBlockKey(), initialRecords, request);
        return getRecordsFromSingleBlock(initialRecords, 1, pageSize);
    }

    /**
     * This method provides a convenient way to extract the required records off
     * a single block.
     * 
     * @param block
     *            - block to process
     * @param startRecord
     *            - the number of the first record wanted, for example, page
     *            size = 10, want page 3, therefore start = 21
     * @param pageSize
     *            - for example, 10
     */
    private RecordBlock getRecordsFromSingleBlock(RecordBlock block,
            int startRecord, int pageSize) {
        if (thisLog.isDebugEnabled()) {
            thisLog.debug("block.getRecords().size()="
                    + block.getRecords().size() + ", startRecord="
                    + startRecord + ", pageSize=" + pageSize);
        }
        List list = new ArrayList();
        Iterator it = block.getRecords().iterator();
        // Offset of the wanted record within the block, counting from 1. A block starting at 11
        // with start 21 gives 11, so the loop skips 10 records; a start before the block skips
        // nothing.
        int recordsToStart = startRecord - block.getStart() + 1;
        while (it.hasNext() && (recordsToStart-- > 1)) {
            if (thisLog.isDebugEnabled()) {
                thisLog.debug("1 recordsToStart=" + recordsToStart);
            }
            it.next();
        }
        // A page size of 0 or less returns the whole block and ignores the skip above.
        if (pageSize > 0) {
            while (it.hasNext() && (pageSize-- > 0)) {
                if (thisLog.isDebugEnabled()) {
                    thisLog.debug("2 pageSize=" + pageSize);
                }

                list.add(it.next());
            }
        } else {
            list.addAll(block.getRecords());
        }

        if (thisLog.isDebugEnabled()) {
            thisLog.debug("list.size()=" + list.size());
        }

        // The result is labelled with the requested start, whatever record it actually begins at,
        // and carries the block's total.
        return new RecordBlock(list, startRecord, -1, -1, block.getTotalSize());
    }

    /**
     * Cuts one page that may run from the first block into the second. With a first block of 1 to
     * 50, start 45 and page size 10, it takes 45 to 50, then the remaining 4 from the second
     * block.
     */
    private RecordBlock getRecordsFromTwoBlocks(RecordBlock firstBlock,
            RecordBlock secondBlock, int startRecord, int pageSize) {
        List list = new ArrayList();
        Iterator it = firstBlock.getRecords().iterator();
        // position relative to the start of the first block
        int recordsToStart = startRecord - firstBlock.getStart() + 1;
        while (it.hasNext() && (recordsToStart-- > 1)) {
            if (thisLog.isDebugEnabled()) {
                thisLog.debug("1 recordsToStart=" + recordsToStart);
            }
            it.next();
        }
        while (it.hasNext() && (pageSize-- > 0)) {
            if (thisLog.isDebugEnabled()) {
                thisLog.debug("1 pageSize=" + pageSize);
            }
            list.add(it.next());
        }
        it = secondBlock.getRecords().iterator();
        while (it.hasNext() && (pageSize-- > 0)) {
            if (thisLog.isDebugEnabled()) {
                thisLog.debug("2 pageSize=" + pageSize);
            }
            list.add(it.next());
        }
        // The total is taken from the second block.
        return new RecordBlock(list, startRecord, -1, -1, secondBlock
                .getTotalSize());
    }

    // allow override for more than one finder
    protected String getFirstBlockKey() {
        return "RECORD_BLOCK_1";
    }

    /**
     * Must differ from the first block key, or the two cached blocks overwrite each other.
     */
    protected String getSecondBlockKey() {
        return "RECORD_BLOCK_2";
    }

    /**
     * @return Returns the blockSize.
     */
    protected final int getBlockSize() {
        return blockSize;
    }

    /**
     * @return Returns the pageSize.
     */
    protected final int getPageSize() {
        return pageSize;
    }

    /**
     * @return Returns the scroll size, which is the page size.
     */
    protected final int getScrollSize() {
        return getPageSize();
    }

    /*
     * Encapsulates the logic for working out the page number
     */
    protected final int getPageNumber(BaseFindView view) {
        String pageNumber = view.getPageNumber();

        if (pageNumber != null) {
            // A non-numeric page number throws NumberFormatException, and no range check is made.
            return Integer.parseInt(pageNumber);
        } else {
            return 1;
        }
    }

}
