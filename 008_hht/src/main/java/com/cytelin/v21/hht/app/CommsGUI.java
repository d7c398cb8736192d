package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHCheckButton;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHProgress;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.data.Header;
import com.cytelin.v21.hht.data.Inventory;
import com.cytelin.v21.hht.data.OrderLine;
import com.cytelin.v21.hht.data.PriceValidation;
import com.cytelin.v21.hht.data.Product;
import com.cytelin.v21.hht.data.PurchAdviceHdr;
import com.cytelin.v21.hht.data.ReplenishmentLine;
import com.cytelin.v21.hht.data.SELList;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.util.InactivityTimer;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

/**
 * Comms tab. The user ticks send and receive items, and Start runs them on a CommsProcessThread.
 * The main tab pane stays disabled until commsCleanup.
 */
public class CommsGUI extends VHAppPanel implements ActionListener, ItemListener {

    /** log4j object used to log information and debugging information */
    private static final Logger log = Logger.getLogger(CommsGUI.class);

    /** dialog object used to show alert messages to the user */
    private VHDialog dialog;
    private VHDialog bigDialog;
    /** progress panel and the comms object which has all the communication methods */
    private VHProgress progPane = new VHProgress(500);
    /**
     * Comms reports progress into progPane, which init adds to the main tab pane as the
     * "COMMSPROGRESS" tab that the thread switches to.
     */
    private Comms comms = new Comms(progPane);
    /** 'send' checkboxes */
    private VHCheckButton sendPIChk = new VHCheckButton("Stock Count");
    private VHCheckButton sendTVChk = new VHCheckButton("Price Check");
    private VHCheckButton sendOrderChk = new VHCheckButton("Order");
    private VHCheckButton sendSELRequest = new VHCheckButton("SEL Request");
    private VHCheckButton sendReplenChk = new VHCheckButton("Replenishment");
    private VHCheckButton sendBIChk = new VHCheckButton("Goods In");
    /** 'receive' checkboxes */
    private VHCheckButton recPLUBIChk = new VHCheckButton("Start of Day PLU&BI");
    private VHCheckButton recPIChk = new VHCheckButton("PI Product Selection");
	private VHCheckButton recPickListChk = new VHCheckButton("Pick List");
	/** comms start button */
    private VHButton startBtn = new VHButton("Start");
    /** counter for how many of the checkboxes are checked */
    private int checkboxSet = 0;
    /** store whether the comms thread is running or not */
    private boolean commsRunning = false;
    /** reference to the main tabbed pane */
    private VHTabbedPane appTabPane;
    /** reference to the comms tabbed pane */
    private JTabbedPane commsTabPane;
    /**
     * When true, price check data can only be ticked if Product.checkDate(false) holds. When
     * receiveData is false, the Receive tab is disabled, the receive section is skipped and the
     * calibration step runs on every comms.
     */
    private boolean checkDate = true;
    private boolean receiveData = true;

    /**
     * Must run before the tab is shown, because tabSelected uses commsTabPane, which jbInit
     * creates.
     */
    public void init() {
        /* get reference to the main tabbed pane */
        appTabPane = ((MainApp) VHUtils.getFrame()).getTabbedPane();
        /* add progress panel to the main tabbed pane */
        appTabPane.addPane("COMMSPROGRESS", progPane, false);

        try {
             jbInit();
        }
        catch (Exception e) {
        }
  }

  /**
   * Only "comms.start" is handled. The commsRunning flag stops a second thread from starting until
   * commsCleanup clears it.
   */
  public void actionPerformed(ActionEvent ae) {
        String actionCommand = ae.getActionCommand();

        if ((actionCommand != null)
                && actionCommand.equals("comms.start")) {

            log.debug("comms start button pressed");
            /* if comms is already running return */
            if (commsRunning)  {
                return;
            }
            else {
                /* set comms running status to true */
                commsRunning = true;
                /* construct new thread to process out comms */
                Thread processingThread = new CommsProcessThread(this);
                log.debug("starting new CommsProcessThread");
                /* start the new thread */
                processingThread.start();
            }
        }
    }

