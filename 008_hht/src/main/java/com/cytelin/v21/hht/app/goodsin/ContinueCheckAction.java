/*
 * Swing action that moves the user on to the goods in line entry tab. It reads no state and
 * changes none, so the header and model stay as they are.
 */
package com.cytelin.v21.hht.app.goodsin;

import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class ContinueCheckAction extends AbstractAction {

	public ContinueCheckAction(String name) {
		super(name);
		this.putValue(Action.NAME, name);
	}

	public void actionPerformed(ActionEvent event) {
		MainApp app = (MainApp) VHUtils.getFrame();
		VHTabbedPane tabPane = app.getTabbedPane();
		// The tab is chosen by name, so it relies on a tab registered as "GoodsInLineEntry" in the
		// main frame's pane.
		tabPane.selectTab("GoodsInLineEntry");
	}

}
