/*
 * Reads the "shelfEdgeLabels.triggerFields" setting once, at construction, and splits it on commas
 * into a list of field names. If the configuration cannot be read, it logs the error and the list
 * stays empty.
 */
package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * <br>
 * Retrieves the fields that should trigger activity for this object
*/
public class SelPrintBatchTriggerConfig {

    protected static ILog log = LogFactory.getLog(SelPrintBatchTriggerConfig.class);
    private ArrayList triggers;

    public SelPrintBatchTriggerConfig() {
        //read config file in
        triggers = new ArrayList();
        // A ConfigException is caught here, so building this object never fails; callers just see
        // no triggers.
        try {
            Configuration config = ConfigManager.getInstance().getConfiguration();
            //get the values we need
            setTriggers(config.getString("shelfEdgeLabels.triggerFields", ""));
            if (log.isDebugEnabled()){
                log.debug("Found Shelf Edge Label triggers from config: "+ config.getString("shelfEdgeLabels.triggerFields", ""));
            }
        } catch (ConfigException ce) {
            // log the exception and carry on with no triggers
            log.fatal("Cannot find Shelf Edge Label triggers in jack-config.xml, so can't get config parameters", ce);
        }
    }

    /**
     * Returns the live list, so changes made by a caller show up in later calls.
     */
    public ArrayList getTriggers() {
        return triggers;
    }

    /**
     * Appends to the list and never clears it, so calling this twice keeps both sets.
     * StringTokenizer skips empty pieces and does not trim, so "a,,b" gives [a, b] and "a, b"
     * gives [a, " b"].
     */
    public void setTriggers(String triggerstring){
        StringTokenizer tk = new StringTokenizer(triggerstring,",");
        String currentToken=null;

        while(tk.hasMoreTokens()){
            currentToken = tk.nextToken();
            this.triggers.add(currentToken);
        }
    }
}
