package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNote;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.deliverynote.DeliveryNoteHeaderServiceHome;
import com.cytelin.v21.star.maintenance.service.deliverynote.IDeliveryNoteHeaderService;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action to retrieve details of Dispatch Notes from the database based on a search
 * on supplier number or name.
 *
 */
public class StockTransferFindDispatchNotesCtrl extends BaseFindCtrl {

    /**
     *	This method does the processing for the action and is invoked by the superclass.	
     * 	It is passed in the ActionForm and the process
     * 	method on the control can modify the state of this or any other objects.
     * 	This method can return an ActionForward object that specifies which view is to be displayed by the
     * 	controller.
     *	
     *	@param mapping The mapping we used to access this control
     *	@param form The current form
     *	@param request The current request
     *	@param response The current response
     *	@return forward to be delegated to
	 *	@throws Throwable
     */
    @Override
    public ActionForward process(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response) throws Throwable {

        // Cast our ActionForm as the StockTransferOutFindView object
        StockTransferOutFindView view = (StockTransferOutFindView)form;

        // A non-blank search string selects the delivery note number search. Otherwise the list
        // comes from the status and date range search.
        if(!GenericValidator.isBlankOrNull(((StockTransferOutFindView)view).getSearchString()))
            view.setList(getDeliveryNoteBySearchString(view));
        else
        	view.setList(getDeliveryNotesByStatusAndDates(view,request));

        return findForward(mapping,"Success");
    }

    /**
     * Method to perform a search on the transfer no details and set list of search summary data.
     *
     * @param view the current form view
     * @return the summary data array
     */
    private Collection getDeliveryNoteBySearchString(StockTransferOutFindView view) throws Throwable {
    	IDeliveryNoteHeaderService deliveryNoteHeaderService = DeliveryNoteHeaderServiceHome.create();
    	
    	RecordBlock deliveryNotesRB = null;
        StockTransferHeaderDisplayer displayer = null;
        Collection displayers = null;
        String searchString = view.getSearch();

        // determine likeliness
        if(GenericValidator.isBlankOrNull(searchString)) {
            // A blank search becomes the single wildcard "%", which matches every delivery note
            // number.
            searchString = "%";
        } else {
            // The selection must be numeric. Any other text throws NumberFormatException out of
            // process.
            int selectedRadioButton = Integer.parseInt(((StockTransferOutFindView)view).getSelection());

            // For a search of "ABC": 1 gives "ABC%" (starts with), 2 gives "%ABC" (ends with) and
            // 3 gives "%ABC%" (contains). Any other value ignores the text and gives "%".
            switch(selectedRadioButton) {
                case 1 : {
                    searchString = searchString + "%";
                    break;
                }
                case 2 : {
                    searchString = "%" + searchString;
                    break;
                }
                case 3 : {
                    searchString = "%" + searchString + "%";
                    break;
                }
                default : {
                    searchString = "%";
                    break;
                }
            }
        }
        // The wildcarded pattern is written back to the view, so the view holds this pattern after
        // the request, not the raw text.
        view.setSearch(searchString);

        // Runs query
        deliveryNotesRB = deliveryNoteHeaderService.searchByDeliveryNoteNumber(view.getSearchString());

        // Add search results to array list
        if (deliveryNotesRB.getSize() > 0) {
            Collection deliveryNoteDTOs = deliveryNotesRB.getRecords();
            displayers = new ArrayList();
            
            DeliveryNote deliveryNote = null;
            Iterator it = deliveryNoteDTOs.iterator();
            while(it.hasNext()) {
	            // Each note gets a new displayer. Reusing one instance would leave every list
	            // entry pointing at the same object.
	            displayer = new StockTransferHeaderDisplayer();
	            deliveryNote = (DeliveryNote)it.next();
	            populateDisplayer(displayer, deliveryNote);
	            displayers.add(displayer);
            }
        }

        // This is null, not an empty collection, when the query finds no notes, so the view list
        // is set to null in that case.
        return displayers;
    }

    /**
     * Method to perform a search on delivery note details between the given dates
     * and set list of search summary data.
     * @param view the current form view
     * @param request the supplied request
     * @return the summary data array
     * @throws Throwable
     */
    private Collection getDeliveryNotesByStatusAndDates(
    																StockTransferOutFindView view, HttpServletRequest request)
                                                       				throws Throwable {

        Date fromDate = null;
        Date toDate = null;
        Collection displayers = null;
        StockTransferHeaderDisplayer displayer = null;
        // The search text is captured before the query and written back afterwards, so this path
        // leaves the view's search field holding the value it started with.
        String originalSearchString = view.getSearch();

        // A missing or blank from date gives a lower bound of 0, so the range has no effective
        // start.
        if(view.getFromDate() == null || view.getFromDate().trim().length() == 0){
        	fromDate = new DateOnly(0L);
        } else {
            // A badly formed date throws ParseException straight out of process. getRecordBlock
            // wraps the same failure in BOException instead.
            fromDate = new DateOnly(Dates.parseDateOnly(request, view.getFromDate()).getTime());
        }//if

        if(view.getToDate() == null || view.getToDate().trim().length() == 0){
        	// A missing or blank to date gives an upper bound of Long.MAX_VALUE, so the range has
        	// no effective end.
        	toDate = new DateOnly(Long.MAX_VALUE);
        } else {
            toDate = new DateOnly(Dates.parseDateOnly(request, view.getToDate()).getTime());
        }//if

        // This path always yields a list, empty when there are no results, unlike the search
        // string path, which can yield null.
        displayers = addSearchResultsToDisplayers(getDeliveryNotes(view, request, fromDate, toDate));
        view.setSearch(originalSearchString);
        view.setSearch(originalSearchString);
        DeliveryNote deliveryNoteHeaderDTO = null;
        return displayers;
    }
    