    /**
     * Send options are re-enabled from record counts only while idle, so a running transfer's
     * checkboxes are left alone.
     */
    public void tabSelected(TabSelectionEvent tse) {
        /* restore the title to show this tab as the one selected */
        appTabPane.setTitleAt(appTabPane.getSelectedIndex(),VHUtils.getFrame().getTitle());
        /* check to see what data we have and therefore what can be sent */
        if (!commsRunning) {
            checkOrderDataReady();
            checkPIDataReady();
            checkTVDataReady();
			checkSELDataReady();
			checkReplenDataReady();
			checkBIDataReady();
        }
        /* make the send tab on the comms tab pane the default tab */
        commsTabPane.setSelectedIndex(0);
    }

    public void tabDeselected(TabSelectionEvent tse) {
        /* set the title for the deselected tab (send and receive only) to be blank */
        appTabPane.setTitleAt(appTabPane.getSelectedIndex(),"");
        /* make sure all checkboxes are unchecked */
        if (!commsRunning) {
            uncheckChecks();
        }
    }

    /**
     * checkboxSet counts selected checkboxes from item events, and Start is enabled only while it
     * is above zero.
     */
    public void itemStateChanged(ItemEvent ie) {
        // increase the check count on check and decrease it if it is unchecked
        if (ie.getStateChange() == ItemEvent.SELECTED) checkboxSet++;
        else if (ie.getStateChange() == ItemEvent.DESELECTED) checkboxSet--;

        // if there are any checked set start button to enabled
        if (checkboxSet > 0) {
            startBtn.setEnabled(true);
        }
        else {
            startBtn.setEnabled(false);
        }

        // Safe cast, because jbInit registers this listener only on VHCheckButtons.
        VHCheckButton source = (VHCheckButton)ie.getItem();
        // The pick list is made from the replenishment list sent, so it can only be received with it.
        if (source == sendReplenChk) {
            recPickListChk.setEnabled(ie.getStateChange() == ItemEvent.SELECTED);
        }
        if (ie.getStateChange() == ItemEvent.SELECTED) {
            if (source == sendTVChk) {              
                    // Price check can't be ticked with no records, or, when checkDate is on, with
                    // data that Product.checkDate(false) rejects. In both cases the box is
                    // unticked again.
                    if (PriceValidation.getRecordCount()<=0) {
                        dialog = VHUtils.getDialog();
                        dialog.add(new VHLabel("There is no Point Of Sale"));
                        dialog.add(new VHLabel("Validation data to send"));
                        dialog.setMode(6);
                        dialog.setModal(true);
                        dialog.setVisible(true);
                        dialog.clear();
                        sendTVChk.setState(false);
                    }
                    else {
						if (isCheckDate() && !Product.checkDate(false)) {
							dialog = VHUtils.getDialog();
							dialog.add(new VHLabel("The Point Of Sale Validation"));
							dialog.add(new VHLabel("data is not current, it cannot"));
							dialog.add(new VHLabel("be sent"));
							dialog.setMode(6);
							dialog.setModal(true);
							dialog.setVisible(true);
							dialog.clear();
							sendTVChk.setState(false);
						}
                    }    
            }
                 else if (source == recPLUBIChk) {
					// PLU&BI is confirmed only when the current PLU file passes
					// Product.checkDate(false). The wording depends on whether price validation
					// records are still outstanding. Any answer other than "dialog.NO" keeps the
					// box ticked.
					if (PriceValidation.getRecordCount()>0 && Product.checkDate(false)) {
						if (bigDialog == null) {
							bigDialog = new VHDialog(VHUtils.getFrame());
						}
						bigDialog.setBounds(new Rectangle(0,50,240,200));
						bigDialog.add(new VHLabel("Point Of Sale Validation data"));
						bigDialog.add(new VHLabel("outstanding.  There is a"));
						bigDialog.add(new VHLabel("PLU file valid on this device"));
						bigDialog.add(new VHLabel("Selecting this option will"));
						bigDialog.add(new VHLabel("replace this file. Are you"));
						bigDialog.add(new VHLabel("sure you would like to "));
						bigDialog.add(new VHLabel("download a new file?"));
						bigDialog.setMode(3);
						bigDialog.setModal(true);
						bigDialog.setVisible(true);
						bigDialog.clear();
						String buttonPressed = bigDialog.getButtonPressed();
						if (buttonPressed.equals("dialog.NO")) {
							recPLUBIChk.setState(false);
							recPLUBIChk.setEnabled(true);
						}
					}
					else {
                        // If the PLU file is not current, the download is ticked with no prompt.
                        boolean today=Product.checkDate(false);
                        if (today) {
                            if (bigDialog == null) {
                                bigDialog = new VHDialog(VHUtils.getFrame());
                            }
                            bigDialog.setBounds(new Rectangle(0,50,240,200));
                            bigDialog.add(new VHLabel("There is a PLU file valid"));
                            bigDialog.add(new VHLabel("on this device. Selecting"));
                            bigDialog.add(new VHLabel("this option will replace"));
                            bigDialog.add(new VHLabel("this file and overwrite the"));
                            bigDialog.add(new VHLabel("Point Of Sale Validation data."));
                            bigDialog.add(new VHLabel("Are you sure you would like to"));
                            bigDialog.add(new VHLabel("download a new file?"));
                            bigDialog.add(new VHLabel(""));
                            bigDialog.setMode(3);
                            bigDialog.setModal(true);
                            bigDialog.setVisible(true);
                            bigDialog.clear();
                            String buttonPressed = bigDialog.getButtonPressed();
                            if (buttonPressed.equals("dialog.NO")) {
                               recPLUBIChk.setState(false);
                               recPLUBIChk.setEnabled(true);
                            }
                        }
					}
                }
                else if (source == recPIChk) {
			        // Stock count receive only warns and never unticks the box.
			        if (Inventory.getRecordCount()>0) {
						Header head = Header.read();
						// A header inventory date of sixteen zeros skips the warning.
						if (!head.getInvDateTime().trim().equals("0000000000000000") && Inventory.checkDate(false)) {
							dialog = VHUtils.getDialog();
							dialog.add(new VHLabel("PI outstanding"));
							dialog.setMode(6);
							dialog.setModal(true);
							dialog.setVisible(true);
							dialog.clear();
						}
					}			
                }
        }
    }

