package com.cytelin.v21.rsd;

import com.cytelin.v21.hht.app.Comms;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHProgress;
import com.cytelin.v21.hht.comp.VHProgressBar;
import com.cytelin.v21.hht.data.Inventory;
import com.cytelin.v21.hht.data.PriceValidation;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.FrameManager;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.rsd.checker.ReleaseChecker;
import com.cytelin.v21.rsd.checker.ReleaseCheckerFactory;
import com.cytelin.v21.rsd.error.ModuleUpdateException;
import com.cytelin.v21.rsd.event.AuditMessageEvent;
import com.cytelin.v21.rsd.event.AuditMessageListener;
import com.cytelin.v21.rsd.event.ProgressMessageEvent;
import com.cytelin.v21.rsd.event.ProgressMessageListener;
import com.cytelin.v21.rsd.handlers.JarDeletionHandler;
import com.cytelin.v21.rsd.handlers.JarExtractHandler;
import com.cytelin.v21.rsd.handlers.JarUpdateHandler;
import com.cytelin.v21.rsd.handlers.UpdateHandler;
import com.cytelin.v21.rsd.release.ReleaseInfoUpdater;
import com.cytelin.v21.rsd.updateinfo.UpdateInfo;
import com.cytelin.v21.rsd.updateinfo.UpdateInfoList;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

import org.apache.log4j.Logger;

/**
 * The ReleaseManager is responsible for controlling the application upgrade
 * process on the HHT device.  To use it, simply call the static instance()
 * method to obtain a handle to it and then call the doUpdate() method
 * to obtain the status of the update process.
 */
public class ReleaseManager {

	private static final Logger log = Logger.getLogger(ReleaseManager.class);
	private ReleaseInfoUpdater releaseUpdater = new ReleaseInfoUpdater();
	private EventListenerList listenerList = new EventListenerList();

	private ProgressMessageEvent progressEvent = null;
	private AuditMessageEvent auditEvent = null;
	/**
	 * Created eagerly when the class loads, so instance() always returns this same object.
	 */
	private static final ReleaseManager INSTANCE = new ReleaseManager();

	/**
	 * Returns the singleton instance of the ReleaseManager object.
	 */
	public static synchronized ReleaseManager instance() {
		return INSTANCE;
	}

	private ReleaseManager() {
	}

