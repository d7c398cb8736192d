/*
 * Clears the stock count inventory data and its audit entries under key "5", then logs it. Unlike
 * the order and price check cancels, it shows no dialog.
 */
package com.cytelin.v21.hht.action;

import com.cytelin.v21.hht.data.Audit;
import com.cytelin.v21.hht.data.Inventory;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ClearStockCountDataAction extends BaseAction {

    private static final Logger log = Logger.getLogger(ClearStockCountDataAction.class);


    public ClearStockCountDataAction() {
        putValue(NAME, "Cancel Count");
    }


    public void actionPerformed(ActionEvent e) {
        Inventory.clear();
        Audit.clear("5");
        log.info("Stock Take data cleared");
    }
}
