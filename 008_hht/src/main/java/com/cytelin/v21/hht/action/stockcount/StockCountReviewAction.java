/*
 * Logs a review request and switches the main tabbed pane to the stock count review tab; it calls
 * no service, changes no stock count state, and takes its tab pane from the MainApp frame when
 * constructed.
 */
package com.cytelin.v21.hht.action.stockcount;

import com.cytelin.v21.hht.action.BaseOrderAction;
import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class StockCountReviewAction extends BaseOrderAction {

	private static final Logger log = Logger.getLogger(StockCountReviewAction.class);
	
	private VHTabbedPane tabPane = ((MainApp)VHUtils.getFrame()).getTabbedPane();
	
	public StockCountReviewAction() {
		
		putValue(NAME, "Review Stock Count");
	}
	
	public void actionPerformed(ActionEvent actionEvent) {
		
		log.info("Product review has been requested");
		
		tabPane.selectTab("StockCountReview");
	}
}
