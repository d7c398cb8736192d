/*
 * Queues remove operations on a file delivery. Each value of the "removes" multipart field becomes
 * one FileSendHelper.removeFile call against the delivery named by the "fileDelivery" field.
 */
package com.cytelin.v21.dataDistribution.server.fileupload;

import com.cytelin.v21.dataDistribution.filesend.FileSendHelper;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import uk.co.calvanex.system.fileupload.MultiPartValues;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;

/**
 * Add remove operations to a fileDelivery for the file names given in the "removes" values.
 */
public class FileRemoveModule extends BaseFileModule {
    /**
     * This logger shadows the private one in BaseFileModule, so messages are logged under this
     * class's name.
     */
    private static final ILogHandler log = IDebug.debug.getLogHandler(FileRemoveModule.class.getName());

    protected void handleFileUploadImpl(Vector table,
                                               HttpServletResponse response) throws IOException,
                                                                                    ServletException, InterruptedException {
        /* Find fileDelivery */
        String fileDelivery = findFileDelivery(table);
        // Every MultiPartValues entry is passed to add, including fileDelivery itself. add ignores
        // every field except "removes".
        for (int i = 0; i < table.size(); i++) {
            if (table.elementAt(i) instanceof MultiPartValues) {
                MultiPartValues mpv = (MultiPartValues) table.elementAt(i);
                add(fileDelivery, mpv);
            }
        }
    }

	protected void add(String fileDelivery, MultiPartValues mpv) throws IOException, InterruptedException {
        // A removes field holding a.txt and b.txt leads to two remove calls, a.txt first and then
        // b.txt. Any other field name does nothing.
        if (mpv.getName().equals("removes")) {
            for (int i = 0; i < mpv.getValues().length; i++) {
                String filename = mpv.getValues()[i];
                log.logTrace("send remove " + filename);
                FileSendHelper.removeFile(fileDelivery, filename);
            }
        }
	}

    /**
     * Returned as this module's description in the upload framework.
     */
    public String getDescription() {
        return "Add a remove-file-operation to a fileDelivery";
    }
}
