package com.cytelin.v21.dataDistribution.server.dataImport;

    // This interface signature represents the lightweight interface
    // that allows a Java process to import a batch file 
    // Note that for the lightweight Java interface, everything is
    // performed within the lifetime of this method. Therefore, any
    // (server side) code supporting this inteface can return a simple
    // integer response that indicates success or failure.
    
    public interface IServerAdapter
    {
        
        // Import the xml files
        public int importFiles(String[] fileNames);
    }
