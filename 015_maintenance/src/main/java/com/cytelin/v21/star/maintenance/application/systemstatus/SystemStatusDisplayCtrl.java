/*
 * Serves the system status search screen for the tills and scales in the server's own
 * organisation. A print request is passed straight to the "Print" forward. Any other request goes
 * to the base find controller. getRecordBlock may first log off a till named in the view. It then
 * fills the view with the org unit's code, name and open state, finds the server's device record
 * by host name, and queries tills or scales in that device's organisation. Finally it narrows the
 * block to the chosen category and stores the resulting list on the view, where the print
 * controller reads it.
 */
package com.cytelin.v21.star.maintenance.application.systemstatus;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.exception.WrappedRuntimeException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.maintenance.service.outlet.IOutletService;
import com.cytelin.v21.star.maintenance.service.outlet.OutletServiceHome;
import com.cytelin.v21.star.maintenance.service.systemstatus.SystemStatusServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;
import com.cytelin.v21.star.persistence.systemstatus.SystemStatusDTO;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Retrieves a list of system status
 */

public class SystemStatusDisplayCtrl extends BaseFindCtrl {

    /**
     * Overridden to intercept Print button.
     */
    public ActionForward process(ActionMapping mapping,
            ActionForm form,
            javax.servlet.http.HttpServletRequest request,
            javax.servlet.http.HttpServletResponse response)
            throws Throwable {

        // The form must be a SystemStatusView; any other form type fails here with a
        // ClassCastException.
        SystemStatusView view = (SystemStatusView) form;

        // This check runs before the base processing, so a print request does no search and uses
        // the records stored on the view by the last display.
        if (view.isPrintPressed()) {
            return findForward(mapping, "Print");
        }

        return super.process(mapping, form, request, response);
    }