	/**
	 * This method triggers an 'auto' upgrade of the application.  It performs
	 * a check for releases, and applies them as necessary.
	 */
	public UpdateStatus doUpdate() throws Exception {
		final UpdateStatus status = new UpdateStatus();
		final ReleaseChecker relChecker = ReleaseCheckerFactory.createChecker();
		final UpdateInfoList updList = relChecker.doReleaseCheck();
		final String remoteReleaseVersion = updList.getRemoteReleaseVersion();
		final String localReleaseVersion = updList.getLocalReleaseVersion();

		// An empty list skips every dialog and reports NO_UPDATE.
		if (updList.getSize() > 0) {
			// If any module is mandatory, the user is not asked and cannot defer the upgrade.
			boolean isMandatoryModule = false;
			UpdateInfo[] updates = updList.getAllUpdateInfos();
			for (int i = 0; i < updates.length; i++) {
				UpdateInfo update = (UpdateInfo) updates[i];
				if (update.isMandatory()) {
					isMandatoryModule = true;
					break;
				}
			}
			final VHDialog progressDialog = new VHDialog(FrameManager.getInstance().getFrame(), false);
			if (!isMandatoryModule) {
				VHDialog dialog = new VHDialog(FrameManager.getInstance().getFrame(), false);
				dialog.add(new VHLabel("Apply software upgrade now?"));
				dialog.setMode(3);
				dialog.setModal(true);
				dialog.setVisible(true);
				//does not return until Yes/No selected
				log.info("button pressed: " + dialog.getButtonPressed());
				// Only an explicit "dialog.NO" defers the upgrade; any other result carries on.
				if (dialog.getButtonPressed().equals("dialog.NO")) {
					status.setStatus(UpdateStatus.DEFERRED);
					return status;
				}
			}

			//check if there are outstanding stock counts/price checks and
			// prompt the user whether to clear them
			checkStockCountData();
			checkPriceCheckData();

			progressDialog.add(new VHLabel("Applying software upgrade"));
			VHProgressBar progBar = new VHProgressBar(150);
			progBar.start();
			progressDialog.add(progBar);
			progressDialog.setModal(true);

			//the update runs in its own thread while the modal progress
			// dialog blocks; the thread disposes the dialog when done
			Thread updateThread = new Thread(new Runnable() {
				public void run() {
					try {
						//do deletes first
						doDeletions(updList);
						//then updates
						doUpdates(updList);
						//do extracts next
						doExtracts(updList);
						// The release version is written only when the remote and local versions
						// differ.
						if (!localReleaseVersion.equals(remoteReleaseVersion)) {
							releaseUpdater.updateReleaseVersion(remoteReleaseVersion);
						}
						// Saved even when the release version is unchanged, so that module
						// versions recorded by updateModule are written out.
						releaseUpdater.saveReleaseFile();
						status.setStatus(UpdateStatus.SUCCESS);
					} catch (Exception e) {
						status.setStatus(UpdateStatus.FAILURE);
						status.setUpdateError(e);
					}
					// Runs after both the success and failure paths so the modal progress dialog
					// always closes. dispose() is queued onto the Swing event thread rather than
					// called from this worker thread.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							progressDialog.dispose();
						}
					});
				}
			});
			updateThread.start();
			// The update thread is already running, so the module work can begin while this modal
			// dialog blocks. The call returns only once the thread's queued dispose() runs, and by
			// then the status has been set.
			progressDialog.setVisible(true);
		} else {
			log.info("All application modules are up to date");
			fireAuditMessageEvent("Release None to Apply");
			status.setStatus(UpdateStatus.NO_UPDATE);
		}
		return status;
	}

	private void checkStockCountData() {
		//check if stock count exists
		if (Inventory.getRecordCount() > 0) {
			VHDialog dialog = VHUtils.getDialog();

			dialog.add(new JLabel("Unfinished Stock Count found"));
			dialog.add(new JLabel("Press OK to confirm or Cancel"));
			dialog.add(new JLabel("to clear data"));
			dialog.setMode(2);
			dialog.setModal(true);
			dialog.setVisible(true);

			String response = dialog.getButtonPressed();
			// OK sends the pending data before the upgrade and CANCEL clears it. Any other
			// response leaves the data in place.
			if (response.equals("dialog.OK")) {
				BusyCursor.showBusyCursor();
				Comms comms = new Comms(new VHProgress(500));
				comms.sendPIData();
				comms.sendUPData();
				BusyCursor.hideBusyCursor();
			} else if (response.equals("dialog.CANCEL")) {
				Inventory.clear();
			}
		}
	}

	private void checkPriceCheckData() {
		//check if a price check exists
		if (PriceValidation.getRecordCount() > 0) {
			VHDialog dialog = VHUtils.getDialog();

			dialog.add(new JLabel("Unfinished Price Check found"));
			dialog.add(new JLabel("Press OK to confirm or Cancel"));
			dialog.add(new JLabel("to clear data"));
			dialog.setMode(2);
			dialog.setModal(true);
			dialog.setVisible(true);
			String response = dialog.getButtonPressed();
			// Same rule as the stock count: OK sends, CANCEL clears, and anything else keeps the
			// records.
			if (response.equals("dialog.OK")) {
				BusyCursor.showBusyCursor();
				Comms comms = new Comms(new VHProgress(500));
				comms.sendTVData();
				comms.sendUPData();
				BusyCursor.hideBusyCursor();
			} else if (response.equals("dialog.CANCEL")) {
				PriceValidation.clear();
			}
		}
	}

	/**
	 * Does the physical deletion of modules prior to any update/extract
	 * handling.
	 */
	private void doDeletions(UpdateInfoList updList) throws Exception {
		final UpdateInfo[] deleteInfos = updList.getDeleteUpdateInfos();
		for (int i = 0; i < deleteInfos.length; i++) {
			log.debug("doing delete update on module: " + deleteInfos[i].getModuleName());
			executeUpdate(new JarDeletionHandler(deleteInfos[i]));
		}
	}

	/**
	 * Does the physical updating of modules.
	 */
	private void doUpdates(UpdateInfoList updList) throws Exception {
		final UpdateInfo[] updateInfos = updList.getUpdateInfos();
		for (int i = 0; i < updateInfos.length; i++) {
			log.debug("doing update on module: " + updateInfos[i].getModuleName());
			executeUpdate(new JarUpdateHandler(updateInfos[i]));
		}
	}

	/**
	 * Does the physical extraction of modules.
	 */
	private void doExtracts(UpdateInfoList updList) throws Exception {
		final UpdateInfo[] extractInfos = updList.getExtractUpdateInfos();
		for (int i = 0; i < extractInfos.length; i++) {
			log.debug("doing extract update on module: " + extractInfos[i].getModuleName());
			executeUpdate(new JarExtractHandler(extractInfos[i]));
		}
	}

	/**
	 * Does the actual update of a particular module via the UpdateHandler and
	 * then updates the release subsystem with the update information.
	 * On success an audit message is fired; if a ModuleUpdateException occurs
	 * its stack trace is printed and the exception is rethrown to stop the upgrade.
	 */
	private void executeUpdate(UpdateHandler handler) {
		try {
			final UpdateInfo info = handler.getUpdateInfo();
			// A ModuleUpdateException from one module is rethrown below, so the upgrade stops
			// and doUpdate reports FAILURE.
			handler.doUpdate();
			// Reached only when the handler finished without throwing, so a failed module's
			// version is not recorded.
			releaseUpdater.updateModule(handler.getUpdateInfo());
			fireAuditMessageEvent("Release Successful: module: " + info.getModuleName() + " version: " + info.getVersion());
		} catch (ModuleUpdateException mue) {
			mue.printStackTrace();
			throw new RuntimeException(mue);
		}
	}

	/**
	 * Register an AuditMessageListener.
	 */
	public void addAuditMessageListener(AuditMessageListener l) {
		listenerList.add(AuditMessageListener.class, l);
	}

	/**
	 * Remove an AuditMessageListener.
	 */
	public void removeAuditMessageListener(AuditMessageListener l) {
		listenerList.remove(AuditMessageListener.class, l);
	}

	/**
	 * Fire an AuditMessageEvent.
	 */
	public void fireAuditMessageEvent(String auditMessage) {
		Object[] listeners = listenerList.getListenerList();
		// getListenerList() returns pairs of (class, listener), so the loop walks them from the
		// last pair to the first in steps of two. Listeners of other types are skipped.
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==AuditMessageListener.class) {
				// A single event object is created the first time it is needed and then reused.
				// Each fire overwrites its message for every listener.
				if (auditEvent == null) {
					auditEvent = new AuditMessageEvent(this);
				}
				auditEvent.setMessage(auditMessage);
				((AuditMessageListener)listeners[i+1]).setAuditMessage(auditEvent);
			}
		}
	}

	/** Register a ProgressMessageListener. */
	public void addProgressMessageListener(ProgressMessageListener l) {
		listenerList.add(ProgressMessageListener.class, l);
	}
        /** Remove a ProgressMessageListener. */
	public void removeProgressMessageListener(ProgressMessageListener l) {
		listenerList.remove(ProgressMessageListener.class, l);
	}
	/** Fire a ProgressMessageEvent. */
	public void fireProgressMessageEvent(String progressMessage) {

		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==ProgressMessageListener.class) {
				// Same reuse as the audit event: each later message replaces the previous one in
				// this shared object.
				if (progressEvent == null) {
					progressEvent = new ProgressMessageEvent(this);
				}
				progressEvent.setMessage(progressMessage);
				((ProgressMessageListener)listeners[i+1]).setProgressMessage(progressEvent);
			}
		}
	}

	//test method
	public static void main(String args[]) {
		try {
			ReleaseManager.instance().doUpdate();
		} catch (Exception e) {
			System.err.println("\nException thrown by doUpdate(): ");
			e.printStackTrace();
		}
	}


	/**
	 * Provides more detailed information about the status of the update process.
	 */
	public class UpdateStatus {
		/**
		 * This is an inner class, so each status belongs to the ReleaseManager that created it in
		 * doUpdate.
		 */
		public static final int SUCCESS = 0;
		public static final int FAILURE = 1;
		public static final int DEFERRED = 2;
		public static final int NO_UPDATE = 3;

		/**
		 * Holds -1 until one of the four constants is set.
		 */
		private int status = -1;
		private Exception updateError;

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public Exception getUpdateError() {
			return updateError;
		}

		public void setUpdateError(Exception updateError) {
			this.updateError = updateError;
		}
	}
}
