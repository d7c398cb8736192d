package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import java.io.File;
import java.util.Date;

/**
 * Form bean of the PdtFileDisplayer screens: the properties its actions and pages read and set.
 */
public class PdtFileDisplayer extends BaseDisplayer {

    private int index;

    private String fileName;

    private File file;

    public PdtFileDisplayer() {
    }

    public PdtFileDisplayer(int arg0, String arg1, Date arg2, long arg3, File arg4) {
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