    /**
     * Overridden method to get the list of system status.
     * 
     * @param view The Struts view bean containing the fields for this screen
     * @return RecordBlock The list of system status
     */
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request,
            int startRecord, int blockSize) throws BOException, RemoteException {

        SystemStatusView systemStatusView = (SystemStatusView) view;

        // A non-null till address on the view is a pending log-off request, carried out before the
        // list is built so the list shows the till's new state.
        String tillIPAddress = systemStatusView.getTillIPAddress();

        if (tillIPAddress != null) {
            if (log.isDebugEnabled()) {
                log.debug("logging off till: " + tillIPAddress);
            }
            // A failed log-off is only logged, so the status list still loads.
            try {
                SystemStatusServiceHome.create().logOffTill(tillIPAddress);

            }
            catch (Exception ex) {
                log.error("Caught Exception closing till", ex);
            }
            // Clearing the address means a later request using this view does not log the same
            // till off again.
            systemStatusView.setTillIPAddress(null);
        }

        // Get the name of the org unit in which the server resides so we can display it in the UI
        IUserContainer uc = getUserContainer(request);
        // The user's org unit, its code and its name must all be non-null here, or the toString
        // calls below throw.
        OrganisationalUnitDTO myOrgUnitDTO = uc.getOrgUnit();

        String strOrgUnitCode = myOrgUnitDTO.getCode().toString();
        systemStatusView.setOrgUnitCode(strOrgUnitCode);

        String strOrgUnitName = myOrgUnitDTO.getName().toString();
        systemStatusView.setOrgUnitName(strOrgUnitName);

        // Determine if outlet is open or closed
        IOutletService outletLookup = OutletServiceHome.create();
        OutletDTO outlet = outletLookup.findByPrimaryKey(myOrgUnitDTO.getOutlet());
        // The open state is kept as text: "1" for an open outlet and "0" for any other outlet.
        if (outlet.getIsOpen() == true) {
            systemStatusView.setOrgUnitState("1");
        }
        else {
            systemStatusView.setOrgUnitState("0");
        }

        // Lookup the Device by the server name. We can then use its organisation to determine
        // which system status records to actually retrieve.

        String serverName = ServerUtils.getServerHostName();
        // The device whose hardware id matches the server host name supplies the organisation that
        // scopes every query below.
        DeviceDTO serverDeviceRecord = DeviceServiceHome.create().findTerminalByHardwareId(
                serverName);

        // With no matching device the screen fails with the "errors.noServerDevice" message, which
        // carries the host name as its argument.
        if (serverDeviceRecord == null) {
            throw new WrappedRuntimeException("errors.noServerDevice",
                    new Object[] { serverName });
        }

        RecordBlock records;

        // Retrieve the tills or scales of the server device's organisation, filtered by the
        // search text if one was given.

        String searchText = systemStatusView.getSearch();
        int nameSearchType;
        // An empty search string is treated like no search. When there is a search, the selection
        // must parse as an int or a NumberFormatException is thrown.
        if (searchText != null && !searchText.equals("")) {
            nameSearchType = Integer.parseInt(systemStatusView.getSelection());
            if (log.isDebugEnabled()) {
                log.debug("fetching system status record using search text: " + searchText
                        + " and search type: " + nameSearchType);
            }
            // The tillSelect values "5" and "6" use the scale queries; every other value,
            // including "0" to "4", uses the till queries. tillSelect must be non-null, because
            // every comparison below depends on it.
            if (!systemStatusView.getTillSelect().equals("5") &&
                    !systemStatusView.getTillSelect().equals("6")) {
                records = SystemStatusServiceHome.create().findTillDetailsByTillName(searchText,
                        nameSearchType, serverDeviceRecord.getOrganisation(), startRecord,
                        blockSize);
            }
            else {//Select all Scales
                records = SystemStatusServiceHome.create().findScalesByName(searchText,
                        nameSearchType, serverDeviceRecord.getOrganisation(), startRecord,
                        blockSize);
                if (records != null)
                    log.info("Found " + records.getSize() + " records");
            }
        }
        else {
            System.out.println("#1");
            if (log.isDebugEnabled()) {
                log.debug("fetching system status records with startRecord: " + startRecord
                        + " and blockSize: " + blockSize);
            }
            if (!systemStatusView.getTillSelect().equals("5") &&
                    !systemStatusView.getTillSelect().equals("6")) {
                System.out.println("#3");
                System.out.println("serverDeviceRecord.getOrganisation(): " + serverDeviceRecord.getOrganisation());
                // With no search text, the whole block for the organisation is fetched from
                // startRecord, up to blockSize records.
                records = SystemStatusServiceHome.create().fetchAll(
                        serverDeviceRecord.getOrganisation(), startRecord, blockSize);
            }else{//Select all Scales
                System.out.println("#2");
                records = SystemStatusServiceHome.create().fetchAllScales(
                		serverDeviceRecord.getOrganisation(), startRecord, blockSize);
            }
                
        }
        System.out.println("records: " + records.getSize());
        // Now see if we only want a specific category
        if (log.isDebugEnabled()) {
            log.debug("sorting: " + records.getRecords().size() + " records into categories");
        }

        Iterator recordIterator = records.getRecords().iterator();

        // With "0" the fetched block is returned unchanged. Any other value rebuilds the list from
        // the records that match. Each record is checked against every branch, but tillSelect
        // holds one value, so at most one branch adds it.
        if (systemStatusView.getTillSelect().compareTo("0") != 0) {
            Vector newRecords = new Vector();
            while (recordIterator.hasNext()) {
                SystemStatusDTO dto = (SystemStatusDTO) recordIterator.next();

                // A till counts as online only when its status is exactly "1".
                if (systemStatusView.getTillSelect().compareTo("1") == 0
                        && dto.getTillStatus() != null && dto.getTillStatus().equals("1")) {
                    newRecords.add(dto);
                    if (log.isDebugEnabled()) {
                        log.debug("added an online till: " + dto);
                    }
                }

                // A null status or any value other than "1" counts as offline, so statuses of "0"
                // and null both fall into category "2".
                if (systemStatusView.getTillSelect().compareTo("2") == 0
                        && (dto.getTillStatus() == null || !dto.getTillStatus().equals("1"))) {
                    newRecords.add(dto);
                    if (log.isDebugEnabled()) {
                        log.debug("added an offline till: " + dto);
                    }
                }
                // A till counts as signed on when its operator is present and is not "Closed" in
                // any letter case; "closed" and null are both left out.
                if (systemStatusView.getTillSelect().compareTo("3") == 0
                        && dto.getTillOperator() != null
                        && !dto.getTillOperator().equalsIgnoreCase("Closed")) {
                    newRecords.add(dto);
                    if (log.isDebugEnabled()) {
                        log.debug("added a signed-on till: " + dto);
                    }
                }

                // Any non-zero count of unsent transactions qualifies.
                if (systemStatusView.getTillSelect().compareTo("4") == 0
                        && dto.getNotSentTransactions() != 0) {
                    newRecords.add(dto);
                    if (log.isDebugEnabled()) {
                        log.debug("added a till with transactions not sent: " + dto);
                    }
                } 
                //Check scales
                if (systemStatusView.getTillSelect().compareTo("5") == 0) {
                	// A scale with a blank, null or non-"1" status is offline. Category "5" keeps
                	// scales that are not offline, and "6" keeps the offline ones.
                	boolean offLine = (GenericValidator.isBlankOrNull(dto.getTillStatus()) || !dto.getTillStatus().equals("1"));
                	if(!offLine){
                		newRecords.add(dto);
                	}
                    if (log.isDebugEnabled()) {
                        log.debug("added a online Scale: " + dto);
                    }
                } 
                if (systemStatusView.getTillSelect().compareTo("6") == 0) {
                	boolean offLine = (GenericValidator.isBlankOrNull(dto.getTillStatus()) || !dto.getTillStatus().equals("1"));
                	if(offLine){
                		newRecords.add(dto);
                	}
                    if (log.isDebugEnabled()) {
                        log.debug("added a offline Scale: " + dto);
                    }
                }
            }

            // The filtered block keeps the fetched block's block size and next block size, but its
            // count is the filtered size. For example, 20 fetched tills of which 3 are online give
            // a block with a count of 3.
            records = new RecordBlock(newRecords, 1, records.getBlockSize(), records
                    .getNextBlockSize(), newRecords.size());
        }
        // The print controller writes exactly this list, so a printout holds the current page
        // after filtering, not the whole organisation.
        systemStatusView.setRecordsForPrint(records.getRecords());

        return records;
    }

    /**
     * Overridden to return the appropriate forward for this screen. We can have more control over
     * where we wish to go after this screen is successfully edited.
     */
    public ActionForward getForward(ActionMapping mapping) {
        // The mapping must define a "Success" forward, or this lookup finds nothing to go to.
        return findForward(mapping, "Success");
    }

    /**
     * Sets the navigation history for the screen
     */
    protected void setHistory(HttpServletRequest request) {
        // Registers this screen in the navigation history under the "systemStatus.title" key,
        // pointing back to /viewSystemStatus.do.
        history("systemStatus.title", "/viewSystemStatus.do", request);
    }

    // ---------------------------------------------------------------- BUTTONS

    /** Adds (+) are not allowed on a system status */
    protected boolean expectAddButton() {
        return false;
    }

    /** Next (down arrow) is allowed on a system status. */
    protected boolean expectNextButton() {
        return true;
    }

    /** Cancel (X) is allowed on a system status. */
    protected boolean expectCancelButton() {
        return true;
    }

}
