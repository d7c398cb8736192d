/*
 * Contract for job-facing file operations: resolving a file path from a job's context, and
 * writing, reading, deleting, renaming and listing files by path string.
 */
package com.cytelin.v21.star.framework.common.filesystem;

import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;

public interface IServerFileSystem {

    public String getFilePath(IJobExecutionContext context, String fileType) throws Exception;

    public void writeFile(String[] filePathNameData) throws Exception;

    public String readFile(String filePathName) throws Exception;

    public boolean deleteFile(String filePathName) throws Exception;

    public boolean renameFile(String filePathName, String newSuffix) throws Exception;

    public String[] dir(String[] pathMask) throws Exception;
}
