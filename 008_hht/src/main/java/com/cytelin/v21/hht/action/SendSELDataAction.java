package com.cytelin.v21.hht.action;

import com.cytelin.v21.hht.app.Comms;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHProgress;
import com.cytelin.v21.hht.data.SELList;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class SendSELDataAction extends BaseAction {
	
	private static final Logger log = Logger.getLogger(
			SendSELDataAction.class);
	
	public SendSELDataAction() {
		
		putValue(NAME, "Confirm SEL Request");
	}		
	
	/**
	 * Actions to be performed when the send data button is clicked
	 */
	public void actionPerformed(ActionEvent e) {
		
		boolean hasData = checkDataAvailable();
		
		if (hasData) {
			BusyCursor.showBusyCursor();
			
			Comms comms = new Comms(new VHProgress(500));
			boolean result = comms.sendSELData();
			
			/* also uploads the UP data when the Confirm SEL request button is pressed */
			comms.sendUPData();
			
			if (result == true) {
				SELList.clear();				
			}
			
			BusyCursor.hideBusyCursor();
			
			if (result == true) {
				showConfirmSuccessDialog();				
			} else {
				showConfirmFailedDialog();
			}
					
			log.info("result of send SEL data: " + result);
			
		} else {
			showNoSELFoundDialog();			
		}
	}

	/**
	 * Checks whether session data is available and returns true if so
	 * @return true if there is data
	 */
	private boolean checkDataAvailable() {
		
		boolean result = false;
		if (SELList.getRecordCount() > 0) {
			result = true;
		}
		return result;
	}
	
	/**
	 * Shows a dialog informing the user the SEL was sent successfully
	 */
	private void showConfirmSuccessDialog() {

		VHDialog dialog = VHUtils.getDialog();
		dialog.setMode(1);
		dialog.setModal(true);
		
		dialog.add(new VHLabel("The SEL request was"));
		dialog.add(new VHLabel("confirmed successfully"));
		
		dialog.setVisible(true);		
	}
	
	/**
	 * Shows a dialog informing the user the SEL was not sent successfully
	 */
	private void showConfirmFailedDialog() {

		VHDialog dialog = VHUtils.getDialog();
		dialog.setMode(1);
		dialog.setModal(true);
		
		dialog.add(new VHLabel("Failed to confirm SEL request"));
		dialog.add(new VHLabel("Please retry later and"));
		dialog.add(new VHLabel("contact support if the"));
		dialog.add(new VHLabel("problem persists"));
		
		dialog.setVisible(true);		
	}
	
	/**
	 * Shows a dialog informing the user no SEL session was found
	 */
	private void showNoSELFoundDialog() {

		VHDialog dialog = VHUtils.getDialog();
		dialog.setMode(1);
		dialog.setModal(true);
		
		dialog.add(new VHLabel("No SEL request session"));
		dialog.add(new VHLabel("was found to confirm"));
		
		dialog.setVisible(true);		
	}
}
