package com.cytelin.v21.dataDistribution.filesend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * One file sent to the stores and tills: its name, the directory it goes to there (or the
 * setting that names that directory) and its bytes. It travels inside a FileChangeRequest and the
 * delta files made from it; the receiving server adapter writes it with writeFile.
 */
public class FileChangeRequestData implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String fileName;
    private String targetDir;
    private String targetDirParam;
    private byte[] fileData;

    public FileChangeRequestData(byte[] fileData)
    {
        this.fileData = fileData;
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public String getTargetDir()
    {
        return targetDir;
    }

    public void setTargetDir(String targetDir)
    {
        this.targetDir = targetDir;
    }

    public String getTargetDirParam()
    {
        return targetDirParam;
    }

    public void setTargetDirParam(String targetDirParam)
    {
        this.targetDirParam = targetDirParam;
    }

    public byte[] getFileData()
    {
        return fileData;
    }

    /** Writes the bytes to targetDir/fileName, making the directories it needs. */
    public void writeFile() throws IOException
    {
        File file = new File(targetDir, fileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists())
        {
            parent.mkdirs();
        }
        FileOutputStream os = new FileOutputStream(file);
        try
        {
            os.write(fileData);
        }
        finally
        {
            os.close();
        }
    }
}
