/*
 * Reads, writes, deletes, renames and lists files on the local disk for scheduled jobs, with
 * getFilePath turning a key from the job's data map into the path the other methods take. Array
 * arguments are positional: writeFile expects the path at index 0 and the text at index 1, and dir
 * expects the directory at index 0 and a Filter mask at index 1. Failures surface differently: a
 * plain Exception from writeFile and readFile, null from readFile for a missing file, and false
 * from deleteFile and renameFile.
 */
package com.cytelin.v21.star.framework.common.filesystem;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

public class ServerFileSystem implements IServerFileSystem {

    private static ILog thisLog = LogFactory.getLog(ServerFileSystem.class);

    /*
     * Reads the file path from the job context 
     */
    @Override
    public String getFilePath(IJobExecutionContext context, String filePath) throws Exception {
        // The argument is a key in the job's data map, not a path itself; a missing entry is an
        // error rather than a default.
        String path = context.getIJobDetail().getIJobDataMap().getString(filePath);
        if (path == null) {
            throw new Exception("Error: Unknown file destination for:" + filePath);
        }
        return path;
    }

    /*
     * This method writes to the File System
     */
    @Override
    public void writeFile(String[] filePathNameData) throws Exception {
        try {
            File file = new File(filePathNameData[0]);
            File parent = file.getParentFile();
            // A bare file name has no parent, so directory creation is skipped; FileWriter then
            // replaces any existing content.
            if (parent != null) {
                parent.mkdirs();
            }
            try (FileWriter out = new FileWriter(file)) {
                out.write(filePathNameData[1]);
                out.flush();
            }
        } catch (IOException e) {
            throw new Exception("Server Error:" + e);
        }
    }

    /*
     * This method Reads from the file system. 
     * You will need to parse the string that is returned to get more information
     */
    @Override
    public String readFile(String filePathName) throws Exception {

        StringBuffer data = new StringBuffer();
        try (BufferedReader in = new BufferedReader(new FileReader(filePathName))) {
            String temp = null;

            // read in all the lines of text
            do {
                temp = in.readLine();
                if (temp != null) {
                    // Every line gets a "\n" whatever terminator the file used, including the
                    // last, so "a\r\nb" reads back as "a\nb\n" and an empty file as "".
                    data.append(temp).append("\n");
                }
            } while (temp != null);
        } catch (IOException io) {
            // FileReader also reports a directory or an unopenable path this way, so a null does
            // not tell these apart from a missing file.
            if (io instanceof FileNotFoundException) {
                return null;
            } else {
                throw new Exception("Error:" + io);
            }
        }
        return data.toString();
    }

    /*
     * Deletes a file
     */
    @Override
    public boolean deleteFile(String filePathName) {
        try {
            File file = new File(filePathName);
            return file.delete();
        } catch (Exception e) {
            System.out.println("Caught exception: " + e);
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean renameFile(String filePathName, String newSuffix) {
        try {
            File file = new File(filePathName);
            // The last three characters are replaced: "out/a.tmp" with "txt" becomes "out/a.txt".
            // A path under three characters throws and returns false.
            String filePrefix = filePathName.substring(0, filePathName.length() - 3);
            File newFile = new File(filePrefix + newSuffix);
            return file.renameTo(newFile);
        } catch (Exception e) {
            System.out.println("Caught exception: " + e);
            e.printStackTrace();
            return false;
        }
    }

    /*
     * Get a directory listing. Takes a directory, and a mask. 
     * The return is a string: Directory/File, File_Name, Date: YYYY/MM/DD/hh/mm/ss, size  
     * (the month is zero-based and the hour is on a 12-hour clock)
     */
    @Override
    public String[] dir(String[] pathMask) throws Exception {
        Calendar cal = Calendar.getInstance();
        File file = new File(pathMask[0]);
        File[] dir = file.listFiles(new Filter(pathMask[1]));
        // listFiles gives null when the path is not a readable directory, which yields an empty
        // listing.
        if (dir == null) {
            return new String[0];
        }
        String[] results = new String[dir.length];
        StringBuffer entry = null;
        for (int i = 0; i < dir.length; i++) {
            entry = new StringBuffer();
            if (dir[i].isDirectory()) {
                entry.append("Directory,");
            } else {
                entry.append("File,");
            }
            cal.setTime(new Date(dir[i].lastModified()));
            entry.append(dir[i].getName()).append(",");
            entry.append(cal.get(Calendar.YEAR)).append("/");
            entry.append(pad(cal.get(Calendar.MONTH))).append("/");
            entry.append(pad(cal.get(Calendar.DATE))).append("/");
            // Calendar.HOUR has no AM/PM marker, so 03:05 and 15:05 both print as "03/05".
            entry.append(pad(cal.get(Calendar.HOUR))).append("/");
            entry.append(pad(cal.get(Calendar.MINUTE))).append("/");
            entry.append(pad(cal.get(Calendar.SECOND))).append(",");
            entry.append(dir[i].length());
            results[i] = entry.toString();
        }
        return results;
    }

    /**
     * Only 0 to 9 gain a leading zero: pad(7) is "07", pad(42) is "42", and negatives pass through
     * unchanged.
     */
    public String pad(int x) {
        String result = null;
        if ((x < 10) && (x > -1)) {
            result = "0" + x;
        } else {
            result = "" + x;
        }
        return result;
    }
}
