/*
 * Applies the series selection grid, cached under series_selection_sk, to the suppliers on the
 * message's product targets. updateRowValueForField sets the selected flag of one cached row, or
 * of every row when the key is selectAll or clearAll. execute later walks the list, gets the
 * kind-1 target for each row's product id, and adds or removes that row's supplier on it. The list
 * must be in the session store for the current scope before either method runs, since neither
 * method checks it for null.
 */
package com.cytelin.v21.star2.application.maintenance.action.messaging;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.application.maintenance.displayer.SeriesSelectionDisplayer;
import com.cytelin.v21.star2.domain.messaging.IMessage;
import com.cytelin.v21.star2.domain.messaging.IMessageTarget;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ProcessSeriesSelectionAction extends BaseMessageAction implements IUpdateRowValueAction {
    
    @Override
    public String execute() throws Exception {
        
        @SuppressWarnings("unchecked")
        List<SeriesSelectionDisplayer> seriesSelection = (List<SeriesSelectionDisplayer>)getSessionStore().retrieve("series_selection_sk", getScope()); 
        
        // update the core message object        
        IMessage message = getModel().getMessage();
        PrimaryKey productId;
        for (SeriesSelectionDisplayer seriesSelectionDisplayer : seriesSelection) {
            ISupplier supp = seriesSelectionDisplayer.getSupplier();
            productId = new SimplePrimaryKey(seriesSelectionDisplayer.getProductId()); 
            // Every row is visited, so a row deselected since the last pass has its supplier
            // removed from its product's target.
            IMessageTarget target = messageService.getTarget(message, 1, productId);
        
            if (seriesSelectionDisplayer.isSelected()) {
                messageService.addProductSupplier(target, supp, false);
            }
            else {
                messageService.removeProductSupplier(target, supp);
            }
        }
        return "success";
    }
    
    public String smd() {
        return "success";
    }
    
    @SuppressWarnings("unchecked")
    @SMDMethod
    public void updateRowValueForField(String key, String value, String fieldname) {
        List<SeriesSelectionDisplayer> seriesSelection = (List<SeriesSelectionDisplayer>)getSessionStore().retrieve("series_selection_sk", getScope());
        List<SeriesSelectionDisplayer> synchronizedSelections = Collections.synchronizedList(seriesSelection);
        // selectAll and clearAll are bulk keys that affect every row whatever its row id. The flag
        // itself comes only from value: key clearAll with value "false" deselects every row, but
        // clearAll with "true" would select them all.
        boolean applyToAll = key.equals("clearAll") || key.equals("selectAll");
        synchronized (synchronizedSelections) {
            Iterator<SeriesSelectionDisplayer> i = synchronizedSelections.iterator();
            while(i.hasNext()) {
                SeriesSelectionDisplayer seriesSelectionDisplayer = i.next();
                if(applyToAll || seriesSelectionDisplayer.getRowId().equals(key)) {
                    // new Boolean(String) is true only for "true" in any case. There is no break
                    // here, because a bulk key has to reach every row.
                    seriesSelectionDisplayer.setSelected(new Boolean(value));
                }
            }
        }
    }
}
