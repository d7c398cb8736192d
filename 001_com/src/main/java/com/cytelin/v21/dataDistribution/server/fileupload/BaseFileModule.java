/*
 * Serves as a base for file upload modules. handleFileUpload is final and passes the multipart
 * table to the subclass's handleFileUploadImpl. If that throws InterruptedException, the exception
 * is logged at info level instead of propagating. findFileDelivery gives subclasses the delivery
 * name.
 */
package com.cytelin.v21.dataDistribution.server.fileupload;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import uk.co.calvanex.system.fileupload.IFileUploadModule;
import uk.co.calvanex.system.fileupload.MultiPartValues;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;

public abstract class BaseFileModule implements IFileUploadModule {
    private static final ILogHandler log = IDebug.debug.getLogHandler(BaseFileModule.class.getName());

    /**
     * Does nothing by default. Subclasses override this when they need init parameters, as
     * FileAddModule does.
     */
    public void init(String name, ServletConfig sc) throws ServletException {
    }

    public final void handleFileUpload(Vector table,
                                       HttpServletResponse response) throws IOException, ServletException {
        try {
            handleFileUploadImpl(table, response);
        }
        catch (InterruptedException ie) {
            log.logInfo("", ie);
            // The exception is swallowed, so the thread's interrupt flag is set again to let code
            // further up the call chain still see the interruption.
            Thread.currentThread().interrupt();
        }
    }

    protected abstract void handleFileUploadImpl(Vector table,
                                                 HttpServletResponse response) throws IOException,
                                                                                      ServletException, InterruptedException;

    /**
     * Scans only MultiPartValues entries and returns the first value of the first field named
     * "fileDelivery". If there is none it throws rather than returning null.
     */
    protected String findFileDelivery(Vector table) throws ServletException {
        for (int i = 0; i < table.size(); i++) {
            if (table.elementAt(i) instanceof MultiPartValues) {
                MultiPartValues mpv = (MultiPartValues)table.elementAt(i);
                if (mpv.getName().equals("fileDelivery")) {
                    return mpv.getValues()[0];
                }
            }
        }
        throw new ServletException("No value for fileDelivery found");
    }
}
