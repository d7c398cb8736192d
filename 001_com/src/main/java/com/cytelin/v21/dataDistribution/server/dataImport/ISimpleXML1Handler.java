package com.cytelin.v21.dataDistribution.server.dataImport;

import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;

/**
 * Interface defining the functionality required by a SimpleXML1Response consumer.
 */

public interface ISimpleXML1Handler extends ContentHandler, ErrorHandler
{

    public String getBatchReference();

    public String getFileReference();

    public boolean getEndOfBatch();

    public boolean getEndOfProcessing();

    public int getFileCount();
}
