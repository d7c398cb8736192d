package com.cytelin.v21.star.maintenance.application.systemstatus;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.SystemStatusHelper;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.maintenance.service.deviceError.DeviceErrorServiceHome;
import com.cytelin.v21.star.maintenance.service.systemstatus.SystemStatusServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Shows the weigh-scale data update status for the server's organisation, together with scale
 * device errors, optionally filtered by name.
 */
public class SystemScalesUpdateStatusFindCtrl extends BaseFindCtrl {

    /**
     * The template that is invoked when an Action is called
     * This will invoke a business method in this class, followed by a view method
     * and will then forward to a success or failure jsp.
     * @param mapping  - The Mapping for this call from struts
     * @param form     - The form that contains the data from the jsp
     * @param request  - The request object holding session variables etc
     * @param response - The response objectHolding return responses etc
     * @return ActionForward - the forward to jsp
     * @throws Throwable
     */
    public ActionForward process(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Throwable {
        SystemScalesUpdateStatusView view = (SystemScalesUpdateStatusView) form;

        RecordBlock rb = RecordBlock.EMPTY_BLOCK;
        // Status is set before the search so the page shows it even when the search fails with too
        // many results.
        getScaleUpdateStatus(view);
        try {
            // Starts from the first record and passes -1 as the block size straight through to the
            // service.
            rb = getRecordBlock(view, request, 1, -1);
        } catch (TooManyResultsException e) {
            //store these errors in the request for retrival
            ActionErrors ae = new ActionErrors();
            // The message carries the number of results returned and the maximum allowed. The list
            // is emptied and the request goes back to the input page.
            error(ae, "search", "errors.tooManyResults", new String[] {Integer.toString(e.getNumberOfResultsReturned()), Integer.toString(e.getMaxAllowable())});
            saveErrors(request, ae);

            view.setList(new ArrayList()); // Return an empty collection
            return mapping.getInputForward();

        }

        Collection displayers = SystemStatusHelper.getScalesUpdateStatusDisplayers(rb.getRecords());

        // The view always receives a list, with a fresh empty ArrayList when no displayers are
        // found.
        if (displayers.size() > 0) {
            view.setList(displayers);
        } else {
            view.setList(new ArrayList()); // Return an empty collection
        }
        return findForward(mapping, "Success");
    }

    public RecordBlock getRecordBlock(BaseFindView form,
                                      HttpServletRequest request,
                                      int startRecord,
                                      int blockSize) throws BOException, RemoteException {
        SystemScalesUpdateStatusView view = (SystemScalesUpdateStatusView)form;
        RecordBlock searchResults = RecordBlock.EMPTY_BLOCK;

        // Default search type, used when the selection is not a number
        int searchType = 3;

        // Search text that is only whitespace counts as no search.
        if ((view.getSearch() != null) && (view.getSearch().trim().length() > 0)) {
            // The search text is upper-cased and written back to the view, so the page shows the
            // upper-cased text.
            view.setSearch(view.getSearch().toUpperCase());

            try {
                searchType = Integer.parseInt(view.getSelection());
            } catch (NumberFormatException e) {
                // The default search type is kept on a bad selection, and the error is only
                // logged.
                log.error("Invalid Search Type selected - " + e.getLocalizedMessage());
            }

            searchResults = DeviceErrorServiceHome.create().searchScaleErrorsByName(view.getSearch(), searchType, startRecord, blockSize);

            // Guards the size log against a null result from the service.
            if (searchResults != null) {
                log.info("searchResults=" + searchResults.getSize());
            }
        } else {
            searchResults = DeviceErrorServiceHome.create().findAll(startRecord, blockSize);

        }

        return searchResults;

    }

    /**
     * Throws RemoteException when the server's device record is missing, which aborts process.
     */
    private void getScaleUpdateStatus(SystemStatusView systemStatusView) throws BOException, RemoteException {
        Integer scaleUpdateStatus = null;
        String serverName = null;
        DeviceDTO serverDeviceRecord = null;

        serverName = ServerUtils.getServerHostName();

        //Now get the DeviceDTO record...
        serverDeviceRecord = DeviceServiceHome.create().findTerminalByHardwareId(serverName);

        if (serverDeviceRecord == null) {
            throw new RemoteException("Unable to find the Service Device Record");

        }

        scaleUpdateStatus = SystemStatusServiceHome.create().getScaleUpdateStatus(serverDeviceRecord.getOrganisation());
        systemStatusView.setScalesStatusOfDataUpdates(scaleUpdateStatus);

        log.debug("Scales Update Status = " + systemStatusView.getScalesStatusOfDataUpdates());

        // WEIGHSCALE_UPDATE_OK maps to "0" and WEIGHSCALE_UPDATE_FAILURE maps to "1". A null or
        // any other status leaves scalesUpdateStatus unchanged.
        if ((systemStatusView.getScalesStatusOfDataUpdates() != null) && systemStatusView.getScalesStatusOfDataUpdates().equals(Constants.WEIGHSCALE_UPDATE_OK)) {
            systemStatusView.setScalesUpdateStatus("0");
        } else if ((systemStatusView.getScalesStatusOfDataUpdates() != null) && systemStatusView.getScalesStatusOfDataUpdates().equals(Constants.WEIGHSCALE_UPDATE_FAILURE)) {
            systemStatusView.setScalesUpdateStatus("1");
        }
    }

}
