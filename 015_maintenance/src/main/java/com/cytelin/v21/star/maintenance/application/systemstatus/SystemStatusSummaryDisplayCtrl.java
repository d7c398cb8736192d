/*
 * Builds the fixed summary table for the system status page. It copies the user's organisational
 * unit, outlet open state, queue message count and totaller code into the SystemStatusView. It
 * then finds the organisation through the server's own terminal device record, counts tills and
 * scales from the status service, and stores those counts on the view as strings. Finally it reads
 * the view back to build SystemStatusSummaryData rows, each tagged with a selection code, and
 * returns them as a RecordBlock. Each count must be written to the view before the row that reads
 * it is built.
 */
package com.cytelin.v21.star.maintenance.application.systemstatus;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.monitoring.JMSDestinationMetrics;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.exception.WrappedRuntimeException;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.maintenance.service.outlet.IOutletService;
import com.cytelin.v21.star.maintenance.service.outlet.OutletServiceHome;
import com.cytelin.v21.star.maintenance.service.systemstatus.SystemStatusServiceHome;
import com.cytelin.v21.star.maintenance.service.totaller.ITotallerService;
import com.cytelin.v21.star.maintenance.service.totaller.TotallerServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;
import com.cytelin.v21.star.persistence.systemstatus.SystemStatusDTO;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.Resources;

/** The controller for the System Status Summary display. This has been implemented as a Find Controller.
  * @see BaseFindCtrl
  */

public class SystemStatusSummaryDisplayCtrl extends BaseFindCtrl {

    /** Constructor.
      */
    public SystemStatusSummaryDisplayCtrl () {
    } // end of SystemStatusSummaryDisplayCtrl()

    /** Get the record block for the display.  This is the code that will verify and add view properties, or perform
      * the necessary DTO to View property transfermation.
      * @param view the view object
      * @param request the HTTP request
      * @param startRecord the index of the start record
      * @param blockSize the size of the record block
      * @throws BOException if anything goes wrong
      * @throws RemoteException if anything goes really wrong
      */
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
        // cast base view to derived view so view specific details can be set
		SystemStatusView systemStatusView = (SystemStatusView) view;

        log.info("fetching record block");

 		// Reset the search to blank (Empty String) and the selection to the first row as default

 		view.setSearch("");
 		// "1" is the selection code given to the tills-online row, the first row built below.
 		view.setSelection("1");

        // The org unit, its code and its name are dereferenced without checks, so each must be
        // non-null for the page to render.
        IUserContainer uc = getUserContainer(request);

        //Fetch the user's organisational unit and copy its details to the view
        OrganisationalUnitDTO myOrgUnitDTO = uc.getOrgUnit();
        String strOrgUnitCode = (myOrgUnitDTO.getCode()).toString();
        systemStatusView.setOrgUnitCode(strOrgUnitCode);
        String strOrgUnitName = (myOrgUnitDTO.getName()).toString();
        systemStatusView.setOrgUnitName(strOrgUnitName);

        // The outlet's open flag becomes the string "1" for open and "0" for closed.
        IOutletService outletLookup = OutletServiceHome.create();
        OutletDTO outlet = outletLookup.findByPrimaryKey(myOrgUnitDTO.getOutlet());
        if (outlet.getIsOpen()) {
          systemStatusView.setOrgUnitState("1");
        } else {
          systemStatusView.setOrgUnitState("0");
        }

        // The message count is always stored as a decimal string, so the not-published row built
        // from it never shows the not-running text.
        long queueSize = new JMSDestinationMetrics().getMessageCount("queue");
        systemStatusView.setQueuedTransactions("" + queueSize);

        ITotallerService tsr = TotallerServiceHome.create();
        // The short status code read here is later matched against "1", "2" and "3" to pick the
        // totaller row's text.
        systemStatusView.setTotallerState(tsr.getShortStatusCode(myOrgUnitDTO.getPrimaryKey()));

