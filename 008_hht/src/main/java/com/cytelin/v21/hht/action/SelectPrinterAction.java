/*
 * Menu action captioned "Select Printer". Its handler only asks the shared VHPrinterSelector
 * instance to let the user pick a printer.
 */
package com.cytelin.v21.hht.action;

import com.cytelin.v21.hht.device.VHPrinterSelector;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class SelectPrinterAction extends BaseAction {

    private static final Logger log = Logger.getLogger(SelectPrinterAction.class);

    public SelectPrinterAction() {
        putValue(NAME, "Select Printer");
    }

    public void actionPerformed(ActionEvent e) {
        VHPrinterSelector.getInstance().selectPrinter();
    }
}
