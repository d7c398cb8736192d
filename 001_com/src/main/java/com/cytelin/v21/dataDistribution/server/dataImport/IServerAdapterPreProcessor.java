package com.cytelin.v21.dataDistribution.server.dataImport;

    // This signature is used for classes that can perform pre-processing operations such as changing default key strings into working directories.
    
    public interface IServerAdapterPreProcessor
    {
        // Perform any actions required before a batch is processed. Any errors encountered during pre-processing must be logged by the object.
        // The fileNames param must be of the type String[] and should contain a list of the filenames involved in the import batch upto this point
        // The return value is of type String[] and should contain a list of the filenames involved in the import batch after preprocessing and should be passed to the next processor / the receiver
        public Object preprocess(Object fileNames);
    }
