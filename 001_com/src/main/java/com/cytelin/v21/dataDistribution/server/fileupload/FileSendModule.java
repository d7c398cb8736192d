/*
 * Sends a file delivery through FileSendHelper. It gathers the delivery name and optional delivery
 * type, routing table and target from the multipart values in a single pass, then sends the
 * delivery under a newly made id.
 */
package com.cytelin.v21.dataDistribution.server.fileupload;

import com.cytelin.v21.dataDistribution.delivery.impl.IdGen;
import com.cytelin.v21.dataDistribution.filesend.FileSendHelper;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import uk.co.calvanex.system.fileupload.MultiPartValues;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;

/**
 * Send a fileDelivery.
 */
public class FileSendModule extends BaseFileModule {
    private static final ILogHandler log = IDebug.debug.getLogHandler(FileSendModule.class.getName());

    protected void handleFileUploadImpl(Vector table,
                                               HttpServletResponse response) throws IOException,
                                                                                    ServletException, InterruptedException {
        /* Find fileDelivery and the optional delivery settings */
        String fileDelivery = null;
        // These defaults are used when the request has no field of that name. target stays null
        // unless it is given.
        String deliveryType = "FileSend";
        String routingTable = "AllTillsRoute";
        String target = null;
        // Only the first value of each field is read. If the same field name appears in more than
        // one part, the later part overwrites the earlier one.
        for (int i = 0; i < table.size(); i++) {
            if (table.elementAt(i) instanceof MultiPartValues) {
                MultiPartValues mpv = (MultiPartValues)table.elementAt(i);
                if (mpv.getName().equals("fileDelivery")) {
                    fileDelivery = mpv.getValues()[0];
                }
                else if (mpv.getName().equals("routingTable")) {
                    routingTable = mpv.getValues()[0];
                }
                else if (mpv.getName().equals("target")) {
                    target = mpv.getValues()[0];
                }
                else if (mpv.getName().equals("deliveryType")) {
                    deliveryType = mpv.getValues()[0];
                }
            }
        }
        // Unlike findFileDelivery, the check comes after the scan, because all four fields are
        // collected in the same loop.
        if (fileDelivery == null) {
            throw new ServletException("Could not find fileDelivery");
        }
        // The delivery id is "IS_" followed by IdGen.next(), so each send gets a new id even when
        // the same fileDelivery is sent again.
        FileSendHelper.sendDelivery(fileDelivery, "IS_" + IdGen.next(), deliveryType, routingTable, target);
    }

    /**
     * Returned as this module's description in the upload framework.
     */
    public String getDescription() {
        return "Send a fileDelivery (set of operations)";
    }
}
