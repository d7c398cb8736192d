package com.cytelin.v21.dataDistribution.server.dataExtract;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Publishes a data extract (a JAXB object of the XML1 schema) to a file or a queue.
 */
public interface IDataExtractPublisher
{
    public void publish(Object object, LocalTimestamp timeStamp, String documentName) throws VException;
}