        // The server looks itself up as a terminal by its own host name. The organisation of that
        // device record, not the user's org unit, scopes the till and scale fetches below.
        String serverName = ServerUtils.getServerHostName();
        DeviceDTO serverDeviceRecord = DeviceServiceHome.create().findTerminalByHardwareId(serverName);
        // Without a matching device the page cannot be built. The wrapped exception carries the
        // message key and the host name as its argument.
        if (serverDeviceRecord == null) {
            throw new WrappedRuntimeException("errors.noServerDevice", new Object[]{serverName});
        }

        int tillsOnline = 0;
        int tillsOffline = 0;
        int tillsSignOn = 0;
        int transactionsNotSent = 0;
        int transactionsNotTotalled = 0;
        RecordBlock records = null;
        Iterator recordIterator = null;
        SystemStatusDTO dto;

        log.info("fetching record block with organisation: " + serverDeviceRecord.getOrganisation());

        // Fetch the required records
        records = SystemStatusServiceHome.create().fetchAll(serverDeviceRecord.getOrganisation(), startRecord, blockSize);
        log.info("found: " + records.getSize() + " records");

        // Count the tills and transactions in the record block
        recordIterator = records.getRecords().iterator();
        while (recordIterator.hasNext()) {
            dto = (SystemStatusDTO) recordIterator.next();

            // A till is online only when its status is exactly "1". A null or any other status
            // counts as offline, so online plus offline equals the number of records.
            if ((dto.getTillStatus() != null) && (dto.getTillStatus().equals("1"))) {
                tillsOnline++;
            } else {
                tillsOffline++;
            }

            // Sign-on is counted independently of the online check. Any non-null operator other
            // than "Closed" (in any case) counts, so an offline till can still be counted as
            // signed on.
            if ((dto.getTillOperator() != null) && (!dto.getTillOperator().equalsIgnoreCase("Closed"))) {
                tillsSignOn++;
            }

            // Both transaction counts are summed as plain int additions across all till records.
            transactionsNotSent += dto.getNotSentTransactions();
            transactionsNotTotalled += dto.getNotTotalledTransactions();

            // The view is written inside the loop, so an empty block leaves these fields as they
            // were (null after fullReset). Their rows then show the not-running text. Example:
            // statuses "1", null, "0" give online 1, offline 2 and all tills 3.
            systemStatusView.setTillsOnline("" + tillsOnline);
            systemStatusView.setTillsOffline("" + tillsOffline);
            systemStatusView.setTillsSignOn("" + tillsSignOn);
            systemStatusView.setTransactionsNotSent("" + transactionsNotSent);
            systemStatusView.setTransactionsNotTotalled("" + transactionsNotTotalled);
            systemStatusView.setAllTills("" + (tillsOnline + tillsOffline));
        }

        // "0" matches the selection code of the all-tills row built below, making it the default
        // till choice.
        systemStatusView.setTillSelect("0");
        systemStatusView.setTillSelectDescription(Resources.getMessage(request, "systemStatus.allTills"));

        // Rows are added in display order and the vector becomes the returned record block.
        Vector v = new Vector();
        // This text fills the status column of any counted row whose count is null or blank,
        // meaning the loop above never ran.
        String beanstoreNotRunning = Resources.getMessage(request, "systemStatus.beanstoreNotRunning");
        SystemStatusSummaryData systemStatusSummaryData;

        systemStatusSummaryData = new SystemStatusSummaryData();
        systemStatusSummaryData.setDescription(Resources.getMessage(request, "systemStatus.tillsOnline"));
        systemStatusSummaryData.setCount(systemStatusView.getTillsOnline());
        // isBlankOrNull is true for null or whitespace-only strings. A numeric count, even "0",
        // leaves the status column empty.
        systemStatusSummaryData.setBeanstoreStatus((GenericValidator.isBlankOrNull(systemStatusSummaryData.getCount())) ? beanstoreNotRunning : "");
        systemStatusSummaryData.setSelection("1");
        v.add(systemStatusSummaryData);