  private void jbInit() throws Exception {

        // "Send" is added before "Receive", so index 0, which tabSelected selects, is the Send
        // tab.
        commsTabPane = new JTabbedPane();

        /* add checkbox and button listeners */
        sendPIChk.addItemListener(this);
        sendTVChk.addItemListener(this);
        sendOrderChk.addItemListener(this);
		sendSELRequest.addItemListener(this);
		sendReplenChk.addItemListener(this);
		sendBIChk.addItemListener(this);
		
        recPLUBIChk.addItemListener(this);
        recPickListChk.addItemListener(this);
        recPIChk.addItemListener(this);
        startBtn.addActionListener(this);
        // Start stays disabled until itemStateChanged sees a selection.
        startBtn.setEnabled(false);
        startBtn.setActionCommand("comms.start");

        /* construct panels */
        JPanel sendPanel = new JPanel(new GridBagLayout());
        JPanel recPanel = new JPanel(new GridBagLayout());

        /* setup comms gui */
        this.setLayout(new BorderLayout());
        this.add(commsTabPane,BorderLayout.CENTER);

        /* setup 'send' panel */
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 100;
        gbc.weighty = 0;
        gbc.insets = new Insets(5,5,8,5);
        sendPanel.add(sendOrderChk,gbc);
        gbc.insets = new Insets(0,5,8,5);
        gbc.gridy++;
        sendPanel.add(sendPIChk,gbc);
        gbc.gridy++;
        sendPanel.add(sendTVChk,gbc);
        gbc.gridy++;
        sendPanel.add(sendSELRequest,gbc);
        gbc.gridy++;
        sendPanel.add(sendBIChk,gbc);
        gbc.gridy++;
        gbc.weighty = 100;
        gbc.insets = new Insets(0,5,5,5);
        sendPanel.add(sendReplenChk,gbc);
        commsTabPane.add("Send",sendPanel);

        /* setup 'receive' panel */
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridy = 0;
        gbc.weightx = 100;
        gbc.weighty = 0;
        gbc.insets = new Insets(5,5,8,5);
        recPanel.add(recPLUBIChk,gbc);
        gbc.insets = new Insets(0,5,8,5);
        gbc.gridy++;
        recPanel.add(recPIChk,gbc);
		gbc.weighty = 100;
		gbc.gridy++;
        gbc.insets = new Insets(0,5,5,5);
		recPanel.add(recPickListChk,gbc);
		commsTabPane.add("Receive",recPanel);
		// indexOfTab looks up by title, so this must match the "Receive" title added above.
		if (!isReceiveData()) {
			commsTabPane.setEnabledAt(commsTabPane.indexOfTab("Receive"),false);
		}

        /* add the start button */
        JPanel bottomPnl = new JPanel();
        bottomPnl.add(startBtn);
        this.add(bottomPnl,BorderLayout.SOUTH);

        uncheckChecks();
    }

