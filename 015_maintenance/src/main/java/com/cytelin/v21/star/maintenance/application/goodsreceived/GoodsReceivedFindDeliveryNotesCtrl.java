package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNote;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.service.deliverynote.DeliveryNoteHeaderServiceHome;
import com.cytelin.v21.star.maintenance.service.deliverynote.IDeliveryNoteHeaderService;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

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
import org.apache.struts.util.LabelValueBean;

/**
 * Struts controller that lists delivery notes for goods received. A non-blank search string finds
 * notes by number; otherwise notes are found by the selected status and a delivery date range.
 */
public class GoodsReceivedFindDeliveryNotesCtrl extends BaseFindCtrl {

    /**
     * {@inheritDoc}
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        /* Get form object */
        GoodsReceivedFindView view = (GoodsReceivedFindView) form;

        /* Check if the delivery note status list has to be retrieved */
        if (view.getDeliveryNotesStatusList() == null || view.getDeliveryNotesStatusList().isEmpty()) {
            /* Retrieve status results */
            Collection dropDownList = AdviceNoteHelper.populateDropdownList(709, request);
            // The status list is loaded only when the view has none. Later submissions keep the
            // existing list and the status the user picked.
            view.setDeliveryNotesStatusList(dropDownList);

            /* Set default status on first entry to page */
            if (dropDownList != null) {
                Iterator dropDownListIterator = dropDownList.iterator();

                if (dropDownListIterator.hasNext()) {
                    // Only on first load does the first entry become the selected status. If the
                    // list is empty, no default is set and the bound status is left as it is.
                    view.setDeliveryNoteStatus(((LabelValueBean) dropDownListIterator.next()).getValue());
                }
            }
        }

        // A non-blank search string takes precedence, and the status and date fields are ignored
        // for that search.
        if (!GenericValidator.isBlankOrNull(view.getSearchString())) {
            view.setList(getDeliveryNoteBySearchString(view));
        } else {
            /* Get collection of delivery notes */
            view.setList(getDeliveryNotesByStatusAndDates(view, request));
        }