        systemStatusSummaryData = new SystemStatusSummaryData();
        systemStatusSummaryData.setDescription(Resources.getMessage(request, "systemStatus.tillsOffline"));
        systemStatusSummaryData.setCount(systemStatusView.getTillsOffline());
        systemStatusSummaryData.setBeanstoreStatus((GenericValidator.isBlankOrNull(systemStatusSummaryData.getCount())) ? beanstoreNotRunning : "");
        systemStatusSummaryData.setSelection("2");
        v.add(systemStatusSummaryData);

        systemStatusSummaryData = new SystemStatusSummaryData();
        systemStatusSummaryData.setDescription(Resources.getMessage(request, "systemStatus.tillsSignOn"));
        systemStatusSummaryData.setCount(systemStatusView.getTillsSignOn());
        systemStatusSummaryData.setBeanstoreStatus((GenericValidator.isBlankOrNull(systemStatusSummaryData.getCount())) ? beanstoreNotRunning : "");
        systemStatusSummaryData.setSelection("3");
        v.add(systemStatusSummaryData);

        systemStatusSummaryData = new SystemStatusSummaryData();
        systemStatusSummaryData.setDescription(Resources.getMessage(request, "systemStatus.transactionsNotSent"));
        systemStatusSummaryData.setCount(systemStatusView.getTransactionsNotSent());
        systemStatusSummaryData.setBeanstoreStatus((GenericValidator.isBlankOrNull(systemStatusSummaryData.getCount())) ? beanstoreNotRunning : "");
        systemStatusSummaryData.setSelection("4");
        v.add(systemStatusSummaryData);

        systemStatusSummaryData = new SystemStatusSummaryData();
        systemStatusSummaryData.setDescription(Resources.getMessage(request, "systemStatus.allTills"));
        systemStatusSummaryData.setCount(systemStatusView.getAllTills());
        systemStatusSummaryData.setBeanstoreStatus((GenericValidator.isBlankOrNull(systemStatusSummaryData.getCount())) ? beanstoreNotRunning : "");
        systemStatusSummaryData.setSelection("0");
        // The all-tills row uses selection "0", the same value set on tillSelect above.
        v.add(systemStatusSummaryData);

        //blank row
        systemStatusSummaryData = new SystemStatusSummaryData();
        // Spacer rows have empty text and use selection "9". The totaller and transaction rows
        // further down share that code.
        systemStatusSummaryData.setDescription("");
        systemStatusSummaryData.setCount("");
        systemStatusSummaryData.setBeanstoreStatus("");
        systemStatusSummaryData.setSelection("9");
        v.add(systemStatusSummaryData);

        // This must run before the two scale rows, because it writes the scale counts those rows
        // read. If the scale fetch returns null, the counts keep their earlier values.
        getScaleStatuses(systemStatusView, serverDeviceRecord.getOrganisation(), startRecord, blockSize);

        systemStatusSummaryData = new SystemStatusSummaryData();
        systemStatusSummaryData.setDescription(Resources.getMessage(request, "systemStatus.scalesOnline"));
        systemStatusSummaryData.setCount(systemStatusView.getScalesOnline());
        systemStatusSummaryData.setBeanstoreStatus((GenericValidator.isBlankOrNull(systemStatusSummaryData.getCount())) ? beanstoreNotRunning : "");
        systemStatusSummaryData.setSelection("5");
        v.add(systemStatusSummaryData);

        systemStatusSummaryData = new SystemStatusSummaryData();
        systemStatusSummaryData.setDescription(Resources.getMessage(request, "systemStatus.scalesOffline"));
        systemStatusSummaryData.setCount(systemStatusView.getScalesOffline());
        systemStatusSummaryData.setBeanstoreStatus((GenericValidator.isBlankOrNull(systemStatusSummaryData.getCount())) ? beanstoreNotRunning : "");
        systemStatusSummaryData.setSelection("6");
        v.add(systemStatusSummaryData);

