package com.cytelin.v21.dataDistribution.server.dataImport;

import java.util.Vector;

    // This signature is used for classes that can perform post-processing operations such as moving files to an archive directory.
    
    public interface IServerAdapterPostProcessor
    {
        // Perform any actions required after a batch has been processed. Any errors encountered during post-processing must be logged by the object.
        // The fileNames param must be of the type String[] and should contain a list of the filenames processed by the receiver
        // The return value is a Vector of Strings that contains a list of files that were archived during post processing.
        public Vector postprocess(Object fileNames);
    }
