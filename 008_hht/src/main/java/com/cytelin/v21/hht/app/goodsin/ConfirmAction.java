/*
 * Swing action that ends work on the current header. It clears the shared GoodsInModel's current
 * header, resets the header entry screen so its fields are blank, and then shows the goods in
 * search tab.
 */
package com.cytelin.v21.hht.app.goodsin;

import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Clears the current header, resets the header screen and returns to the
 * search tab
 */
public class ConfirmAction extends AbstractAction {

	public ConfirmAction(String name) {
		super(name);
		this.putValue(Action.NAME, name);
	}
	public void actionPerformed(ActionEvent event) {
		// The header is cleared before the screen is reset, so nothing left in the model refers to
		// the abandoned delivery.
		GoodsInModel.getInstance().setCurrentHeader( null );
		MainApp app = (MainApp) VHUtils.getFrame();
		VHTabbedPane tabPane = app.getTabbedPane();
		// The cast assumes the component under the tab named "GoodsInHeader" is a GoodsInHeader
		// panel; any other component would throw ClassCastException here.
		GoodsInHeader supplierSearchScreen =(GoodsInHeader) tabPane.getRealComponentAt(tabPane.indexOfTabName("GoodsInHeader"));
		supplierSearchScreen.resetScreen();
		tabPane.selectTab("GoodsInSearch");
	}

}
