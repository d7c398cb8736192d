/*
 * Wraps one FileChangeRequestData as a change request. The constructor registers that data through
 * addChange, and the name and directory accessors read and write the same object held in fileData.
 */
package com.cytelin.v21.dataDistribution.filesend;

import uk.co.calvanex.system.common.ChangeRequest;

/**
 * A change request carrying one file (its FileChangeRequestData is its only change), posted to
 * the change request queue for the "FileSend" monitor.
 */
public class FileChangeRequest extends ChangeRequest
{
    private static final long serialVersionUID = 1L;

    private final FileChangeRequestData fileData;

    /**
     * Wraps the bytes in a new FileChangeRequestData whose name and directories stay unset until
     * the setters are called.
     */
    public FileChangeRequest(byte[] fileData)
    {
        this(new FileChangeRequestData(fileData));
    }

    public FileChangeRequest(FileChangeRequestData fileData)
    {
        this.fileData = fileData;
        addChange(fileData);
    }

    public FileChangeRequestData getFileChangeRequestData()
    {
        return fileData;
    }

    public String getFileName()
    {
        return fileData.getFileName();
    }

    public void setFileName(String fileName)
    {
        fileData.setFileName(fileName);
    }

    public String getTargetDir()
    {
        return fileData.getTargetDir();
    }

    public void setTargetDir(String targetDir)
    {
        fileData.setTargetDir(targetDir);
    }

    public String getTargetDirParam()
    {
        return fileData.getTargetDirParam();
    }

    public void setTargetDirParam(String targetDirParam)
    {
        fileData.setTargetDirParam(targetDirParam);
    }
}