        String scalesUpdateStatus = null;
        // The update status is an Integer from the service and is compared against two Constants
        // values below.
        Integer scaleUpdateStatus = SystemStatusServiceHome.create().getScaleUpdateStatus(serverDeviceRecord.getOrganisation());

        systemStatusView.setScalesStatusOfDataUpdates(scaleUpdateStatus);

        log.debug("Scales Update Status = " + systemStatusView.getScalesStatusOfDataUpdates());

        systemStatusSummaryData = new SystemStatusSummaryData();
        systemStatusSummaryData.setDescription(Resources.getMessage(request, "systemStatus.scalesStatusUpdate"));
        // The stored status must be non-null. OK sets the view's code to "0" and switches off
        // terse status. Failure sets "1". Any other value leaves both the text and the code
        // untouched, and the row's status then stays null.
        if( systemStatusView.getScalesStatusOfDataUpdates().equals(Constants.WEIGHSCALE_UPDATE_OK)) {
            systemStatusSummaryData.setBeanstoreStatusTerse(false);
            scalesUpdateStatus = Resources.getMessage(request, "systemStatus.scalesUpdateOK");
            systemStatusView.setScalesUpdateStatus("0");
        } else if( systemStatusView.getScalesStatusOfDataUpdates().equals(Constants.WEIGHSCALE_UPDATE_FAILURE)) {
            systemStatusView.setScalesUpdateStatus("1");
            scalesUpdateStatus = Resources.getMessage(request, "systemStatus.scalesUpdateFailed");
        }

        log.info("Status on Summary Page set to = " + scalesUpdateStatus);
        systemStatusSummaryData.setBeanstoreStatus((scalesUpdateStatus));
        // This row shows a status text instead of a number, so its count is blank and its status
        // does not come from the blank-count test.
        systemStatusSummaryData.setCount("");
        systemStatusSummaryData.setBeanstoreStatus((scalesUpdateStatus));
        systemStatusSummaryData.setSelection("7");
        v.add(systemStatusSummaryData);

        //blank row
        systemStatusSummaryData = new SystemStatusSummaryData();
        systemStatusSummaryData.setDescription("");
        systemStatusSummaryData.setCount("");
        systemStatusSummaryData.setBeanstoreStatus("");
        systemStatusSummaryData.setSelection("9");
        v.add(systemStatusSummaryData);

        systemStatusSummaryData = new SystemStatusSummaryData();
        String bstatus = "";
        // The totaller state must be non-null. "1" gives the running text and switches off terse
        // status, "2" gives suspended and "3" gives not running. Any other code leaves the status
        // text empty.
        if ( systemStatusView.getTotallerState().equals("1")) {
            bstatus = Resources.getMessage(request, "systemStatus.totallerRunning");
            systemStatusSummaryData.setBeanstoreStatusTerse(false);
        } else if (systemStatusView.getTotallerState().equals("2")) {
            bstatus = Resources.getMessage(request, "systemStatus.totallerSuspended");
        } else if (systemStatusView.getTotallerState().equals("3")) {
            bstatus = Resources.getMessage(request, "systemStatus.totallerNotRunning");
        }

        systemStatusSummaryData.setDescription(Resources.getMessage(request, "systemStatus.totaller"));
        systemStatusSummaryData.setCount("");
        systemStatusSummaryData.setBeanstoreStatus(bstatus);
        systemStatusSummaryData.setSelection("9");
        v.add(systemStatusSummaryData);

        systemStatusSummaryData = new SystemStatusSummaryData();
        systemStatusSummaryData.setDescription(Resources.getMessage(request, "systemStatus.transactionsNotTotalled"));
        systemStatusSummaryData.setCount(systemStatusView.getTransactionsNotTotalled());
        systemStatusSummaryData.setBeanstoreStatus((GenericValidator.isBlankOrNull(systemStatusSummaryData.getCount())) ? beanstoreNotRunning : "");
        systemStatusSummaryData.setSelection("9");
        v.add(systemStatusSummaryData);

