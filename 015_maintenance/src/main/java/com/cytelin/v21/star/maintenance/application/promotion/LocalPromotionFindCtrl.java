/*
 * Drives the local promotions find page for one store: it reads request flags, checks a date
 * range, and lists the promotions of the store's campaign filtered by search text, selection mode,
 * status and expiry. process handles the early exits first (add request, campaign page, buttons,
 * tab-bar forward, date errors) and only then asks for records. getRecordBlock finds or creates
 * the campaign, searches its promotions and filters them in memory. process calls
 * validateDateRange before fetching records, so the parsed dates that getRecordBlock reads from
 * the view are current. Intermediate results are also kept in the session under the
 * PROMOTIONS_STORE scope.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.AdvMessageUtils;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvancePromotionUtil;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionCampaignServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocalPromotionFindCtrl extends BaseFindCtrl
{
     
	protected ILog log = LogFactory.getLog(this.getClass());
    /**
     * Set on every process call from searchMode. getRecordBlock reads searchMode from its own
     * request instead, so concurrent requests do not share this value.
     */
    boolean showExpiredForce = false;
    
    public ActionForward process(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Throwable
	{       
      	// The searchMode parameter does two jobs: a value of true (any case) shows expired
      	// promotions, and a value with an embedded query such as x?addButton=true asks for the add
      	// page.
      	String searchMode = request.getParameter("searchMode");
		// The add request is checked before anything else, so it wins over every other parameter
		// and touches no session state.
		boolean addParam = validateRequestParams(searchMode);
		if (addParam)
		{
			return findForward(mapping, "Add");
		}	
		
      	// Assigned in both branches, so the value from an earlier call is always overwritten.
      	if ((searchMode != null) && searchMode.equalsIgnoreCase("true"))
        {
            showExpiredForce = true;
        }
        else
        {
            showExpiredForce = false;
        }
        
        final String displayCampaigns = request.getParameter("campaigns");
		
		// The campaigns page is shown only when the request sends campaigns=enable and the
		// promotions bundle turns DISPLAY_CAMPAIGN on; either one alone falls through to the
		// promotion list.
		if(displayLocalCampaignsSelected(displayCampaigns) && isCampaignsEnabled())
		{
			return findForward(mapping, "Campaigns");
		}
		
		
		
        // the Local Promotions module operates within the context of a single store
        IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);
        OrganisationalUnitDTO storeOrg = StrutsActionHelper.getStoreOrgu(request);
        // The store's organisation type and key are recorded in the PROMOTIONS_STORE session scope
        // before any forward below, so pages reached through buttons or the tab bar see this
        // store.
        SessionObject.store("USER_ORG_TYPE", "PROMOTIONS_STORE", String.valueOf(storeOu.isCompany()),request);
        SessionObject.store("USER_ORG_ID", "PROMOTIONS_STORE", storeOrg.getPrimaryKey().getStringRepresentation(),request);
       
        AdvancePromotionUtil.removeSetID(request);
        
        // process the action
        LocalPromotionFindView pView = (LocalPromotionFindView) form;
        String buttonForward = getButtonForward(pView, request);
        
        // Clears any promotionsDTOs entry left in the session before the button and list handling
        // below.
        SessionObject.remove("promotionsDTOs", "PROMOTIONS_STORE", request);
        
        // A pressed button takes its forward only if preForward agrees; otherwise the input page
        // is shown again and no search runs.
        if (buttonForward != null)
        {
            if (preForward(mapping, form, request, response, buttonForward))
            {
                return findForward(mapping, buttonForward);
            }
            else
            {
                return mapping.getInputForward();
            }
        }
        
        // Sometimes we are initialised according to contents of sessionobject as a result of
        // a move between modules, and therefore forward to another page before displaying
        if (expectForwardFromTabBar() && request.getParameter("forward") != null)
        {
            return forwardFromTabBar(mapping, request);
        }
        
        // check to see if range specified is valid
        ActionErrors errors = validateDateRange(pView, request);
        if (!errors.isEmpty())
        {
            saveErrors(request, errors);
            pView.setList(new Vector());
            pView.setTotalRecords("0");
            return mapping.getInputForward();
        }

        // retrieve the start record and the cached record block
        int startRecord = getStartRecord(pView, request);

        RecordBlock records = getCachedRecords(pView, request, startRecord);
        if (records != null)
        {
            startRecord = records.getStart();
        }

        // An empty result skips displayPage but still sets history and view and shows a zero
        // total.
        if (records.getRecords().size() == 0)
        {
            setHistory(request);
            setView(pView, request);
            pView.setList(new Vector());
            pView.setTotalRecords("0");
            return mapping.getInputForward();
        }

        // display the data
        displayPage(pView, request, records.getRecords(), records.getStart(), records.getTotalSize());
        setHistory(request);
        setView(pView, request);
        
        return getForward(mapping);
    }
    
    /**
     * True only for the value enable in any case; null or any other value gives false.
     */
    private boolean displayLocalCampaignsSelected(final String displayCampaigns)
	{
		if(displayCampaigns != null)
	    	{
	            if (displayCampaigns.equalsIgnoreCase("enable"))
	            {
	            	return true;        
	            }
	            else
	            {
	            	return false;
	            }
	    	}
		return false;
	}

    /**
     * Reads DISPLAY_CAMPAIGN from the promotions resource bundle on each call; only on (any case)
     * enables campaigns, while a null or empty value, a missing bundle or any other exception
     * gives false, and exceptions are logged.
     */
    private boolean isCampaignsEnabled()
    {
        try
        {
            final ResourceBundle bundle = ResourceBundle.getBundle("promotions");
            final String displayCampaigns = AdvMessageUtils.getString("DISPLAY_CAMPAIGN", bundle);
            if (displayCampaigns == null || displayCampaigns.equals(""))
            {
                return false;
            }
            else
            {
                if (!displayCampaigns.equalsIgnoreCase("on"))
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }
        }
        catch (Exception e)
        {
            log.error("error" + e.getLocalizedMessage());
            return false;
        }
        
    }
    
    /**
	 * Searches the promotions of the store's campaign and filters them by search text,
	 * selection mode and status.
	 */
    protected RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
	  	throws BOException, RemoteException
	{
        // Set only when the status filter asks for Expired, so expired promotions are kept for
        // that filter even without searchMode.
        boolean includeExpired = false;
        boolean showExpiredForce = "true".equalsIgnoreCase(request.getParameter("searchMode"));
        LocalPromotionFindView pView = (LocalPromotionFindView)view;
        // A null header flag is normalised to an empty string.
        if (pView.getHeaderChecked() == null)
        {
        	pView.setHeaderChecked("");
        }
    	Collection dtoVectors = null;
        Collection dtoVectorsStripped = null;
        // Key of the campaign chosen on the campaigns page, read from the session; used only when
        // campaigns are enabled.
        String campaignPK = (String)SessionObject.retrieve("campaignPK","PROMOTIONS_STORE", request);
    	
        // get search criteria
 		String search = view.getSearch() ;
        search = (search == null) ? "" : search;

        String selectionString = view.getSelection();
        if (selectionString == null || selectionString.equals(""))  
		{
            // A blank selection means starts with (1); the number is later matched against switch
            // cases 0 to 3, and any other number matches none, so the result is empty, while
            // non-numeric text makes Integer.parseInt throw NumberFormatException.
            selectionString = "1";//Set a default value
		}
		// get selection
		int selection = Integer.parseInt(selectionString);

        // get OrgUnitID from session
        PrimaryKey localOrguID = this.getUserContainer(request).getOrgUnit().getPrimaryKey();

        RecordBlock campaignRecords = null;   
        PromotionCampaignDTO promCamDTO = null;
        
        // get the selected campaign, or else the first campaign for the given OrguID
        if (isCampaignsEnabled())
        {
        	// With campaigns enabled, the campaign is whatever the session key names; no local
        	// campaign is searched for or created.
        	promCamDTO = PromotionCampaignServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(campaignPK));
        }
        else
        {
              	
            // Otherwise the first campaign found for the user's organisational unit serves as the
            // store's local campaign.
            campaignRecords = PromotionCampaignServiceHome.create().searchByOrguID(localOrguID, startRecord, blockSize);
            final Iterator campaignIterator = campaignRecords.getRecords().iterator();
    		if (campaignIterator.hasNext())
    		{
                promCamDTO = (PromotionCampaignDTO)campaignIterator.next();
	        } 
			else
			{	    
	            // there is no existing campaign for this store so we must create it
	            // create a new promotion campaign DTO
    			log.info("Creating Campaign");
                try
                {
                    promCamDTO = PromotionCampaignDTOHome.create();
                }
                catch (final PersistenceConfigException pce)
                {
                    log.error("Error creating Promotion Campaign DTO", pce);
                }

                // populate data
    			promCamDTO.setName("LOCAL CAMPAIGN");
    			promCamDTO.setCode("LOCAL");
    			promCamDTO.setOrguCreatedAt(localOrguID);
	            
	            // persist new promotion campaign DTO
	            try
	            {
                    PromotionCampaignServiceHome.create().save(promCamDTO);
	            }
	            catch (Exception e)
	            {
	                log.error("Error - " + e.getLocalizedMessage());
	                // A failed save is rethrown as an unchecked exception, so no promotion search
	                // runs without a stored campaign.
	                throw new RuntimeException("Error saving Promotion Campaign", e);
                }
	        }
        }

		// Keyed by promotion primary key, so a promotion returned twice is kept once; it is put in
		// the session before it is filled.
		Hashtable promoDTOHashtable = new Hashtable();
        SessionObject.store("promoDTOHashtable","PROMOTIONS_STORE", promoDTOHashtable, request);
        PromotionDTO promDTO = null;
        
        boolean statusFiltered = false;
        String compareStatus = "";
        
        // Entered status codes map to status names: 0 Active, 1 Inactive, 2 Pending, 3 Expired. A
        // non-blank code outside these still turns filtering on with an empty compare value, so a
        // promotion is then kept only if its status is empty.
        if(pView.getEnteredStatus() != null && !pView.getEnteredStatus().equals(""))
        {
        	statusFiltered = true;
            if(pView.getEnteredStatus().equals("0"))
            {
                compareStatus = "Active";
            }
            else if(pView.getEnteredStatus().equals("1"))
            {
                compareStatus  = "Inactive";
            }
            else if(pView.getEnteredStatus().equals("2"))
            {
                compareStatus  = "Pending";
            }
            else if(pView.getEnteredStatus().equals("3"))
            {
                compareStatus  = "Expired";
                includeExpired = true;
            }
        }

        RecordBlock records = null;
         
           // validateDateRange sets both parsed dates or neither, so here they are either both
           // null or both set.
           Date fromDate = pView.getParsedFromDate();
           Date toDate = pView.getParsedToDate();
           
    		// Without a date range, the service search is paged with the requested start record
    		// and block size.
    		if (fromDate == null && toDate == null)
    		{
    		   records = PromotionServiceHome.create().searchByCampaignAndCodeOrDesc(promCamDTO.getPrimaryKey(),search,
    							selection,search,selection,startRecord,blockSize);
    		}
    		else
    		{
    			/*
    		    Extend the to date by one day so that the range includes the to date itself,
    		    except for the maximum year 9999, which must not roll over.
    		    	*/
       		 Calendar cal = Calendar.getInstance();
        	 // Example: a to date on day D becomes the same time on day D+1, so promotions on day
        	 // D fall inside the range; the default to date of 31/12/9999 from validateDateRange
        	 // keeps its value.
        	 cal.setTime(toDate);
       		 if(cal.get(Calendar.YEAR) < 9999){
       		 cal.add(Calendar.DATE,1);
       		 }
       		 Date toDatePlus =cal.getTime();
        	 
    		   // The date range search passes the fixed values 1 and -1 where the other search
    		   // takes the requested start record and block size.
    		   records = PromotionServiceHome.create().searchByDateRange(promCamDTO.getPrimaryKey(),search,
			   
							selection,search,selection,fromDate,toDatePlus, 1,-1);
    		 } 
        
    
        Iterator iterator = records.getRecords().iterator();

        while (iterator.hasNext())
        {
            promDTO = (PromotionDTO) iterator.next();
            
            // The status is computed by the service and written onto the DTO, where the status
            // filter below reads it; the view is left holding the status of the last promotion
            // processed.
            promDTO.setStatus(PromotionServiceHome.create().getStatus(promDTO));
        	pView.setStatus(PromotionServiceHome.create().getStatus(promDTO));
            
            // Expired promotions are dropped unless searchMode was true or the Expired status was
            // chosen. Example: with searchMode absent and status Active, a promotion whose end
            // time has passed is left out before any status check.
            if(!showExpiredForce && !includeExpired)
            {
                if(!includeExpired && !promotionExpired(promDTO))
                {
                    promoDTOHashtable.put(promDTO.getPrimaryKey(), promDTO);
                }
            }
            else
            {
                promoDTOHashtable.put(promDTO.getPrimaryKey(), promDTO);
            }
        }

		dtoVectors = new Vector();
        dtoVectorsStripped = new Vector();
		if(promoDTOHashtable != null)
		{
            // Hashtable enumeration order is not specified, so the list does not keep the order
            // the service returned.
            for (final Enumeration en = promoDTOHashtable.elements(); en.hasMoreElements();)
			{
                promDTO = (PromotionDTO) en.nextElement();

                // Every selection mode follows the same pattern: a promotion matches when its code
                // or description equals, starts with, ends with or contains the search text. Each
                // match goes into dtoVectors, and only matches whose action is not 1 and that pass
                // the status filter go into dtoVectorsStripped, the collection that is returned.
                final String promoCode = promDTO.getCode();
                final String promoDesc = promDTO.getDescription();
                
				//build a collection of DTO's that match the search string
				switch (selection)
				{
					case 0: // equals
						if (StringUtils.equals(promoCode, search) ||
						    StringUtils.equals(promoDesc, search))
						{
							dtoVectors.add(promDTO);
                            
                            if(promDTO.getAction() != 1)
                            {
                                if(!statusFiltered)
                                {
                                    dtoVectorsStripped.add(promDTO);
                                }
                                else
                                {
                                    // Example: with entered status 2 the compare value is Pending,
                                    // so only promotions the service marked Pending are kept.
                                    if(promDTO.getStatus().equals(compareStatus))
                                    {
                                        dtoVectorsStripped.add(promDTO);
                                    }
                                }
                            }
						}
                        
						break;
					case 1: // starts with
						if (StringUtils.startsWith(promoCode, search) ||
						    StringUtils.startsWith(promoDesc, search))
						{
							dtoVectors.add(promDTO);
                            
                            if(promDTO.getAction() != 1)
                            {
                                if(!statusFiltered)
                                {
                                    dtoVectorsStripped.add(promDTO);
                                }
                                else
                                {
                                    if(promDTO.getStatus().equals(compareStatus))
                                    {
                                        dtoVectorsStripped.add(promDTO);
                                    }
                                }
                            }
						}
                        
						break;
					case 2: // ends with
						if (StringUtils.endsWith(promoCode, search) ||
						    StringUtils.endsWith(promoDesc, search))
						{
							dtoVectors.add(promDTO);
                            
                            if(promDTO.getAction() != 1)
                            {
                                if(!statusFiltered)
                                {
                                    dtoVectorsStripped.add(promDTO);
                                }
                                else
                                {
                                    if(promDTO.getStatus().equals(compareStatus))
                                    {
                                        dtoVectorsStripped.add(promDTO);
                                    }
                                }
                            }
						}
                        
						break;
					case 3: // contains
						if (StringUtils.contains(promoCode, search) ||
						    StringUtils.contains(promoDesc, search))
						{
							dtoVectors.add(promDTO);
                            
                            if(promDTO.getAction() != 1)
                            {
                                if(!statusFiltered)
                                {
                                    dtoVectorsStripped.add(promDTO);
                                }
                                else
                                {
                                    if(promDTO.getStatus().equals(compareStatus))
                                    {
                                        dtoVectorsStripped.add(promDTO);
                                    }
                                }
                            }
						}
                        
						break;
				}

			}
			// The filtered list is kept in the session under dtoVectorsStripped as well as
			// returned.
			SessionObject.store("dtoVectorsStripped","PROMOTIONS_STORE", dtoVectorsStripped,request);
			// The filtered list's size is passed as the final argument, so counts reflect the
			// filtering done here.
			return new RecordBlock(dtoVectorsStripped, startRecord, blockSize, 0, dtoVectorsStripped.size());
		}
		
		return RecordBlock.EMPTY_BLOCK;
          
	}

	/**
	 * Parses the view's from and to dates with the request-aware Dates parser and returns the
	 * errors found; a one-sided range is completed with a far bound, so the search always gets
	 * both ends.
	 */
	private ActionErrors validateDateRange(LocalPromotionFindView pView, HttpServletRequest request)
    {
        ActionErrors errors = new ActionErrors();

        Date fromDate = null;
        Date toDate = null;

        // Cleared first so the parsed dates are set only when the whole range is valid; after any
        // error, or with both fields blank, they stay null and no date search is made.
        pView.setParsedFromDate(null);
        pView.setParsedToDate(null);

        boolean dateRanged = false;

        boolean validFromDate = true;
        boolean validToDate = true;

        if (!GenericValidator.isBlankOrNull(pView.getDateFrom()))
        {
            try
            {
                fromDate = Dates.parseDateOnly(request, pView.getDateFrom());
                dateRanged = true;
            }
            catch(ParseException pe)
            {
                error(errors, "dateFrom", "errors.invalidDateOnly");
                validFromDate = false;
            }

            // With only a from date, the to date defaults to 31/12/9999, which getRecordBlock does
            // not extend.
            if (GenericValidator.isBlankOrNull(pView.getDateTo()))
            {
                try
                {
                    toDate = Dates.parseDateOnly(request, "31/12/9999");
                }
                catch(ParseException pe)
                {
                    error(errors, "dateTo", "errors.invalidDateOnly");
                    validToDate = false;
                }
            }
            else
            {
                try
                {
                    toDate = Dates.parseDateOnly(request, pView.getDateTo());
                    dateRanged = true;
                }
                catch(ParseException pe)
                {
                    error(errors, "dateTo", "errors.invalidDateOnly");
                    validToDate = false;
                }
            }
        }
        else if (!GenericValidator.isBlankOrNull(pView.getDateTo()))
        {
            // Need to set from date here
            try
            {
                toDate = Dates.parseDateOnly(request, pView.getDateTo());
                dateRanged = true;
            }
            catch(ParseException pe)
            {
                error(errors, "dateTo", "errors.invalidDateOnly");
                validToDate = false;
            }

            try
            {
                fromDate = Dates.parseDateOnly(request, "01/01/0001");
                dateRanged = true;
            }
            catch(ParseException pe)
            {
                error(errors, "dateFrom", "errors.invalidDateOnly");
                validFromDate = false;
            }
        }

        // The order check runs only if at least one date was parsed and none failed. Example: a
        // from date later than the to date adds errors.range.date on dateTo and leaves the parsed
        // dates null.
        if (dateRanged && validFromDate && validToDate)
        {
            if (fromDate.after(toDate))
            {
                error(errors, "dateTo", "errors.range.date");
            }
            else
            {
                pView.setParsedFromDate(fromDate);
                pView.setParsedToDate(toDate);
            }
        }

        return errors;
    }
    
    /**
     * getButtonForward - implementation checks if print was pressed
     * 
     * @param view FindListView
     * @param request HttpServletRequest
     * @return String
     */
    protected String getButtonForward(BaseFindView view, HttpServletRequest request)
    {
        LocalPromotionFindView findView = (LocalPromotionFindView) view;
        if (log.isDebugEnabled())
        {
            log.debug("findView = " + findView);
            log.debug("findView.getSelectedButton() = " + findView.getSelectedButton());
        }
        // Print is reported whenever the view says print was pressed, ahead of the base class's
        // button check; process then passes it through preForward.
        if (findView.isPrintPressed())
        {
        	if (log.isDebugEnabled()) log.debug("PRINT pressed");
        	return PRINT;
        }
        else
        {
        	return super.getButtonForward(view, request);
        }
    }
    
	/**
	 * Forward name returned for the print button and looked up in the action mapping.
	 */
	public static final String PRINT = "Print";
    
	/**
	 * Always true, so process forwards from the tab bar whenever the request carries a forward
	 * parameter.
	 */
	public boolean expectForwardFromTabBar()
    {
        return true;
    }
	
	/**
	 * A null promotion counts as not expired; otherwise a promotion is expired only when the
	 * current time is strictly after its end date-time, so one ending at this very moment is still
	 * shown.
	 */
	private boolean promotionExpired(PromotionDTO promDTO)
    {
        Date nowDate = null;
        Date endDate = null;
        boolean promotionExpired = false;
        
        if (promDTO == null)
        {
            promotionExpired = false;
        }
        else
        {
            nowDate = Dates.now();
            endDate = promDTO.getEndDateTime();
            
            if (nowDate.after(endDate))
            {
                promotionExpired = true;
            }
            else
            {
                promotionExpired = false;
            }
        }

        return promotionExpired;
    }
	
	/**
	 * Detects an add request embedded in searchMode. Example: true?addButton=true has ? at index 4
	 * and the rest is addButton=true, so the result is true; a value with no ?, or with ? as its
	 * first character, gives false.
	 */
	private boolean validateRequestParams(String searchMode)
	{		
		if (searchMode != null && !searchMode.equals(""))
		{
			int index = searchMode.indexOf("?");
			if (index > 0)
			{					
				String temp = searchMode.substring((index+1));	
				if (temp.startsWith("addButton=true"))
				{						
					return true;
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		else 
		{
			return false;		
		}				
	}
}
