/*
 * Supplies the upload service, reusing one shared FileUploadService instance across calls.
 */
package com.cytelin.v21.star.hhtclient.service.fileupload;

import com.cytelin.v21.star.hhtclient.servicefactory.AbstractServiceFactory;

public class FileUploadServiceFactory extends AbstractServiceFactory {
    private static IFileUploadService service = null;
    public FileUploadServiceFactory() {
    }

    public static IFileUploadService createFileUploadService()
    {

        // In batch mode no service is provided and null comes back, so callers must check for it.
        if (isBatchMode()) {
            return null;
        }

        if ((service == null) || (!( service instanceof FileUploadService))) {
            service = new FileUploadService();
        }
        return service;
    }
}