        systemStatusSummaryData = new SystemStatusSummaryData();
        systemStatusSummaryData.setDescription(Resources.getMessage(request, "systemStatus.transactionsNotPublished"));
        // The not-published row takes its count from the queue message count set near the top.
        systemStatusSummaryData.setCount(systemStatusView.getQueuedTransactions());
        systemStatusSummaryData.setBeanstoreStatus((GenericValidator.isBlankOrNull(systemStatusSummaryData.getCount())) ? beanstoreNotRunning : "");
        systemStatusSummaryData.setSelection("9");
        v.add(systemStatusSummaryData);

        // The fetched till records are replaced by the summary rows, so the page lists these fixed
        // rows rather than status DTOs.
        records = new RecordBlock(v, 1, 12, 12, 12);
        return records;
    }

    /**
     * Counts scales for the organisation within the given block and writes the totals to the view.
     * A scale is online if its status is "1", or otherwise if its operator is non-null and not
     * "Closed". Null DTOs and all other scales count as offline.
     */
    private void getScaleStatuses(SystemStatusView systemStatusView, PrimaryKey organisation, int startRecord, int blockSize) throws BOException, RemoteException {
        int scalesOnline = 0;
        int scalesOffline = 0;
        RecordBlock records = null;
        Iterator recordIterator = null;
        SystemStatusDTO dto;

        log.info("fetching Scales record block with organisation: " + organisation);

        // Fetch the scale records
        records = SystemStatusServiceHome.create().fetchAllScales(organisation, startRecord, blockSize);

        // A null block returns before anything is written, so the view's scale counts keep their
        // previous values.
        if (records == null) {
            return;
        }

        log.info("found: " + records.getSize() + " scale records");

        // Count the scales online and offline in the record block
        recordIterator = records.getRecords().iterator();
        while (recordIterator.hasNext()) {
            dto = (SystemStatusDTO) recordIterator.next();

            // Unlike tills, a signed-on operator alone makes a scale count as online. Example:
            // statuses "0" and "0" with operators "Fred" and "closed" give one online and one
            // offline.
            if ((dto != null) && (dto.getTillStatus() != null) && (dto.getTillStatus().equals("1"))) {
                scalesOnline++;
            } else if ((dto != null) && (dto.getTillOperator() != null) && (!dto.getTillOperator().equalsIgnoreCase("Closed"))) {
                scalesOnline++;
            } else {
                scalesOffline++;
            }
        }

        // The totals are written after the loop, so a non-null empty block sets both counts to
        // "0".
        systemStatusView.setScalesOnline("" + scalesOnline);
        systemStatusView.setScalesOffline("" + scalesOffline);
    }

    /** Get the forward for the display.
      * @param mapping the action mapping object
      * @return the ActionForward
      */
    @Override
    public ActionForward getForward(ActionMapping mapping) {
        // The single forward named "Success" is returned for every request.
        return findForward(mapping, "Success");
    } // end of ActionForward getForward(ActionMapping)

    /** Set the history.
      * @param request the HTTP request.
      */
    @Override
    protected void setHistory(HttpServletRequest request) {
        // The history entry pairs the page title key with the action path that redisplays this
        // page.
        history("systemStatus.title", "/viewSystemStatus.do", request);
    } // end of setHistory(HttpServletRequest)

    /** Whether the Add button is expected, or should be short-cutted.
      * @return true if the Add button is to be used
      */
    protected boolean expectAddButton() {
          // Only the Add button is switched off. Next and Cancel stay on.
          return false;
    } // end of expectAddButton()

    /** Whether the Next button is expected, or should be short-cutted.
      * @return true if the Next button is to be used
      */
    protected boolean expectNextButton() {
        return true;
    } // end of expectNextButton()

    /** Whether the Cancel button is expected, or should be short-cutted.
      * @return true if the Cancel button is to be used
      */
    protected boolean expectCancelButton() {
        return true;
    }
} // end of SystemStatusSummaryDisplayCtrl
