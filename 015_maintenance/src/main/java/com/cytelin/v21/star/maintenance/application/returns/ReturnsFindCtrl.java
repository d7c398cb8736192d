/*
 * Builds the list shown on the returns find screen. Unless Add was pressed, process asks
 * getReturnsPending for the dispatch notes in two return statuses. It wraps each note in a
 * ReturnsHeaderDisplayer, labels it with the description of its status code and stores the list on
 * the ReturnsFindView. getReturnsPending turns each status into a validation code through
 * AdviceNoteHelper. It then queries the read-only dispatch note service once per status.
 */
package com.cytelin.v21.star.maintenance.application.returns;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.service.readonly.DispatchNoteReadOnlyServiceHome;
import com.cytelin.v21.star.maintenance.service.readonly.IDispatchNoteReadOnlyService;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.readonly.DispatchNoteReadOnlyDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This ctrl is used from the returns find screen.
 */
public class ReturnsFindCtrl extends BaseFindCtrl {


    public ActionForward process(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
                              throws Throwable {
        ReturnsFindView view = (ReturnsFindView) form;


        // The Add check runs before any back-end call, so leaving for the add screen costs no
        // lookups.
        if (view.isAddPressed()) {
            view.resetView();
            return findForward(mapping, "Add");
        }

        ActionErrors errors = new ActionErrors();
        // Collects one displayer per returned DTO, in the order getReturnsPending produced them:
        // hold-status records first, then ready-status records.
        Collection displayers = new java.util.ArrayList();
        /* Retrieve list of dispatch notes ready for manipulation */
        Collection dtos = getReturnsPending(view, request);
        java.util.Iterator it = dtos.iterator();
        DispatchNoteReadOnlyDTO dto = null;
        while (it.hasNext()) {
            dto = (DispatchNoteReadOnlyDTO)it.next();
            ReturnsHeaderDisplayer displayer = new ReturnsHeaderDisplayer(dto);
            PrimaryKey statusId = dto.getReturnStatus();
            // A validation code service is created and queried once per dispatch note, so N
            // pending notes mean N status lookups.
            IValidationCodeService service = ValidationCodeServiceHome.create();
            IValidationCode valcStatus = service.findByPrimaryKey(statusId);
            // The screen shows the status description, not its key.
            displayer.setStatus(valcStatus.getDescription());
            displayers.add(displayer);
        }

        // The old list is replaced wholesale; no pending notes gives an empty list, not null.
        view.setList(displayers);
        return findForward(mapping, "Success");
    }

    /**
     * Concatenates the results of two status searches without removing duplicates, so the result's
     * size is the sum of both record blocks.
     */
    public Collection getReturnsPending(ReturnsFindView view, HttpServletRequest request) throws BOException, RemoteException {
        Collection dtos = new java.util.ArrayList();

        IDispatchNoteReadOnlyService service = DispatchNoteReadOnlyServiceHome.create();

        int valtConst = 702;
        // Each code is a number turned into text and prefixed with "VALC" below, e.g. 70202
        // becomes "VALC70202".
        String holdStatus = String.valueOf(70202);
        String readyStatus = String.valueOf(70203);

        DeprecatedValidationCodeDTO valcDTO1 = AdviceNoteHelper.fetchDropdownSelection(valtConst, "VALC" + holdStatus, request);
        // Searches by the selected validation code's primary key, passing 1 and -1 as the
        // remaining arguments.
        RecordBlock rb1 = service.searchByStatus(valcDTO1.getPrimaryKey(), 1, -1);
        dtos.addAll(rb1.getRecords());

        DeprecatedValidationCodeDTO valcDTO2 = AdviceNoteHelper.fetchDropdownSelection(valtConst, "VALC" + readyStatus, request);
        RecordBlock rb2 = service.searchByStatus(valcDTO2.getPrimaryKey(), 1, -1);
        // Appended after the first status's records, which fixes the order seen on screen.
        dtos.addAll(rb2.getRecords());

        return dtos;
    }

    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
        RecordBlock rb = null;
        return rb;
    }
}