    /**
     * sets all the checkboxes to unchecked
     */
    private void uncheckChecks(){
        // After every reset, Pick List is left disabled and PLU&BI enabled.
        sendPIChk.reset();
        sendTVChk.reset();
        sendOrderChk.reset();
		sendSELRequest.reset();	
		sendReplenChk.reset();
		sendBIChk.reset();
        recPLUBIChk.reset();
        recPLUBIChk.setEnabled(true);
		recPickListChk.reset();
		recPickListChk.setEnabled(false);
        recPIChk.reset();
    }

    /**
     * If there are order_line records available to send ensure that the send
     * orders option is available
     */
    private void checkOrderDataReady() {
        if (OrderLine.getRecordCount()>0) {
            sendOrderChk.setEnabled(true);
        }
        else {
            sendOrderChk.setEnabled(false);
        }
    }

    /**
     * if product inventory data has been recorded make the send PI option available
     */
    private void checkPIDataReady() {
        if (Inventory.getRecordCount()>0) {
            sendPIChk.setEnabled(true);
        }
        else {
            sendPIChk.setEnabled(false);
        }
    }

    private void checkTVDataReady() {
        if (PriceValidation.getRecordCount()>0) {
            sendTVChk.setEnabled(true);
        }
        else {
            sendTVChk.setEnabled(false);
        }
    }

    private void checkReplenDataReady() {
        sendReplenChk.setEnabled(ReplenishmentLine.count() > 0);
    }

    /**
     * the goods in checked with BI Goods In (purchase advices checked) can be sent
     */
    private void checkBIDataReady() {
        sendBIChk.setEnabled(PurchAdviceHdr.countChecked() > 0);
    }

    private void checkSELDataReady() {
        if (SELList.getRecordCount()>0) {
            sendSELRequest.setEnabled(true);
        }
        else {
            sendSELRequest.setEnabled(false);
        }
    }

    /**
     * shows a successful transfer dialog
     */
    public void showSuccessDialog() {
        /* show success mode dialog */
        dialog = VHUtils.getDialog();
        dialog.setMode(1);
        dialog.setModal(true);
        dialog.add(new VHLabel("Transfer Successful"));
        dialog.add(new VHLabel("Data has now been"));
        dialog.add(new VHLabel("cleared"));
        dialog.setVisible(true);
    }

    /**
     * shows a failure transfer dialog
     */
    public void showFailureDialog() {
        /* show failure mode dialog */
        dialog = VHUtils.getDialog();
        dialog.setMode(1);
        dialog.setModal(true);
        dialog.add(new VHLabel("Transfer unsuccessful"));
        dialog.add(new VHLabel("Contact Service Desk"));
        dialog.setVisible(true);
    }

    /**
     * commsCleanup is called after the comms thread is finished. Marks comms
     * as no longer running, re-enables the tabs and restarts the inactivity timer
     */
    public void commsCleanup() {

        // Called from the comms thread at the end of run(), so commsRunning is cleared only after
        // every transfer and the calibration step.
        commsRunning = false;
        /* enable every tab */
        appTabPane.setEnabled(true);
        /* enable the inactivity timer */
        InactivityTimer.getInstance().restart();

        // After comms, Main is enabled and Search disabled, whatever their state before.
        appTabPane.setEnabledAt(appTabPane.indexOfTabName("Main"),true);
        appTabPane.setEnabledAt(appTabPane.indexOfTabName("Search"),false);
    }

	public void setCheckDate(boolean checkDate) {
		this.checkDate = checkDate;
	}

	public void setReceiveData(boolean receiveData) {
		this.receiveData = receiveData;
	}
	public boolean isCheckDate() {
		return checkDate;
	}

	public boolean isReceiveData() {
		return receiveData;
	}

	public String getAppName() {
		return "comms";
	}

    /**
     * class used to process the comms thread
     */
    public static class CommsProcessThread extends Thread {


