/*
 * Confirms the current stock count through the product detail service, then clears the selected
 * location and returns the user to the form-selection tab. A status code above zero shows an error
 * dialog first, yet the reset and tab switch still run, the same flow as the cancel action.
 */
package com.cytelin.v21.hht.action.stockcount;

import com.cytelin.v21.hht.action.BaseOrderAction;
import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.service.stockcount.RequestStatus;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountLocationSelectionServiceFactory;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountProductDetailServiceFactory;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class StockCountConfirmAction extends BaseOrderAction {
	
	private static final Logger log = Logger.getLogger(StockCountConfirmAction.class);
	
	/**
	 * Fetched at construction, so the main frame must already be a MainApp or the cast throws
	 * ClassCastException.
	 */
	private VHTabbedPane tabPane = ((MainApp)VHUtils.getFrame()).getTabbedPane();

	public StockCountConfirmAction() {
		
		putValue(NAME, "Confirm Stock Count");
	}
	
	public void actionPerformed(ActionEvent actionEvent) {
		
		log.info("Product confirm has been requested");
		
		RequestStatus status = StockCountProductDetailServiceFactory.createStockCountProductDetailService().confirmStockCount();

		if (status.getStatusCode() > 0) {
			systemErrorMsg();
		}
		
		// Runs after the error check whatever the outcome, so the next count starts with no
		// location selected.
		StockCountLocationSelectionServiceFactory.createStockCountLocationSelectionService().setLocation(null);
		
		tabPane.selectTab("StockCountFormSelection");
	}
	/**
	 * Show error Messages to the Users.
	 *
	 */	
	public void systemErrorMsg() {
		VHDialog dlg = VHUtils.getDialog();
		
		dlg.add(new VHLabel ("Someone else has updated "));
		dlg.add(new VHLabel("this session"));
		dlg.add(new VHLabel("You will be returned to"));
		dlg.add(new VHLabel("intial screen"));
		
		VHUtils.getDialog().setMode(6);
		VHUtils.getDialog().setModal(true);
		VHUtils.getDialog().setVisible(true);
	}
}