        return findForward(mapping, "Success");
    }

    /**
     * Method to get the delivery note associated to the entered string
     * 
     * @param view
     *            The goods received find view holding the search string
     */
    private Collection getDeliveryNoteBySearchString(GoodsReceivedFindView view) throws Throwable {

        IDeliveryNoteHeaderService deliveryNoteHeaderService = DeliveryNoteHeaderServiceHome.create();

        RecordBlock deliveryNotesRB = null;

        GoodsReceivedHeaderDisplayer displayer = null;

        Collection displayers = new ArrayList();

        String searchString = view.getSearch();

        /* Set the search string */
        if (GenericValidator.isBlankOrNull(searchString)) {
            // A lone % is the match-anything pattern, so blank input matches every note.
            searchString = "%";
        } else {
            // Selection 1 means "starts with", 2 "ends with" and 3 "contains". For example, "123"
            // becomes "123%", "%123" or "%123%". Any other number falls back to "%". A null or
            // non-numeric selection makes parseInt throw NumberFormatException.
            int selectedRadioButton = Integer.parseInt(view.getSelection());
            switch (selectedRadioButton) {
                case 1:
                    searchString = searchString + "%";
                    break;

                case 2:
                    searchString = "%" + searchString;
                    break;

                case 3:
                    searchString = "%" + searchString + "%";
                    break;

                default:
                    searchString = "%";
            }
        }

        // The built pattern replaces the raw entry in the view's search property.
        view.setSearch(searchString);

        /* Get the delivery notes matching the delivery note number search string */
        deliveryNotesRB = deliveryNoteHeaderService.searchByDeliveryNoteNumber(view.getSearchString());

        /* Populate the displayers with the delivery note details */
        if (deliveryNotesRB.getSize() > 0) {
            // Each record must be a DeliveryNote, or the cast below throws ClassCastException.
            // With no records, an empty list is returned, never null.
            Collection deliveryNoteDTOs = deliveryNotesRB.getRecords();

            DeliveryNote deliveryNote = null;

            Iterator it = deliveryNoteDTOs.iterator();

            while (it.hasNext()) {
                displayer = new GoodsReceivedHeaderDisplayer();
                deliveryNote = (DeliveryNote) it.next();
                populateDisplayer(displayer, deliveryNote);
                displayers.add(displayer);
            }
        }

        return displayers;
    }

    /**
     * Method to get the delivery notes based on their delivery note status and date range
     * 
     * @param view
     *            The goods received find view using which the results will be retrieve based on the properties bound
     * @param request
     *            The HttpServletRequest passed into the ctrl
     */
    private Collection getDeliveryNotesByStatusAndDates(GoodsReceivedFindView view, HttpServletRequest request) throws Throwable {

        Date checkDate1 = null;
        Date checkDate2 = null;

        Collection displayers = null;

        GoodsReceivedHeaderDisplayer displayer = null;

        /* Get the original search string so that we can set it again */
        String originalSearchString = view.getSearch();

        // An open date bound is widened to the extreme value: blank from-date becomes epoch 0,
        // blank to-date becomes Long.MAX_VALUE. A bad date string propagates a ParseException from
        // this method.
        if (view.getFromDate() != null && view.getFromDate().trim().length() != 0) {
            checkDate1 = new DateOnly((Dates.parseDateOnly(request, view.getFromDate())).getTime());
        } else {
            checkDate1 = new DateOnly((new Date(0)).getTime());
        }

        if (view.getToDate() != null && view.getToDate().trim().length() != 0) {
            checkDate2 = new DateOnly((Dates.parseDateOnly(request, view.getToDate())).getTime());
        } else {
            checkDate2 = new DateOnly((new Date(Long.MAX_VALUE)).getTime());
        }

        // The search runs on the selected status and the two bounds computed above.
        displayers = addSearchResultsToDisplayers(getDeliveryNotes(view, request, checkDate1, checkDate2));

        /* Set the search string to original one */
        view.setSearch(originalSearchString);

        view.setSearch(originalSearchString);

        DeliveryNote deliveryNoteHeaderDTO = null;

        return displayers;
    }

    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView,
     * javax.servlet.http.HttpServletRequest, int, int)
     */
    public RecordBlock getRecordBlock(final BaseFindView view, final HttpServletRequest request, final int startRecord, final int blockSize) throws BOException, RemoteException {
        GoodsReceivedFindView form = (GoodsReceivedFindView) view;
        RecordBlock rb = null;
        IDeliveryNoteHeaderService headerService = DeliveryNoteHeaderServiceHome.create();

        String searchCriteria = form.getSearch();
        DateOnly deliveryDateFrom;
        DateOnly deliveryDateTo;

        // ParseException is wrapped because this override may only throw BOException or
        // RemoteException.
        try {
            if (form.getFromDate() != null && form.getFromDate().trim().length() != 0) {
                deliveryDateFrom = new DateOnly(Dates.parseDateOnly(request, form.getFromDate()).getTime());
            } else {
                deliveryDateFrom = new DateOnly(0L);
            }

            if (form.getToDate() != null && form.getToDate().trim().length() != 0) {
                deliveryDateTo = new DateOnly(Dates.parseDateOnly(request, form.getToDate()).getTime());
            } else {
                deliveryDateTo = new DateOnly(Long.MAX_VALUE);
            }
        } catch (ParseException pe) {
            throw new BOException("Caught ParseException", pe);
        }

        // The selection must parse as an int here, or NumberFormatException is thrown.
        rb = headerService.fetchByFullSupplierAndDates(Integer.parseInt(view.getSelection()), searchCriteria, deliveryDateFrom, deliveryDateTo);

        if (rb == null) {
            // A null result is turned into EMPTY_BLOCK, so callers never receive null.
            return RecordBlock.EMPTY_BLOCK;
        } else {
            return rb;
        }
    }

    /**
     * Method to do the actual delivery note searching
     * 
     * @param view
     *            The goods received find view using which the results will be retrieve based on the properties bound
     * @param request
     *            The HttpServletRequest passed into the ctrl
     */
    private RecordBlock getDeliveryNotes(GoodsReceivedFindView view, HttpServletRequest request, Date dateFrom, Date dateTo) throws BOException, RemoteException {
        RecordBlock rb = null;

        IDeliveryNoteHeaderService deliveryNoteHeaderService = DeliveryNoteHeaderServiceHome.create();

        DateOnly deliveryDateFrom = new DateOnly(dateFrom);
        DateOnly deliveryDateTo = new DateOnly(dateTo);
        // The selected status value is looked up in the same code list that fills the status
        // dropdown, to get its primary key for the query.
        DeprecatedValidationCodeDTO valcStatusDTO = AdviceNoteHelper.fetchDropdownSelection(709, view.getDeliveryNoteStatus(), request);

        rb = deliveryNoteHeaderService.searchByDeliveryStatusAndDates(valcStatusDTO.getPrimaryKey(), deliveryDateFrom, deliveryDateTo);

        if (rb == null) {
            // A null result from the service becomes EMPTY_BLOCK, so addSearchResultsToDisplayers
            // can call getRecords safely.
            return RecordBlock.EMPTY_BLOCK;
        } else {
            return rb;
        }
    }

    /**
     * private method to add the search results
     * 
     * @param deliveryNotes
     *            record block of delivery notes to add
     */
    private Collection addSearchResultsToDisplayers(RecordBlock deliveryNotes) throws Throwable {
        Collection displayers = new ArrayList();
        // One displayer is built per record, in the order the block returns them.
        Collection deliveryNoteCollection = deliveryNotes.getRecords();
        GoodsReceivedHeaderDisplayer displayer = null;
        DeliveryNote deliveryNote = null;

        Iterator deliveryNoteIt = deliveryNoteCollection.iterator();

        while (deliveryNoteIt.hasNext()) {
            displayer = new GoodsReceivedHeaderDisplayer();
            deliveryNote = (DeliveryNote) deliveryNoteIt.next();
            populateDisplayer(displayer, deliveryNote);
            displayers.add(displayer);
        }

        return displayers;
    }

    /**
     * Populates the displayer with the delivery note details.
     * 
     * @param displayer
     * @param deliveryNote
     * @throws BOException
     * @throws RemoteException
     */
    private void populateDisplayer(GoodsReceivedHeaderDisplayer displayer, DeliveryNote deliveryNote) throws BOException, RemoteException {
        displayer.setAdviceNoteNumber(String.valueOf(deliveryNote.getNumber()));
        // The supplier must be non-null. The status is optional and is left unset on the displayer
        // when the note has none.
        displayer.setSupplier(deliveryNote.getSupplier().getCode());
        displayer.setSupplierDescription(deliveryNote.getSupplier().getName());
        displayer.setDeliveryDate(deliveryNote.getDeliveryDate());
        if (deliveryNote.getDeliveryNoteStatus() != null) {
            displayer.setStatus(deliveryNote.getDeliveryNoteStatus().getDescription());
        }
    }
}
