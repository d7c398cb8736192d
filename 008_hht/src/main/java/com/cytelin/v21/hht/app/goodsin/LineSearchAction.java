package com.cytelin.v21.hht.app.goodsin;

import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 *  Switches to the goods in line search screen
 */
public class LineSearchAction extends AbstractAction {
    
    /**
     * @param name String
     */
    public LineSearchAction(String name) {
        // The name becomes the text of any button or menu item built from this action.
        super(name);
        putValue(Action.NAME, name);
    }
    
    /**
     * When the search button is pressed
     * @param actionEvent ActionEvent
     */
    public void actionPerformed(ActionEvent actionEvent) {
        ((MainApp) VHUtils.getFrame()).getTabbedPane().selectTab("GoodsInLineSearch");
    }
}
