/*
 * Applies the tender-type selection grid, kept in the session store under tenderType_selection_sk,
 * to the message being edited. updateRowValueForField changes one cached row per call, setting
 * either its selected flag or its only-over text. execute later walks every cached row: it adds a
 * kind-3 target with trigger type 2 for each selected row and removes that target for each
 * unselected row. It then flags the displayer as multi-tender when more than one row is selected
 * and stores it under MESSAGE_SK. Both methods read the same list for the current scope, so the
 * list must be stored there before either method is called.
 */
package com.cytelin.v21.star2.application.maintenance.action.messaging;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.application.maintenance.displayer.MessageDisplayer;
import com.cytelin.v21.star2.application.maintenance.displayer.TenderTypeSelectionDisplayer;
import com.cytelin.v21.star2.domain.messaging.IMessage;
import com.cytelin.v21.star2.domain.messaging.IMessageTarget;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ProcessMessageTenderTypesAction  extends BaseMessageAction implements IUpdateRowValueAction {

    /** UID */
    private static final long serialVersionUID = 1L;
         
    @SuppressWarnings("unchecked")
    @Override
    public String execute() throws Exception {
        
        // Requires the selection list to be present for this scope, because the loop below
        // dereferences it without a null check.
        List<TenderTypeSelectionDisplayer> selections = (List<TenderTypeSelectionDisplayer>)getSessionStore().retrieve("tenderType_selection_sk", getScope()); 
        
        // Selected rows are counted in the same pass that syncs targets. For example, 3 rows with
        // 2 selected give count 2 and multiTenderType "true", while 1 selected gives "false".
        int count = 0;
        MessageDisplayer displayer = getModel();
        IMessage message = displayer.getMessage();
        // update the core message object
        for(TenderTypeSelectionDisplayer currentRow: selections) {
            setTarget(currentRow);
            if(currentRow.isSelected()) {
                count++;
            }
        }
        
        if(count>1) {
            displayer.setMultiTenderType("true");
        }
        else {
            displayer.setMultiTenderType("false");
        }
        
        // Puts the message read at the start back on the displayer, then stores the whole
        // displayer under MESSAGE_SK, which is where SaveMessageAction looks for a single message.
        displayer.setMessage(message);
        getSessionStore().store(MESSAGE_SK, getScope(), displayer);
        return "success";
    }
     
    /**
     * Syncs one row into the message, keyed by the row id. A selected row gets a kind-3 target
     * with trigger type 2 and a trigger value taken from its only-over text. An unselected row has
     * that target removed, so a row deselected since the last pass loses its target.
     */
    private void setTarget(TenderTypeSelectionDisplayer currentRow) {
        if(currentRow.isSelected()) {
            IMessageTarget target = messageService.addTarget(getModel().getMessage(), 3, new SimplePrimaryKey(currentRow.getRowId()));
            target.setTriggerType(2);
            BigDecimal trigVal = target.getTriggerValue();
            BigDecimal onlyOver = validateOnlyOver(currentRow);
            // BigDecimal.equals compares scale as well as value, so 0 and 0.00 count as different
            // and the value is rewritten. A null trigger value also fails equals, so it gets set.
            if(!onlyOver.equals(trigVal)) {
                target.setTriggerValue(onlyOver);
            }
        }
        else {
            messageService.removeTarget(getModel().getMessage(), 3, new SimplePrimaryKey(currentRow.getRowId()));
        }
    }
    
    /**
     * Called once per edited cell, with key as the row id. For fieldname "selected", new
     * Boolean(value) is true only for "true" in any case. Any other field name writes value to
     * onlyOver as raw text, which validateOnlyOver parses later. The walk stops at the first
     * matching row, and an unknown key changes nothing.
     */
    @SuppressWarnings("unchecked")
    @SMDMethod
    public void updateRowValueForField(String key, String value, String fieldname) {
        List<TenderTypeSelectionDisplayer> tenderTypeSelection = (List<TenderTypeSelectionDisplayer>)getSessionStore().retrieve("tenderType_selection_sk", getScope());
        // Iterating a Collections.synchronizedList has to happen inside a block synchronized on
        // the wrapper, and the next line does exactly that.
        List<TenderTypeSelectionDisplayer> synchronizedSelections = Collections.synchronizedList(tenderTypeSelection);
        synchronized (synchronizedSelections) {
            for(TenderTypeSelectionDisplayer current: synchronizedSelections) {
                if(current.getRowId().equals(key)) {
                    if(fieldname.equals("selected")) {
                        current.setSelected(new Boolean(value));
                    }
                    else {
                        current.setOnlyOver(value);
                    }
                    break;
                }
            }
        }
    }
    
    public String smd() {
        return "success";
    }
    
    /**
     * Turns the only-over text into a BigDecimal, with 0 as the fallback. isNotEmpty is needed
     * because commons-lang isNumeric returns true for "", and new BigDecimal("") would throw.
     * isNumeric accepts digits only, so "250" gives 250 while "12.50" or "-5" give 0.
     */
    private BigDecimal validateOnlyOver(TenderTypeSelectionDisplayer disp) {
        if(StringUtils.isNotEmpty(disp.getOnlyOver()) && StringUtils.isNumeric(disp.getOnlyOver())) {
            return new BigDecimal(disp.getOnlyOver());
        }
        return new BigDecimal(0);
    }
}
