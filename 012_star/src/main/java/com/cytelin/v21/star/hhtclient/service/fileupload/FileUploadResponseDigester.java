/*
 * Turns the server's XML reply to a file upload into an UploadStatus.
 */
package com.cytelin.v21.star.hhtclient.service.fileupload;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;

import org.w3c.dom.Document;

public class FileUploadResponseDigester extends XMLResponseDigester {

    public IDTO digestResponse(Document doc) {
        UploadStatus statusDTO = new UploadStatus();

        // A null document, or one lacking a fileUploadResponse element, leaves the status at
        // UPLOAD_UNDETERMINED and the three server fields null, so a non-null result always comes
        // back.
        if ((doc != null)
            && (doc.getElementsByTagName("fileUploadResponse").item(0) != null)) {
            statusDTO.setStatus(getIntNodeValue(doc, "uploadStatus"));
            statusDTO.setServerFilename(getNodeValue(doc, "serverFilename"));
            statusDTO.setServerFileSize(getNodeValue(doc, "serverFileSize"));
            statusDTO.setServerFileTimestamp(getNodeValue(doc, "serverFileTimestamp"));
        }

        return statusDTO;
    }
}
