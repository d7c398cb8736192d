/*
 * Asks the user to confirm cancelling the current stock count. On a yes, it calls the product
 * detail service to cancel it, clears the selected location and returns to the form-selection tab.
 * A status code above zero from the service shows an error dialog first, but the location reset
 * and tab switch still follow. Declining only logs the choice.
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

public class StockCountCancelAction extends BaseOrderAction {
	
	private static final Logger log = Logger.getLogger(StockCountCancelAction.class);

	/**
	 * Looked up once when the action is built, so the frame from VHUtils must already be a MainApp
	 * at that point, or the cast throws ClassCastException.
	 */
	private VHTabbedPane tabPane = ((MainApp)VHUtils.getFrame()).getTabbedPane();
	
	public StockCountCancelAction() {
		
		putValue(NAME, "Cancel Stock Count");
	}
	
	public void actionPerformed(ActionEvent actionEvent) {
		
		log.info("Product cancel has been requested");
		
		String result = confirmStockCountCancel();
 
		// Only the exact string dialog.YES goes ahead; any other button value leaves the stock
		// count untouched.
		if (result.equals("dialog.YES"))
		{
			log.info("cancelling the stock count");
			RequestStatus status = StockCountProductDetailServiceFactory.createStockCountProductDetailService().cancelStockCount();
			// A code above zero counts as failure; zero or below shows nothing.
			if (status.getStatusCode() > 0) {
				systemErrorMsg();
			}
			
			StockCountLocationSelectionServiceFactory.createStockCountLocationSelectionService().setLocation(null);
			
			tabPane.selectTab("StockCountFormSelection");
			
		} else
		{
			log.info("not cancelling the stock count");
		}	
	}
	
	/**
	 * Shows a dialog that asks the users to confirm cancelling the stock count
	 *
	 */
	public String confirmStockCountCancel() {
		VHDialog dlg = VHUtils.getDialog();

		dlg.add(new VHLabel ("Cancel the PDT count - All"));
		dlg.add(new VHLabel("lines will be lost, are you"));
		dlg.add(new VHLabel("sure?"));
		
		dlg.setMode(3);
		dlg.setModal(true);
		dlg.setVisible(true);

		// actionPerformed compares this string with dialog.YES to decide whether to cancel.
		return dlg.getButtonPressed();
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
