/*
 * Moves data between the handheld and a remote host: it receives product, goods-in, stock-count
 * and pick list data over a command and file channel, and sends counts, price checks, goods-in,
 * replenishment, unknown items, orders and SEL requests through an upload service. A receive runs
 * a remote check command whose reply must be exactly "000". It then fetches each file into the
 * local temp directory with a size-compare retry loop, and finally clears and reloads the local
 * tables. A send extracts local records to a temp file and uploads it until the server reports the
 * same size. It then uploads an empty trigger file carrying the server timestamp, and clears the
 * local records only after both succeed. The instance holds the command channel, the device id and
 * the progress pane that the steps report to; connect opens the channel and disconnect closes it.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.HHTAuditWriter;
import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.VHComms;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHProgress;
import com.cytelin.v21.hht.data.Audit;
import com.cytelin.v21.hht.data.Header;
import com.cytelin.v21.hht.data.InstoreLocation;
import com.cytelin.v21.hht.data.Inventory;
import com.cytelin.v21.hht.data.OrderLine;
import com.cytelin.v21.hht.data.PickListHeader;
import com.cytelin.v21.hht.data.PosTemplate;
import com.cytelin.v21.hht.data.PriceValidation;
import com.cytelin.v21.hht.data.Product;
import com.cytelin.v21.hht.data.PurchAdviceHdr;
import com.cytelin.v21.hht.data.ReplenishmentLine;
import com.cytelin.v21.hht.data.SELList;
import com.cytelin.v21.hht.data.UnkownProduct;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.rsd.ReleaseManager;
import com.cytelin.v21.star.hhtclient.service.fileupload.FileUploadServiceFactory;
import com.cytelin.v21.star.hhtclient.service.fileupload.IFileUploadService;
import com.cytelin.v21.star.hhtclient.service.fileupload.UploadStatus;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Transfers PLU, BI, PI, pick list and other data files between the
 * handheld terminal and the remote server.
 */
public class Comms {

    private static final Logger log = Logger.getLogger(Comms.class);

    /**
     * Command and file channel shared by the remote checks, fetches and host commands in this
     * class; connect and disconnect log it on and off, while the logical-name sendFile bypasses it
     * and uses the upload service.
     */
    private VHComms comms = new VHComms();
    /**
     * Device id, read once in the constructor and appended to most host commands and to the PLU
     * and pick list remote file names, giving per-device remote names.
     */
    private String tid;
    /**
     * Remote directory used to build remote paths when remote.server.datadir is unset; it is read
     * when the instance is built, so later property changes are not seen.
     */
    private String baseDir = HHTProperties.getProperty("remote.server.basedir");
    /**
     * Status sink for the steps below; methods call setMessage and reset on it without a null
     * check, so a null pane makes them throw.
     */
    private VHProgress progressPane = null;

    private boolean connected = true;

    /**
     * Creates the comms handler reporting progress to the given pane.
     */
    public Comms(VHProgress progressPane) {
        // Besides storing the pane, construction reads the device id and registers the pane and
        // the audit writer as listeners on the release manager singleton, so release progress and
        // audit messages reach the same screen and audit log.
        this.progressPane = progressPane;
        tid = HHTProperties.getProperty("HHTID");

        // add listener for Progress messages
        ReleaseManager.instance().addProgressMessageListener(progressPane);

        // add listener for Audit messages
        ReleaseManager.instance().addAuditMessageListener(HHTAuditWriter.instance());

    }

    /**
     * Runs the full product receive. It stops if outstanding price validation records are still
     * current. When there are no local products it asks the host to remove its archived product
     * set. It then receives PLU data and, only if that worked, BI data. Each outcome is shown in a
     * modal dialog, and the result is true only when both receives succeed. Example: PLU succeeds
     * and BI fails, so the dialog reads "Receive BI UnSuccessful" and false is returned.
     */
    public boolean getPLUBIData() {

        /*
        Outstanding price validation data blocks the receive;
        otherwise the PLU and then the BI data are received
        */
        if (PriceValidation.getRecordCount() > 0) {
            // doTVDataCheck shows its own dialog when it refuses, so no further message is added
            // here; when it allows the receive it has already cleared the expired price data.
            boolean dataCheckOK = doTVDataCheck();
            if (!dataCheckOK) {
                return false;
            }

        }

        // With no local products the host's archived copy is removed first; removeArchivedPLU only
        // reports its own failure and never throws, so the PLU receive still goes ahead.
        if (Product.getRecordCount() <= 0) {
            removeArchivedPLU();
        }
        // BI is attempted only after PLU succeeds; a PLU failure shows its dialog and returns
        // before the BI result dialogs are reached.
        boolean result = doPLUReceive();
        if (result)
            result = doBIReceive();
        else {
            VHUtils.getDialog().add(new VHLabel("Receive PLU UnSuccessful"));
            VHUtils.getDialog().setMode(1);
            VHUtils.getDialog().setModal(true);
            VHUtils.getDialog().setVisible(true);
            return result;
        }
        if (result) {
            VHUtils.getDialog().add(new VHLabel("Receive PLU & BI Successful"));
            VHUtils.getDialog().setMode(1);
            VHUtils.getDialog().setModal(true);
            VHUtils.getDialog().setVisible(true);
        } else {
            VHUtils.getDialog().add(new VHLabel("Receive BI UnSuccessful"));
            VHUtils.getDialog().setMode(1);
            VHUtils.getDialog().setModal(true);
            VHUtils.getDialog().setVisible(true);
        }
        return result;
    }

    /**
     * Checks whether outstanding price validation data blocks a new receive,
     * and clears the expired price validation data otherwise.
     *
     * @return true if the receive may go on
     */
    public boolean doTVDataCheck() {

        // When Product.checkDate(false) returns true the outstanding price records are treated as
        // still pending and the receive is refused; otherwise they are discarded below.
        boolean today = Product.checkDate(false);

        if (today) {
            // price validation data is still outstanding
            VHUtils.getDialog().add(
                    new VHLabel("POS Validation"));
            VHUtils.getDialog().add(
                    new VHLabel("Data Outstanding"));
            VHUtils.getDialog().setMode(1);
            VHUtils.getDialog().setModal(true);
            VHUtils.getDialog().setVisible(true);
            return false;

        }

        // Reached only when the records are not current; Audit.clear("6") accompanies each price
        // validation clear in this class, keeping the two tables in step.
        progressPane.setMessage("Clearing Expired Data");
        PriceValidation.clear();
        Audit.clear("6");

        return true;
    }