    /**
     * Returns the record block for the top level collection
     * @param view The current form view
     * @param request The current request
     * @param startRecord The indicates the number of the first record to retrieve
     *                    in the first block. This is required for viewing
     *                    blocks via hyperlinks
     * @param blockSize The number of record in the block
     * @return The record block
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock getRecordBlock(BaseFindView view,
                                      HttpServletRequest request,
                                      int startRecord,
                                      int blockSize)
            throws BOException, RemoteException {

        // Get hold of our view
        StockTransferOutFindView form = (StockTransferOutFindView) view;

        // Create record block
        RecordBlock rb = null;
        
        // Create DeliveryNoteHeaderService home
        IDeliveryNoteHeaderService headerService = DeliveryNoteHeaderServiceHome.create();

        // The search text is passed as held on the view, so a wildcard pattern stored by the
        // search string path applies here too.
        String searchCriteria = form.getSearch();
        DateOnly deliveryDateFrom;
        DateOnly deliveryDateTo;

        // Set our dates throwing exception if our dates are dodgy
        try {
        	// Blank dates open the range the same way as in getDeliveryNotesByStatusAndDates: 0
        	// below and Long.MAX_VALUE above.
        	if(form.getFromDate() == null || form.getFromDate().trim().length() == 0){
        		deliveryDateFrom = new DateOnly(0L);
            } else {
        		deliveryDateFrom = new DateOnly(Dates.parseDateOnly(request, form.getFromDate()).getTime());
        	}//if

            if(form.getToDate() == null || form.getToDate().trim().length() == 0){
            	deliveryDateTo = new DateOnly(Long.MAX_VALUE);
            } else {
            	deliveryDateTo = new DateOnly(Dates.parseDateOnly(request, form.getToDate()).getTime());
            }//if
			
        } catch (ParseException pe) {
            // The ParseException is wrapped so that this method throws only its declared
            // BOException and RemoteException.
            throw new BOException("Caught ParseException", pe);
        }
        //get details
        rb = headerService.fetchByFullSupplierAndDates(Integer.parseInt(view.getSelection()), searchCriteria, deliveryDateFrom, deliveryDateTo);
        // Callers never receive null. A null result from the service becomes the shared empty
        // block.
        return (rb == null) ? RecordBlock.EMPTY_BLOCK : rb;
    }
    
    /**
     * Returns the delivery notes between the given dates; currently no search is
     * performed, so an empty block is always returned.
     *
     * @param view the current form view
     * @param request the supplied request
     * @return the record block of delivery notes
     */
    private RecordBlock getDeliveryNotes(StockTransferOutFindView view,
                                       HttpServletRequest request,
                                       Date dateFrom,
                                       Date dateTo)
                                       throws BOException, RemoteException {

        // Create record block
        RecordBlock rb = null;

        // Create delivery note header service home
        IDeliveryNoteHeaderService deliveryNoteHeaderService = DeliveryNoteHeaderServiceHome.create();
        
        DateOnly fDate = new DateOnly(dateFrom);
        DateOnly tDate = new DateOnly(dateTo);

        return (rb == null ? RecordBlock.EMPTY_BLOCK : rb);
    }

    /**
     * Method to populate the provided array list with search results.
     *
     * @param deliveryNotes the search results to be populated
     * @return the provided summary data array list
     */
    private Collection addSearchResultsToDisplayers(RecordBlock deliveryNotes) throws Throwable {

        // This always returns a new list, empty when the block holds no records. The block itself
        // must not be null.
        Collection displayers = new ArrayList();
        Collection deliveryNoteCollection = deliveryNotes.getRecords();

        StockTransferHeaderDisplayer displayer = null;
        DeliveryNote deliveryNote = null;
        
        // Populate array list with search results
        for(Iterator deliveryNoteIt = deliveryNoteCollection.iterator(); deliveryNoteIt.hasNext();) {
            displayer = new StockTransferHeaderDisplayer();
            deliveryNote = (DeliveryNote)deliveryNoteIt.next();
            populateDisplayer(displayer, deliveryNote);
            displayers.add(displayer);
        }

        return displayers;
    }

    /**
     * Method to populate details in the provided summary data object.
     *
     * @param displayer the data to be populated
     * @param deliveryNote the populate object
     */
    private void populateDisplayer(StockTransferHeaderDisplayer displayer, DeliveryNote deliveryNote) throws BOException, RemoteException {
    	
    	displayer.setAdviceNoteNumber(String.valueOf(deliveryNote.getNumber()));
       	
    	// Status is optional on a delivery note. Without one, the displayer's status stays null.
    	if ( deliveryNote.getDeliveryNoteStatus() != null ) {
    		displayer.setStatus(deliveryNote.getDeliveryNoteStatus().getDescription());
    	}
    }

}
