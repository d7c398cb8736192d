/*
 * Menu action captioned "Select Label Type". Its handler only hands the choice to the shared
 * VHPrinterSelector instance.
 */
package com.cytelin.v21.hht.action;

import com.cytelin.v21.hht.device.VHPrinterSelector;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class SelectLabelTypeAction extends BaseAction {

    private static final Logger log = Logger.getLogger(SelectLabelTypeAction.class);

    public SelectLabelTypeAction() {
        putValue(NAME, "Select Label Type");
    }

    public void actionPerformed(ActionEvent e) {
        VHPrinterSelector.getInstance().selectLabelType();
    }
}