    public boolean doPLUReceive() {
        // Steps run strictly in order: remote check, fetch of all six files, clear of the
        // stock-count product rows, load of products and templates, clear of price validation
        // data, then the archive command to the host. Any exception at any step is logged, audited
        // as unsuccessful and returned as false, so the archive command is sent only after
        // everything before it succeeded.
        HHTAuditWriter.write("PLU Start", "commsreceive");
        try {
            // check if the correct files are on remote
            doRemotePLUCheck();
            // get the files
            getPLUFiles();
            // Update the data in the PDT
            HHTAuditWriter.write("PLU Updating data", "commsreceive");
            progressPane.setMessage("Updating PLU");
            // we are about to replace PLU and PI items with PLU
            // Process files: clear, insert
            // products
            Product.clearPI();
            Product.load();
            // templates
            PosTemplate.load();

            // Price validation data and its audit entries are cleared after each successful
            // product reload, as doTVDataCheck does when it finds them expired.
            PriceValidation.clear();
            Audit.clear("6");

            // send archive command to remote
            comms.sendCommand(HHTProperties
                    .getProperty("remote.server.command.pluarch")
                    + " " + this.tid);


        } catch (Exception e) {
            log.error("Exception caught in doPLUReceive: ", e);
            HHTAuditWriter.write("PLU Unsuccessful", "commsreceive");
            return false;
        }
        HHTAuditWriter.write("PLU Successful", "commsreceive");
        return true;
    }


    /**
     * Same check, fetch and load shape as the PLU receive, but for a single goods-in file; the
     * pane is reset before BIDataLoader.load runs, and any exception becomes false with an
     * unsuccessful audit line.
     */
    public boolean doBIReceive() {
        HHTAuditWriter.write("BI Start", "commsreceive");
        try {
            doRemoteBICheck();
            getBIFiles();
            HHTAuditWriter.write("BI Updating data", "commsreceive");
            progressPane.setMessage("Updating BI");
            progressPane.reset();

            BIDataLoader.load();

        } catch (Exception e) {
            log.error("Exception caught in doBIReceive: ", e);
            HHTAuditWriter.write("BI Unsuccessful", "commsreceive");
            return false;
        }
        HHTAuditWriter.write("BI Successful", "commsreceive");
        return true;
    }

    /**
     * Receives a stock-count selection. It refuses when today's counts exist and the header shows
     * they were not sent. Otherwise it fetches the product and selection files, wipes the old
     * count data, and loads inventory, locations and the header. It returns false only on refusal
     * or on a check, fetch or load error. A header that fails to load still returns true after a
     * warning dialog, with inventory and locations already loaded.
     */
    public boolean getPIData() {

        /*
            Outstanding stock count data that has not been sent
            blocks the receive of new PI data
        */
        boolean today = Inventory.checkDate(false);
        Header head = Header.read();
        // The header inventory date/time, trimmed, equal to sixteen zeros counts as sent. Any
        // other value, with today's counts present, blocks the receive. A device that never
        // received a PI selection has no header: nothing is outstanding.
        boolean piSent = head == null || head.getInvDateTime().trim().equals("0000000000000000");

        // The count is read once and used both for the block test and for deciding whether to show
        // the clearing message.
        int inventoryCount = Inventory.getRecordCount();

        // All three conditions must hold to refuse. Example: 12 counts dated today with a non-zero
        // header time give the dialog and false. The same counts with a zero header time go ahead
        // and are cleared.
        if (today && (inventoryCount > 0) && !piSent) {
            VHUtils.getDialog().add(
                    new VHLabel("Stock Count"));
            VHUtils.getDialog().add(
                    new VHLabel("Data Outstanding"));
            VHUtils.getDialog().setMode(1);
            VHUtils.getDialog().setModal(true);
            VHUtils.getDialog().setVisible(true);
            return false;
        }

        // The message appears only when there is something to clear; the clear itself happens
        // later in clearPIData, after both files have arrived.
        if (inventoryCount > 0)
            progressPane.setMessage("Clearing Expired Data");

        HHTAuditWriter.write("PI Start", "commsreceive");
        try {
            // check if there are files to be transfered
            doRemotePICheck();

            // get the files

            getPIFiles();

            // clear the existing stock count data
            clearPIData();

            HHTAuditWriter.write("PI Updating data", "commsreceive");
            progressPane.setMessage("Updating Stock");

            progressPane.setMessage("Count Data");
            // Inventory and locations load first; the header load runs last in its own try so that
            // its failure can be reported separately from a fetch or load error.
            Inventory.load();
            InstoreLocation.load();
            // A header load exception is handled as an out-of-date file. The user is told to start
            // a new count in the back office and the event is audited. The method then returns
            // true, without the success dialog.
            try {
                Header.load();
            } catch (Exception e) {
                VHUtils.getDialog().add(
                        new VHLabel("PI file out of date.  Clear"));
                VHUtils.getDialog().add(
                        new VHLabel("down and initiate a new PI on"));
                VHUtils.getDialog().add(
                        new VHLabel("Backoffice then transfer to PDT"));
                VHUtils.getDialog().setMode(1);
                VHUtils.getDialog().setModal(true);
                VHUtils.getDialog().setVisible(true);
                HHTAuditWriter.write("PI file not for correct date", "commsreceive");
                return true;
            }

        } catch (Exception e) {

            log.error("Exception caught in getPIData: ", e);
            HHTAuditWriter.write("PI Unsuccessful", "commsreceive");
            return false;
        }
        HHTAuditWriter.write("PI Successful", "commsreceive");
        VHUtils.getDialog().add(
                new VHLabel("Receive PI Product"));
        VHUtils.getDialog().add(
                new VHLabel("Selection Successful"));
        VHUtils.getDialog().setMode(1);
        VHUtils.getDialog().setModal(true);
        VHUtils.getDialog().setVisible(true);

        return true;
    }

