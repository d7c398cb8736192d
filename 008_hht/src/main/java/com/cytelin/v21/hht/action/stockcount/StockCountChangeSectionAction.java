/*
 * Switches the main tabbed pane to the stock count section selection tab, with no service call or
 * state change of its own; the tab pane is fetched from the MainApp frame when the action is
 * constructed.
 */
package com.cytelin.v21.hht.action.stockcount;

import com.cytelin.v21.hht.action.BaseOrderAction;
import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class StockCountChangeSectionAction extends BaseOrderAction {

	private static final Logger log = Logger.getLogger(StockCountChangeSectionAction.class);

	private VHTabbedPane tabPane = ((MainApp)VHUtils.getFrame()).getTabbedPane();
	
	public StockCountChangeSectionAction() {
		
		putValue(NAME, "Change Store Section");		
	}
	
	public void actionPerformed(ActionEvent actionEvent) {
		
		tabPane.selectTab("StockCountSectionSelection");
	}
}
