/*
 * Collects the batch attributes and emitted data of a parsed document into one change request that
 * the getters expose. processAttributes stores the endofbatch, batchref and application attribute
 * values; emit adds each object to the change request.
 */
package com.cytelin.v21.dataDistribution.server.common;

import org.xml.sax.AttributeList;

import uk.co.calvanex.system.common.ChangeRequest;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.util.database.BasicXMLParser;

public class VisionStarParser extends BasicXMLParser {

    protected IChangeRequest change = new ChangeRequest();
    protected String eob;
    protected String batchRef;
    protected String appName;

    public IChangeRequest getChangeRequest() {
        return change;
    }

    public String getBatchReference() {
        return batchRef;
    }

    public boolean isEndOfBatch() {
        // Boolean.valueOf is true only for "true", ignoring case; a missing attribute (null) gives
        // false.
        return Boolean.valueOf(eob).booleanValue();
    }

    protected void emit(Object data) throws Exception {
        // The monitor is set once, from the application name known at the first emit.
        if (change.getMonitor() == null) {
            change.setMonitor(appName);
        }
        change.addChange(data);
    }

    protected void processAttributes(AttributeList attributeList) {
        eob = attributeList.getValue("endofbatch");
        batchRef = attributeList.getValue("batchref");
        appName = attributeList.getValue("application");
    }
}