    /**
     * Receives the pick list: a remote check for this device's list, a fetch, a clear of the
     * replenishment lines, then the list load. The clear happens only after the file has arrived,
     * so a failed check or fetch leaves unsent replenishment data in place. sendReplenData leaves
     * those lines for this clear when a pick list receive is to follow.
     */
    public boolean getPickList() {
        HHTAuditWriter.write("Pick List Start", "commsreceive");
        try {
            doRemotePickListCheck();
            getPickListFiles();
            // clear the replenishment data before loading the pick list
            HHTAuditWriter.write("Replenishment List Clearing", "commssend");
            progressPane.setMessage("Clearing Replenishment Data");
            ReplenishmentLine.clear();
            HHTAuditWriter.write("Pick List Updating Data", "commsreceive");
            progressPane.setMessage("Updating Pick List Data");
            PickListHeader.load();
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
            HHTAuditWriter.write("Pick List Unsuccessful", "commsreceive");
            return false;
        }
        HHTAuditWriter.write("Pick List Successful", "commsreceive");
        VHUtils.getDialog().add(
                new VHLabel("Receive Pick List"));
        VHUtils.getDialog().add(new VHLabel("Successful"));

        VHUtils.getDialog().setMode(1);
        VHUtils.getDialog().setModal(true);
        VHUtils.getDialog().setVisible(true);
        return true;
    }

    /**
     * Fetches six files in a fixed order: products, product deletions, barcodes, barcode
     * deletions, templates and template deletions. Each remote name is the property value plus "."
     * plus the device id; for example, datadir /data, name PRD and id 07 give /data/PRD.07. Any
     * getFile exception stops the sequence and propagates, so later files are not fetched.
     */
    public void getPLUFiles() throws Exception {
        progressPane.reset();
        String datadir = HHTProperties.getProperty("remote.server.datadir");
        // When a data directory is configured the channel also changes into it; otherwise paths
        // are built on baseDir with no change of directory. The other fetch methods repeat this
        // choice.
        if (datadir != null)
            comms.changeDir(datadir);
        else
            datadir = baseDir;
        // get files from remote system
        // PRODUCTS (Prd)
        String tmpdir = HHTProperties.getProperty("local.directory.tmp", "");

        // The temp directory defaults to an empty string, in which case the local names resolve
        // relative to the working directory.
        String localfile = tmpdir + HHTProperties.getProperty("local.file.tmppluprd");
        String remoteshortfile = HHTProperties.getProperty("remote.filename.pluprd");
        String remotefile = datadir + "/" + remoteshortfile + "." + tid;

        String processIdent = "PLU";
        String screenMsg = "Receiving PLU Products";
        this.getFile(processIdent, screenMsg, localfile, remotefile, remoteshortfile, 3);
        // DELETION (Prd)
        localfile = tmpdir + HHTProperties.getProperty("local.file.tmpdelprd");
        remoteshortfile = HHTProperties.getProperty("remote.filename.delprd");
        remotefile = datadir + "/" + remoteshortfile + "." + tid;

        screenMsg = "Receiving PLU Deletions";
        this.getFile(processIdent, screenMsg, localfile, remotefile, remoteshortfile, 3);
        // BARCODES (Bar)
        localfile = tmpdir + HHTProperties.getProperty("local.file.tmpplubar");
        remoteshortfile = HHTProperties.getProperty("remote.filename.plubar");
        remotefile = datadir + "/" + remoteshortfile + "." + tid;

        screenMsg = "Receiving PLU Barcodes";
        this.getFile(processIdent, screenMsg, localfile, remotefile, remoteshortfile, 3);
        // DELETION (Bar)
        localfile = tmpdir + HHTProperties.getProperty("local.file.tmpdelbar");
        remoteshortfile = HHTProperties.getProperty("remote.filename.delbar");
        remotefile = datadir + "/" + remoteshortfile + "." + tid;

        screenMsg = "Receiving Barcode Deletions";
        this.getFile(processIdent, screenMsg, localfile, remotefile, remoteshortfile, 3);
        // Template (Tmp)
        localfile = tmpdir + HHTProperties.getProperty("local.file.tmptemplate");
        remoteshortfile = HHTProperties.getProperty("remote.filename.template");
        remotefile = datadir + "/" + remoteshortfile + "." + tid;

        screenMsg = "Receiving PLU Templates";
        this.getFile(processIdent, screenMsg, localfile, remotefile, remoteshortfile, 3);
        // DELETION (Tmp)
        localfile = tmpdir + HHTProperties.getProperty("local.file.tmptempdel");
        remoteshortfile = HHTProperties.getProperty("remote.filename.tempdel");
        remotefile = datadir + "/" + remoteshortfile + "." + tid;

        screenMsg = "Receiving Template Deletions";
        this.getFile(processIdent, screenMsg, localfile, remotefile, remoteshortfile, 3);
    }

    /**
     * Fetches the single goods-in file; unlike the PLU files, its remote name carries no device id
     * suffix.
     */
    public void getBIFiles() throws Exception {
        String datadir = HHTProperties.getProperty("remote.server.datadir");
        if (datadir != null)
            comms.changeDir(datadir);
        else
            datadir = baseDir;
        // get files from remote system
        String tmpdir = HHTProperties.getProperty("local.directory.tmp", "");

        String localfile = tmpdir + HHTProperties.getProperty("local.file.tmpbidata");
        String remoteshortfile = HHTProperties.getProperty("remote.filename.bidata");
        String remotefile = datadir + "/" + remoteshortfile;

        String processIdent = "BI";
        String screenMsg = "Receiving BI Data";
        this.getFile(processIdent, screenMsg, localfile, remotefile, remoteshortfile, 3);

    }


    /**
     * Fetches the stock-count product file and then the selection file, neither with a device id
     * suffix; a failure on the first file means the selection is not fetched.
     */
    public void getPIFiles() throws Exception {

        String datadir = HHTProperties.getProperty("remote.server.datadir");
        if (datadir != null)
            comms.changeDir(datadir);
        else
            datadir = baseDir;
        // get files from remote system
        // PRODUCTS (Prd)
        String tmpdir = HHTProperties.getProperty("local.directory.tmp", "");

        String localfile = tmpdir + HHTProperties.getProperty("local.file.tmppiprd");
        String remoteshortfile = HHTProperties.getProperty("remote.filename.piprd");
        String remotefile = datadir + "/" + remoteshortfile;

        String processIdent = "PI";
        String screenMsg = "Receiving PI Products";
        this.getFile(processIdent, screenMsg, localfile, remotefile, remoteshortfile, 3);
        // SELECTION
        localfile = tmpdir + HHTProperties.getProperty("local.file.tmppisel");
        remoteshortfile = HHTProperties.getProperty("remote.filename.pisel");
        remotefile = datadir + "/" + remoteshortfile;

        screenMsg = "Receiving PI Selection";
        this.getFile(processIdent, screenMsg, localfile, remotefile, remoteshortfile, 3);
    }

