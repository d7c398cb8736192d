/*
 * Base class for order actions. It adds a check for whether any order lines exist, and a shared
 * modal message saying no order is available for a named function.
 */
package com.cytelin.v21.hht.action;

import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.data.OrderLine;
import com.cytelin.v21.hht.util.VHUtils;

import org.apache.log4j.Logger;

public abstract class BaseOrderAction extends BaseAction {

    private static final Logger log = Logger.getLogger(BaseOrderAction.class);

    protected boolean checkOrderAvailable() {
        // Returns true only when OrderLine reports at least one record, so a count of zero gives
        // false.
        return OrderLine.getRecordCount() > 0;
    }

    public void showNoOrderFoundDialog(String funct) {
        VHDialog d = VHUtils.getDialog();
        d.setMode(1);
        d.setModal(true);
        d.add(new VHLabel("No order available"));
        // funct fills the second line; "review", for example, gives "to review".
        d.add(new VHLabel("to " + funct));
        d.setVisible(true);
    }
}
