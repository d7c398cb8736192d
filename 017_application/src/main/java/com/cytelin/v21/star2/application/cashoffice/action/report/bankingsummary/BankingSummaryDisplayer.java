package com.cytelin.v21.star2.application.cashoffice.action.report.bankingsummary;

import java.io.File;
import java.io.Serializable;

/**
 * One finalised banking summary file of the banking summary folder, listed by its index for the
 * user to pick.
 */
public class BankingSummaryDisplayer implements Serializable {

    private final File fileLocation;

    private final int index;

    /**
     * @param fileLocation the banking summary file
     * @param index its position in the folder listing
     */
    public BankingSummaryDisplayer(File fileLocation, int index) {
        this.fileLocation = fileLocation;
        this.index = index;
    }

    public File getFileLocation() {
        return fileLocation;
    }

    public String getFileName() {
        return fileLocation.getName();
    }

    public int getIndex() {
        return index;
    }
}