    /**
     * The pick list name is the prefix property followed directly by the device id, with no dot:
     * prefix PL and id 07 give PL07.
     */
    public void getPickListFiles() throws Exception {
        String datadir = HHTProperties.getProperty("remote.server.datadir");
        if (datadir != null)
            comms.changeDir(datadir);
        else
            datadir = baseDir;
        // get files from remote system
        String tmpdir = HHTProperties.getProperty("local.directory.tmp", "");

        String localfile = tmpdir + HHTProperties.getProperty("local.file.tmppickdata");
        String remoteshortfile = HHTProperties.getProperty("remote.fileprefix.picklist") + tid;
        String remotefile = datadir + "/" + remoteshortfile;

        String processIdent = "Pick List";
        String screenMsg = "Receiving Pick List";
        this.getFile(processIdent, screenMsg, localfile, remotefile, remoteshortfile, 3);

    }

    /**
     * Downloads one file and checks its size. The host is asked for the remote file's size once,
     * before any transfer. Then the file is fetched and the local length, as text, is compared
     * with that reply, for at most retries fetches. Both values are trimmed, so a reply of "1024"
     * matches a 1024-byte local file. With retries 3 and a match on the second fetch, the loop
     * ends after two fetches.
     */
    public void getFile(String processIdent, String screenMsg, String localfile, String remotefile, String remoteShortName, int retries) throws Exception {
        // The pane message and the audit entry come before the size query, so a failure is
        // recorded against the file that caused it.
        progressPane.setMessage(screenMsg);
        progressPane.reset();
        HHTAuditWriter.write(processIdent + " Receiving " + remoteShortName, "commsreceive");
        String sizeChecker = HHTProperties.getProperty("remote.server.command.filesize");

        // check if the remote file is the same size as the local file
        // and if not get the remote file again

        String beforeSize = comms.sendCommand(sizeChecker + " " + remotefile).trim();
        String afterSize = "";
        // attempts counts fetches made; retries is the total number of fetches allowed, not extra
        // ones after the first.
        int attempts = 0;
        while (!beforeSize.equals(afterSize) && attempts < retries) {
            if (attempts > 0) {
                progressPane.setMessage(screenMsg + " : Retrying");
                HHTAuditWriter.write(processIdent + " Re-trying " + remoteShortName, "commsreceive");
            }
            // actually do the get
            comms.getFile(localfile, remotefile);

            File local = new File(localfile);
            // File.length rendered as decimal text, 0 when the fetch left no file, so it can be
            // compared with the host's textual size reply.
            afterSize = "" + local.length();
            afterSize = afterSize.trim();

            attempts++;
            if (afterSize.equals("030"))
                break;
        }
        // Thrown only when every allowed fetch was used and the sizes still differ; the caller's
        // receive method catches it and audits the receive as unsuccessful.
        if (attempts >= retries && !beforeSize.equals(afterSize)) {
            throw new Exception("FTP getFile failed, filesizes different after " + retries + " attempts");
        }

    }

    /**
     * Sends the stock count. The counts are extracted to the temp file, and an empty file returns
     * false before any audit. The file is uploaded, and local count data is cleared only after the
     * upload and trigger succeed. An exception from the clear after a good upload also returns
     * false.
     */
    public boolean sendPIData() {
        if (!preparePIData(true)) {
            return false;
        }
        progressPane.reset();
        HHTAuditWriter.write("PI Start", "commssend");
        try {
            sendPIFiles();
            clearPIData();
        } catch (Exception e) {
            e.printStackTrace();
            HHTAuditWriter.write("PI Unsuccessful", "commssend");
            e.printStackTrace();
            return false;
        }
        HHTAuditWriter.write("PI Successful", "commssend");
        return true;
    }

    /**
     * Readiness depends only on the extracted file's length; a missing or empty file gives 0 and
     * therefore false, stopping the send before anything is audited.
     */
    public boolean preparePIData(boolean showDialog) {
        progressPane.setMessage("Preparing Stock Count Data");
        Inventory.extract();
        String tmpdir = HHTProperties.getProperty("local.directory.tmp", "");
        String localfile = tmpdir
                + HHTProperties.getProperty("local.file.stockCount");
        File pvFile = new File(localfile);
        return pvFile.length() > 0 ? true : false;
    }

    /**
     * Price check send with the same prepare, upload and clear sequence; the price validation
     * table and its audit entries are cleared only once sendPVFiles returns normally.
     */
    public boolean sendTVData() {
        if (!preparePVData(true)) {
            return false;
        }
        progressPane.reset();
        HHTAuditWriter.write("POS Start", "commssend");
        try {
            sendPVFiles();
            HHTAuditWriter.write("POS Clearing", "commssend");
            progressPane.setMessage("Clearing Price Check Data");
            progressPane.reset();
            PriceValidation.clear();
            Audit.clear("6");
        } catch (Exception e) {
            e.printStackTrace();
            HHTAuditWriter.write("POS Unsuccessful", "commssend");
            return false;
        }
        HHTAuditWriter.write("POS Successful", "commssend");
        return true;
    }

    /**
     * Same length test as preparePIData, applied to the price check extract.
     */
    public boolean preparePVData(boolean showDialog) {
        progressPane.setMessage("Preparing Price Check Data");
        PriceValidation.extract();
        String tmpdir = HHTProperties.getProperty("local.directory.tmp", "");
        String localfile = tmpdir
                + HHTProperties.getProperty("local.file.priceCheck");
        File pvFile = new File(localfile);
        return pvFile.length() > 0 ? true : false;
    }

