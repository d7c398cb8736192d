/*
 * One row of a file list: its position, name, last-modified date, size and the File itself. The
 * five-argument constructor fills every field. lastModified and size have getters only, so they
 * are fixed once constructed, and the no-argument constructor leaves them null and 0.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import java.io.File;
import java.util.Date;

/**
 * One row of a display table: the values its actions and wrappers read and set.
 */
public class PdtFileDisplayer extends BaseDisplayer {

    /**
     * The row's position as the caller passed it; nothing checks it against any list.
     */
    private int index;

    private String fileName;

    private File file;

    private Date lastModified;

    private long size;

    public PdtFileDisplayer() {
    }

    /**
     * Values are stored as passed. fileName is not derived from file, so the two can differ.
     */
    public PdtFileDisplayer(int index, String fileName, Date lastModified, long size, File file) {
        this.index = index;
        this.fileName = fileName;
        this.lastModified = lastModified;
        this.size = size;
        this.file = file;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public long getSize() {
        return size;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
