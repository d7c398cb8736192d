/*
 * Swing action that brings the goods in search tab to the front through the main frame's tabbed
 * pane, leaving the goods in model untouched.
 */
package com.cytelin.v21.hht.app.goodsin;

import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Returns to the goods in search tab
 */
public class CancelAction extends AbstractAction {

	public CancelAction(String name) {
		super(name);
		// super(name) already stores the name under Action.NAME, so this repeats the same value.
		this.putValue(Action.NAME, name);
	}

	public void actionPerformed(ActionEvent event) {
		MainApp app = (MainApp) VHUtils.getFrame();
		VHTabbedPane tabPane = app.getTabbedPane();
		tabPane.selectTab("GoodsInSearch");
	}
}