        /** reference to the parent CommsGUI object */
        private final CommsGUI commsGUI;

        /**
         * Constructor, takes a reference to the GUI object which called it
         *
         * @param gui Reference to the parent CommsGUI object
         */
        public CommsProcessThread(CommsGUI gui){
            commsGUI = gui;
        }

        /**
         * Runs the Comms thread code
         */
        public void run() {

            /* make sure comms is marked as running */
            commsGUI.commsRunning = true;

            /* disable the inactivity timer */
            InactivityTimer.getInstance().stopTimer();

            commsGUI.appTabPane.setEnabled(false);

            /* initialise some general variables */
            int processFailed = 0;
            int processRun = 0;
            boolean success = false;
            boolean sendReplenSuccess = false;
            try {

            /* send data section */
            if (commsGUI.sendOrderChk.getState()) {
                commsGUI.appTabPane.selectTab("COMMSPROGRESS");
                processRun++;
                success = commsGUI.comms.sendOrderData();
                if (success) {
                    commsGUI.sendOrderChk.reset();
                    commsGUI.sendOrderChk.setEnabled(false);
                }
                else {
                    processFailed++;
                }
            }
            if (commsGUI.sendPIChk.getState()) {
                commsGUI.appTabPane.selectTab("COMMSPROGRESS");
                processRun++;
                success = commsGUI.comms.sendPIData();
                if (success) {
                    commsGUI.sendPIChk.reset();
                    commsGUI.sendPIChk.setEnabled(false);
                }
                else {
                    processFailed++;
                }
            }
            if (commsGUI.sendTVChk.getState()) {
                commsGUI.appTabPane.selectTab("COMMSPROGRESS");
                processRun++;
                success = commsGUI.comms.sendTVData();
                if (success) {
                    commsGUI.sendTVChk.reset();
                    commsGUI.sendTVChk.setEnabled(false);
                }
                else {
                    processFailed++;
                }
            }
			if (commsGUI.sendSELRequest.getState()) {
				commsGUI.appTabPane.selectTab("COMMSPROGRESS");
				processRun++;
				success = commsGUI.comms.sendSELData();
				if (success) {
					commsGUI.sendSELRequest.reset();
					commsGUI.sendSELRequest.setEnabled(false);
				}
				else {
					processFailed++;
				}
			}
			if (commsGUI.sendBIChk.getState()) {
				commsGUI.appTabPane.selectTab("COMMSPROGRESS");
				processRun++;
				success = commsGUI.comms.sendBIData();
				if (success) {
					commsGUI.sendBIChk.reset();
					commsGUI.sendBIChk.setEnabled(false);
				}
				else {
					processFailed++;
				}
			}
			if (commsGUI.sendReplenChk.getState()) {
				commsGUI.appTabPane.selectTab("COMMSPROGRESS");
				processRun++;
				sendReplenSuccess = commsGUI.comms.sendReplenData(false, commsGUI.recPickListChk.getState());
				if (sendReplenSuccess) {
					commsGUI.sendReplenChk.reset();
					commsGUI.sendReplenChk.setEnabled(false);
				}
				else {
					processFailed++;
				}
			}
			// Runs on every comms whether or not anything was ticked. A failure counts towards
			// processFailed but not processRun.
			success = commsGUI.comms.sendUPData();
			if (!success) {
				processFailed++;
			}

            /* make sure the date time is in sync */
            commsGUI.appTabPane.selectTab("COMMSPROGRESS");

            commsGUI.comms.doServerTimeSync();

            /* receive data section */
            boolean receive = commsGUI.recPLUBIChk.getState() || commsGUI.recPIChk.getState()
                    || commsGUI.recPickListChk.getState();
            boolean releaseConnect = true;
            if (commsGUI.isReceiveData() && receive) {
                releaseConnect = commsGUI.comms.connect("Receive");
                if (!releaseConnect) {
                    processFailed++;
                }
            }
			// Receive items run only when receiveData is set.
			if (commsGUI.isReceiveData() && releaseConnect) {

				if (commsGUI.recPLUBIChk.getState()) {
					commsGUI.appTabPane.selectTab("COMMSPROGRESS");
					processRun++;                    
					success = commsGUI.comms.getPLUBIData();
					if (success) {
						commsGUI.recPLUBIChk.reset();
						// PLU&BI stays enabled after a successful download, unlike the other
						// items.
						commsGUI.recPLUBIChk.setEnabled(true);
					}
					else {
						processFailed++;
					}
				}
				if (commsGUI.recPIChk.getState()) {
					commsGUI.appTabPane.selectTab("COMMSPROGRESS");
					processRun++;                    
					success = commsGUI.comms.getPIData();
					if (success) {
						commsGUI.recPIChk.reset();
					}
					else {
						processFailed++;
					}
				}
				if (commsGUI.recPickListChk.getState()) {
					commsGUI.appTabPane.selectTab("COMMSPROGRESS");
					processRun++;                    
					success = commsGUI.comms.getPickList();
					if (success) {
						commsGUI.recPickListChk.reset();
						commsGUI.recPickListChk.setEnabled(false);
					}
					else {
						processFailed++;
					}
				}
			}
            if (commsGUI.isReceiveData() && receive && releaseConnect) {
                commsGUI.comms.disconnect();
            }
            //This code is all about producing the calibrate.dat file in the temp
             if (!commsGUI.isReceiveData() || commsGUI.recPLUBIChk.getState()) {
				// Interval in whole days, 14 by default. A non-numeric value throws
				// NumberFormatException out of run().
				int frequency = Integer.parseInt(HHTProperties.getProperty("screen.calibrate.frequency","14").trim());
				boolean doCalibrate=false; //Only set if the calibrate.dat file is at least 'frequency' days old.
				String tempDir = HHTProperties.getProperty("local.directory.tmp","\\Temp\\");
				// Plain concatenation, so the directory property must end with a separator, as the
				// default does.
				File freqFile = new File(tempDir+"calibrate.dat");
				if (freqFile.exists())  {
					Date lastDate = new Date( freqFile.lastModified() );
					Date today = new Date();
					long lastMillis = lastDate.getTime();
					long todayMillis = today.getTime();
					long diff = todayMillis - lastMillis;
					// Truncates to whole days. For example, 13.9 days gives 13, which is not due
					// when frequency is 14.
					int diffDays = (int) (diff / 1000 / 60 / 60 / 24);
					if (diffDays >= frequency) {
						doCalibrate=true;
					}
				}
				else {
					try {
						FileOutputStream fileoutputstream = new FileOutputStream(freqFile);
						fileoutputstream.close();
					}
					catch (Exception e) {e.printStackTrace();}
					doCalibrate=true;
				}
				if (doCalibrate) {
					try {
						// Deleting and re-creating the file sets its modified time to now, which
						// restarts the interval.
						freqFile.delete();
						FileOutputStream fileoutputstream = new FileOutputStream(freqFile);
						fileoutputstream.close();
						// The process is started without waiting for it to finish.
						Runtime.getRuntime().exec("calibrate.exe");
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
            }

            /* if there was an order to send and it was successful then at any time in the procedure reset the checkbox */
            if (commsGUI.sendOrderChk.getState() && sendReplenSuccess) {
                commsGUI.sendOrderChk.reset();
            }
            if (commsGUI.sendSELRequest.getState() && sendReplenSuccess) {
                commsGUI.sendSELRequest.reset();
            }

            }
            finally {
            /* call comms cleanup */
            commsGUI.commsCleanup();
            }

            /* switch back to the data transfer tab (the menu key of Comms) */
            commsGUI.appTabPane.selectTab("comms");

            // Success needs at least one ticked item and no failures. With nothing ticked,
            // processRun is 0 and the failure dialog shows.
            if (processRun > 0 && processFailed == 0) {
                try {
                    commsGUI.showSuccessDialog();
                }
                catch (Throwable t) {
                    log.warn("dialog display failed - retrying",t);
                    // One retry after 750 ms. If the retry fails too, the Throwable leaves run().
                    try { Thread.sleep(750); } catch (InterruptedException e) {}
                    commsGUI.showSuccessDialog();
                }
            }
            else {
              /* show failure mode dialog */
                try {
                    commsGUI.showFailureDialog();
                }
                catch (Throwable t) {
                    log.warn("dialog display failed - retrying",t);
                    try { Thread.sleep(750); } catch (InterruptedException e) {}
                    commsGUI.showFailureDialog();
                }
            }

            /* clear the dialog message */
            commsGUI.dialog.clear();
        }
    }
}