    /*
        Sends the BI data and then clears the checked
        purchase advices
    */
    public boolean sendBIData() {
        if (!prepareBIData(true)) {
            return false;
        }
        progressPane.reset();
        HHTAuditWriter.write("BI Start", "commssend");
        try {
            sendBIFiles();
            HHTAuditWriter.write("POS Clearing", "commssend");
            progressPane.setMessage("Clearing BI Data");

            // After a successful upload the purchase advices are cleared with clearChecked rather
            // than a full clear; an exception here still makes the send return false.
            PurchAdviceHdr.clearChecked();

        } catch (Exception e) {
            e.printStackTrace();
            HHTAuditWriter.write("BI Unsuccessful", "commssend");
            return false;
        }
        HHTAuditWriter.write("BI Successful", "commssend");
        return true;
    }

    /**
     * Extracts purchase advices to the goods-inwards temp file; the send goes ahead only if that
     * file has content.
     */
    public boolean prepareBIData(boolean showDialog) {
        progressPane.setMessage("Preparing BI Data");
        PurchAdviceHdr.extract();
        String tmpdir = HHTProperties.getProperty("local.directory.tmp", "");
        String localfile = tmpdir
                + HHTProperties.getProperty("local.file.goodsInwards");
        File pvFile = new File(localfile);
        return pvFile.length() > 0 ? true : false;
    }

    /**
     * Sends replenishment lines. It extracts them, passing printFlag to the extract, and returns
     * false if the file is empty. It then uploads the file and sends the update command with the
     * device id. receivePick decides whether local lines are cleared now or left for getPickList.
     * Unlike the other sends, no success line is audited.
     */
    public boolean sendReplenData(boolean printFlag, boolean receivePick) {
        progressPane.setMessage("Preparing Replenishment Data");

        ReplenishmentLine.extract(printFlag);

        String tmpdir = HHTProperties.getProperty("local.directory.tmp", "");
        String localfile = tmpdir
                + HHTProperties.getProperty("local.file.replenishment");
        File pvFile = new File(localfile);

        // File.length is 0 for a missing file as well as an empty one, so either case ends the
        // send here without an audit entry.
        if (pvFile.length() <= 0)
            return false;

        progressPane.reset();
        HHTAuditWriter.write("Replenishment List Start", "commssend");
        try {
            sendReplenFiles(HHTProperties.getProperty("remote.fileprefix.sfr") + this.tid);
            // send replenishment update command to remote
            doRemoteReplenUpdate(this.tid);

            // if we are not receiving pick list, then
            // clear the replenishment data. Otherwise,
            // leave it intact - it is cleared on receive
            // of the pick list.
            if (!receivePick) {
                HHTAuditWriter.write("Replenishment List Clearing", "commssend");
                progressPane.setMessage("Clearing Replenishment Data");
                ReplenishmentLine.clear();
            }

        } catch (Exception e) {
            e.printStackTrace();
            HHTAuditWriter.write("Replenishment List Unsuccessful", "commssend");
            return false;
        }

        return true;
    }


    public void doServerTimeSync() {
        this.progressPane.setMessage("Synchronising Date/Time with the server");
        progressPane.reset();
        try {
            log.warn("implement server time sync");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the configured time sync command and returns the trimmed reply; channel failures
     * propagate to the caller.
     */
    private String getServerTime() throws Exception {
        String response = comms.sendCommand(HHTProperties.
                getProperty("remote.server.command.timesync"));
        return response.trim();
    }

    /**
     * Sends two host commands, each carrying the device id, and both must reply exactly "000". The
     * first checks that the PLU files are present; the second is the deletions command, sent only
     * after the first passes. A known failure reply gets a specific dialog and an audit line
     * naming the file. Any failure ends in an exception, which doPLUReceive turns into false.
     */
    public void doRemotePLUCheck() throws Exception {
        String response = comms.sendCommand(HHTProperties.getProperty("remote.server.command.pluchk") + " " + this.tid);
        if (!response.equals("000")) {
            // parse response

            VHUtils.getDialog().add(
                    new VHLabel("Receive PLU Unsuccessful:"));
            String filename;
            // Only "005", "010" and "015" are mapped to a message and a file property for the
            // audit line; any other non-"000" reply throws without showing the dialog.
            if (response.equals("005")) {
                VHUtils.getDialog().add(
                        new VHLabel("Products Not Found"));
                filename = HHTProperties.getProperty("remote.filename.pluprd");
            } else if (response.equals("010")) {
                VHUtils.getDialog().add(
                        new VHLabel("Barcodes Not Found"));
                filename = HHTProperties.getProperty("remote.filename.plubar");
            } else if (response.equals("015")) {
                VHUtils.getDialog().add(
                        new VHLabel("Templates Not Found"));
                filename = HHTProperties.getProperty("remote.filename.plutemp");
            } else {
                throw new Exception("doRemotePLUCheck(): unknown status: " + response);
            }

            VHUtils.getDialog().add(
                    new VHLabel("Contact Service Desk"));

            // Mode 6 is used here and in removeArchivedPLU, where plain result dialogs use mode 1;
            // the dialog is cleared after being shown so the next message starts empty.
            VHUtils.getDialog().setMode(6);
            VHUtils.getDialog().setModal(true);
            HHTAuditWriter
                    .write("PLU " + filename + " not found", "commsreceive");

            VHUtils.getDialog().setVisible(true);
            VHUtils.getDialog().clear();
            throw new Exception("doRemotePLUCheck(): status: " + response);
        }
        response = comms.sendCommand(HHTProperties.getProperty("remote.server.command.pludel") + " " + this.tid);
        if (!response.equals("000")) {
            // parse response
            VHUtils.getDialog().add(
                    new VHLabel("Deletions Failed"));
            VHUtils.getDialog().add(
                    new VHLabel("Contact Service Desk"));

            VHUtils.getDialog().setMode(6);
            VHUtils.getDialog().setModal(true);
            HHTAuditWriter
                    .write("PLU Deletions Failed", "commsreceive");

            VHUtils.getDialog().setVisible(true);
            VHUtils.getDialog().clear();
            throw new Exception("doRemotePLUCheck(): status: " + response);
        }
    }

    /**
     * Unlike the PLU check, the failure reply is searched for the text "status: 005" rather than
     * compared whole, so a longer reply containing that text still gets the not-found dialog. Any
     * other non-"000" reply throws without showing a dialog.
     */
    public void doRemoteBICheck() throws Exception {
        // check remote files present
        String response = comms.sendCommand(HHTProperties.getProperty("remote.server.command.bichk") + " " + this.tid);
        if (!response.equals("000")) {
            // parse response

            VHUtils.getDialog().add(
                    new VHLabel("Receive BI Unsuccessful:"));
            if (response.indexOf("status: 005") != -1) {
                VHUtils.getDialog().add(
                        new VHLabel("BI data not found"));
                String filename = HHTProperties.getProperty("remote.filename.bidata");

                VHUtils.getDialog().add(
                        new VHLabel("Contact Service Desk"));

                VHUtils.getDialog().setMode(1);
                VHUtils.getDialog().setModal(true);
                HHTAuditWriter
                        .write("BI " + filename + " not found", "commsreceive");

                VHUtils.getDialog().setVisible(true);
                VHUtils.getDialog().clear();
                throw new Exception("doRemoteBICheck(): " + response);
            }
            throw new Exception("doRemoteBICheck(): unknown status: " + response);
        }
    }


    /**
     * Sends the stock-count check without the device id; "015" and "025" get specific dialogs and
     * an audit line, and any other reply apart from "000" throws at once.
     */
    public void doRemotePICheck() throws Exception {
        String response = comms.sendCommand(HHTProperties.getProperty("remote.server.command.pichk"));
        if (!response.equals("000")) {
            // parse response

            VHUtils.getDialog().add(
                    new VHLabel("Receive PI Unsuccessful:"));
            String filename;
            if (response.equals("015")) {
                VHUtils.getDialog().add(
                        new VHLabel("Products Not Found"));
                filename = HHTProperties.getProperty("remote.filename.piprd");
            } else if (response.equals("025")) {
                VHUtils.getDialog().add(
                        new VHLabel("Selection Not Found"));
                filename = HHTProperties.getProperty("remote.filename.pisel");
            } else {
                throw new Exception("doRemotePICheck(): unknown status: " + response);
            }

            VHUtils.getDialog().add(
                    new VHLabel("Contact Service Desk"));

            VHUtils.getDialog().setMode(1);
            VHUtils.getDialog().setModal(true);
            HHTAuditWriter
                    .write("PLU " + filename + " not found", "commsreceive");

            VHUtils.getDialog().setVisible(true);
            VHUtils.getDialog().clear();
            throw new Exception("doRemotePICheck(): status: " + response);
        }
    }


    /**
     * A reply that starts with "030" carries a message after a four-character prefix, shown as is;
     * for example, "030 List not ready" shows "List not ready". "020" gets a fixed label. Any
     * other non-"000" reply throws without a dialog, and each failure ends in an exception.
     */
    public void doRemotePickListCheck() throws Exception {
        this.progressPane.setMessage("Waiting for Pick List");
        progressPane.reset();
        String response = comms.sendCommand(HHTProperties.getProperty("remote.server.command.pickcheck") + " " + this.tid);
        if (!response.equals("000")) {
            // parse response

            VHUtils.getDialog().add(
                    new VHLabel("Receive Pick List:"));
            VHUtils.getDialog().add(
                    new VHLabel("Unsuccessful:"));

            if (response.equals("020")) {
                VHUtils.getDialog().add(
                        new VHLabel("No Message File"));
            } else if (response.startsWith("030")) {

                VHUtils.getDialog().add(
                        new VHLabel(response.substring(4)));
            } else {
                throw new Exception("doRemotePickListCheck(): unknown status: " + response);
            }

            VHUtils.getDialog().setMode(1);
            VHUtils.getDialog().setModal(true);

            VHUtils.getDialog().setVisible(true);
            VHUtils.getDialog().clear();
            throw new Exception("doRemotePickListCheck(): status: " + response);
        }
    }


    /**
     * The argument is appended to the update command as is; sendReplenData passes the device id.
     * Any reply other than "000" becomes an exception through parseResponse.
     */
    public void doRemoteReplenUpdate(String timestamp) throws Exception {
        progressPane.setMessage("Updating Replenishment List On Remote");
        HHTAuditWriter.write("Replenishment Updating Remote", "commssend");

        String response = comms.sendCommand(HHTProperties.getProperty("remote.server.command.sfrupdate") + " " + timestamp);
        parseResponse(response);
    }

    /**
     * Clears the inventory table together with Audit.clear("5"), as Audit.clear("6") accompanies
     * the price data. It is used before loading a new selection and after a successful stock-count
     * send.
     */
    public void clearPIData() throws Exception {
        HHTAuditWriter.write("PI Clearing", "commssend");
        progressPane.setMessage("Clearing Stock Count Data");
        Inventory.clear();
        Audit.clear("5");

    }

    /**
     * The comparison is exact and untrimmed; any other reply, including "000" with surrounding
     * spaces, throws with the reply in the message.
     */
    public void parseResponse(String response) throws Exception {
        if (!response.equals("000")) {
            throw new Exception("Error status code returned from server: " + response);
        }
    }

    /**
     * Upload counterpart of getFile. The local length is read once. Then the file is put under the
     * remote name plus ".DAT", and the host is asked for that file's size. This repeats until the
     * trimmed reply equals the local length or retries puts have been made. Example: a 2048-byte
     * file and a first reply of "2048" mean one put and no exception.
     */
    public void sendFile(String processIdent, String screenMsg, String localfile, String remotefile, String remoteShortName, int retries) throws Exception {
        progressPane.setMessage(screenMsg);

        HHTAuditWriter.write(processIdent + " Sending " + remoteShortName, "commssend");
        String sizeChecker = HHTProperties.getProperty("remote.server.command.filesize");

        // check if the remote file is the same size as the local file
        // and if not send the local file again

        String remoteSize = "";
        File local = new File(localfile);
        String localSize = "" + local.length();
        localSize = localSize.trim();

        int attempts = 0;
        while (!localSize.equals(remoteSize) && attempts < retries) {
            if (attempts > 0) {
                progressPane.setMessage(screenMsg + " : Retrying");
                HHTAuditWriter.write(processIdent + " Re-trying " + remoteShortName, "commssend");
            }
            // actually do the put
            comms.putFile(localfile, remotefile + ".DAT");
            attempts++;

            // get size
            remoteSize = comms.sendCommand(sizeChecker + " " + remotefile + ".DAT").trim();
            if (remoteSize.equals("030"))
                break;
        }
        if (attempts >= retries && !localSize.equals(remoteSize)) {
            throw new Exception("FTP sendFile failed, filesizes different after " + retries + " attempts");
        }

    }

    /**
     * Sends one local file through the upload service, keyed by a logical name that also selects
     * properties. local.file.<name> gives the path and local.file.<name>.desc the on-screen
     * description. The result is true only if the trigger upload that follows a successful data
     * upload returns status 0.
     */
    public boolean sendFile(String logicalName) throws Exception {
        // get the local file
        String tmpdir = HHTProperties.getProperty("local.directory.tmp", "");
        String localFilename = tmpdir + HHTProperties.getProperty("local.file." + logicalName);
        String fileDescription = HHTProperties.getProperty("local.file." + logicalName+".desc");
        // A missing or non-numeric comms.sendAttempts makes Integer.parseInt throw before anything
        // is sent.
        int retries = Integer.parseInt(HHTProperties.getProperty("comms.sendAttempts"));

        log.info("sending localfile: " + localFilename);


        this.progressPane.setMessage("Sending " + fileDescription);
        HHTAuditWriter.write(fileDescription + " Sending " + localFilename, "commssend");
        IFileUploadService uploadService = FileUploadServiceFactory.createFileUploadService();

        String remoteSize = "";
        String remoteTimestamp = "";
        File localFile = new File(localFilename);
        String localSize = "" + localFile.length();

        int attempts = 0;
        UploadStatus status;

        // Each attempt uploads the whole file, and any Throwable from the service is logged and
        // counts as a used attempt. Example: with 3 attempts, a non-zero status, then an
        // exception, then a size of 512 for a 512-byte file ends the loop after the third attempt.
        while (!localSize.equals(remoteSize) && attempts < retries) {
            if (attempts > 0) {
                this.progressPane.setMessage("Sending " + fileDescription + " : Retrying");
                HHTAuditWriter.write(fileDescription + " Re-trying " + localFilename, "commssend");
            }
            try {
                attempts++;
                status = uploadService.uploadFile(logicalName, localFilename);
                // Only status 0 records the server's size and timestamp; any other status leaves
                // the values from the previous attempt in place.
                if (status.getStatus() == 0) {
                    remoteSize = status.getServerFileSize();
                    remoteTimestamp = status.getServerFileTimestamp();
                }
            } catch (Throwable t) {
                log.error("Caught: ", t);
            }
        }
        // The loop can end with differing sizes only when all attempts were used, so this throws
        // exactly when the data file never matched.
        if (attempts >= retries && !localSize.equals(remoteSize)) {
            throw new Exception("Failed to send file");
        }

        // create the trigger file easiest way...
        String triggerFileName = tmpdir + "TRIGGERFILE";
        // An empty local file serves as the trigger. It is uploaded under the logical name plus
        // ".trigger" with the timestamp the server returned for the data file, and deleted locally
        // once the upload call returns.
        File triggerFile = new File(triggerFileName);
        FileWriter fw = new FileWriter(triggerFile);
        fw.close();

        // send the trigger file
        status = uploadService.uploadFile(logicalName + ".trigger", triggerFileName, remoteTimestamp);
        // delete the trigger file
        triggerFile.delete();
        return status.getStatus() == 0;

    }

    /**
     * Wraps sendFile for the stockCount logical name; a false result is raised as an exception, so
     * the caller's catch skips the local clear.
     */
    public void sendPIFiles() throws Exception {
        if (!this.sendFile("stockCount")) {
            throw new Exception("Failed to send trigger file");
        }
    }

    /**
     * Same wrapper for the priceCheck logical name.
     */
    public void sendPVFiles() throws Exception {
        if (!this.sendFile("priceCheck")) {
            throw new Exception("Failed to send trigger file");
        }
    }

    public void sendBIFiles() throws Exception {
        if (!this.sendFile("goodsInwards")) {
            throw new Exception("Failed to send trigger file");
        }
    }

    /**
     * Unknown items are sent only when records exist; with none it returns true at once without
     * auditing. prepareUPData returns true unconditionally, so no file-length test guards this
     * send.
     */
    public boolean sendUPData() {
        if (UnkownProduct.getRecordCount() <= 0) {
            return true;
        }
        if (!prepareUPData(true)) {
            return false;
        }
        progressPane.reset();
        HHTAuditWriter.write("Unknown Items Start", "commssend");
        try {
            sendUPFiles();
            HHTAuditWriter.write("Unknown Items Clearing", "commssend");
            progressPane.setMessage("Clearing Unknown Items Data");
            progressPane.reset();
            UnkownProduct.clear();
        } catch (Exception e) {
            e.printStackTrace();
            HHTAuditWriter.write("Unknown Items Unsuccessful", "commssend");
            return false;
        }
        HHTAuditWriter.write("Unknown Items Successful", "commssend");
        return true;

    }

    public boolean prepareUPData(boolean showDialog) {
        progressPane.setMessage("Preparing Unknown Items");
        UnkownProduct.extract();

        return true;
    }

    private void sendTriggerFile(String filename) throws Exception {
        String tmpdir = HHTProperties.getProperty("local.directory.tmp", "");
        String datadir = HHTProperties.getProperty("remote.server.datadir");
        // send trigger file
        if (datadir != null)
            comms.changeDir(datadir);
        else
            datadir = baseDir;

        String triggerFileName = tmpdir + "TRIGGERFILE";
        File triggerFile = new File(triggerFileName);
        FileWriter fw = new FileWriter(triggerFile);
        fw.close();
        comms.putFile(triggerFileName, datadir + "/" + filename + ".rdy");
        triggerFile.delete();

    }

    public void sendUPFiles() throws Exception {
        if (!this.sendFile("unknownItems")) {
            throw new Exception("Failed to send trigger file");
        }
    }


    /**
     * Order send. prepareOrderData returns true unconditionally, so the extract is uploaded
     * whatever its size. The order lines are cleared only after the upload and trigger succeed.
     */
    public boolean sendOrderData() {
        if (!prepareOrderData(true)) {
            return false;
        }
        progressPane.reset();
        HHTAuditWriter.write("Order Start", "commssend");
        try {
            sendOrderFiles();
            HHTAuditWriter.write("Order Clearing", "commssend");
            progressPane.setMessage("Clearing Order Data");
            progressPane.reset();
            OrderLine.clear();
        } catch (Exception e) {
            e.printStackTrace();
            HHTAuditWriter.write("Order Unsuccessful", "commssend");
            return false;
        }
        HHTAuditWriter.write("Order Successful", "commssend");
        return true;

    }

    public boolean prepareOrderData(boolean showDialog) {
        progressPane.setMessage("Preparing Order Data");
        OrderLine.extract();

        return true;
    }


    public void sendOrderFiles() throws Exception {
        if (!this.sendFile("orders")) {
            throw new Exception("Failed to send trigger file");
        }
    }


    /**
     * SEL requests follow the same pattern. They are sent under the ticketRequest logical name and
     * cleared from SELList only after the upload and trigger succeed.
     */
    public boolean sendSELData() {
        if (!prepareSELData(true)) {
            return false;
        }
        progressPane.reset();
        HHTAuditWriter.write("SEL Request Start", "commssend");
        try {
            sendSELFiles();
            HHTAuditWriter.write("SEL Request Clearing", "commssend");
            progressPane.setMessage("Clearing SEL Request Data");
            progressPane.reset();
            SELList.clear();
        } catch (Exception e) {
            e.printStackTrace();
            HHTAuditWriter.write("SEL Request Unsuccessful", "commssend");
            return false;
        }
        HHTAuditWriter.write("SEL Request Successful", "commssend");
        return true;

    }

    public boolean prepareSELData(boolean showDialog) {
        progressPane.setMessage("Preparing SEL Request");
        SELList.extract();

        return true;
    }

    public void sendSELFiles() throws Exception {
        String filename = "ticketRequest";
        if (!this.sendFile(filename)) {
            throw new Exception("Failed to send trigger file");
        }
    }


    public void sendReplenFiles(String remoteFilename) throws Exception {
        if (!this.sendFile("replenishment")) {
            throw new Exception("Failed to send trigger file");
        }
    }


    /**
     * Asks the host to archive the named file; any reply other than exactly "000" throws through
     * parseResponse.
     */
    public void doRemoteArchive(String file) throws Exception {

        String archiveCmd = HHTProperties.getProperty("remote.server.command.archive");
        String response = comms.sendCommand(archiveCmd + " " + file);
        parseResponse(response);
    }

    /**
     * Logs on to the host's FTP server before the receives; a failed logon is shown to the user.
     */
    public boolean connect(String procName) {
        // Any exception from the logon is logged and shown in a dialog headed with procName, so
        // procName "PLU" gives "PLU Unsuccessful:". It is reported to the caller as false rather
        // than thrown.
        try {
            comms.connectFTP();
            return true;
        } catch (Exception e) {
            log.error("Caught: ", e);
            showConnectErrorDlg(procName);
            return false;
        }
    }

    /**
     * Logs the shared channel off after the exchanges that used connect.
     */
    public void disconnect() {
        comms.byeFTP();
    }

    private void showConnectErrorDlg(String procName) {

        VHUtils.getDialog().add(
                new VHLabel(procName + " Unsuccessful:"));
        VHUtils.getDialog().add(
                new VHLabel("Remote Logon Failed:"));

        VHUtils.getDialog().add(
                new VHLabel("Contact Service Desk"));

        VHUtils.getDialog().setMode(1);
        VHUtils.getDialog().setModal(true);

        VHUtils.getDialog().setVisible(true);

    }


    private void writeCpyFile() {
        Vector keepLines = new Vector();
        String appDir = HHTProperties.getProperty("local.directory.application");
        try {
            BufferedReader in = new BufferedReader(
                    new FileReader(appDir + "\\pcms.cpy"));
            String dataLine;
            while ((dataLine = in.readLine()) != null) {
                if (dataLine.indexOf("----") != -1) {
                    keepLines.addElement(dataLine);
                    keepLines.addElement(" ");
                    break;
                }
                keepLines.addElement(dataLine);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // get list of files in directorys and copyTo lines
        String jarsPath = HHTProperties.getProperty("local.directory.jars");
        String tempDir = HHTProperties.getProperty("local.directory.tmp");
        Vector jarFiles = new Vector();
        StringTokenizer st = new StringTokenizer(jarsPath, ";");
        while (st.hasMoreTokens()) {
            String segment = st.nextToken();
            File directory = new File(segment);
            String[] fileNames = directory.list();
            for (int i = 0; i < fileNames.length; i++) {
                if (fileNames[i].toLowerCase().endsWith(".jar"))
                    jarFiles.addElement(segment + "\\" + fileNames[i] + " > " + tempDir + fileNames[i]);
            }
        }

        // output lines to file
        try {
            BufferedWriter out = new BufferedWriter(new FileWriter(appDir + "\\pcms.cpy"));
            for (int i = 0; i < keepLines.size(); i++) {
                out.write(keepLines.elementAt(i) + "\r");
                out.newLine();
            }
            for (int i = 0; i < jarFiles.size(); i++) {
                out.write(jarFiles.elementAt(i) + "\r");
                out.newLine();
            }
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
        Remove archival PLU from Server
    */
    private void removeArchivedPLU() {
        // Unlike parseResponse, this trims the reply before comparing it with "000". Any failure,
        // including the command throwing, is logged and shown in a mode 6 dialog but not rethrown,
        // so getPLUBIData goes on with the PLU receive.
        try {
            String response = comms.sendCommand(HHTProperties.getProperty("remote.server.command.rmarchiveplu") + " " + tid);
            if (!response.trim().equals("000")) {
                throw new Exception("Remove of archive PLU failed");
            }
        } catch (Exception e) {
            // report error to users
            log.error("Caught: ", e);
            VHUtils.getDialog().add(new VHLabel("Failed to remove archive"));
            VHUtils.getDialog().add(new VHLabel("PLU from server. Contact"));
            VHUtils.getDialog().add(new VHLabel("Service Desk"));
            VHUtils.getDialog().setMode(6);
            VHUtils.getDialog().setModal(true);
            VHUtils.getDialog().setVisible(true);
        }
    }

}
