package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form for the PDT report page.
 */
public class PdtView extends BaseValidatorView {

    /**
     * True only after PdtCtrl has printed a report in the current request.
     */
    private boolean confirm;
    /**
     * A value from 0 to 5 in the order Overs, Gap, Price Check, Stock Count, Pick List, Unknown
     * Items. PdtCtrl uses it as an index into its report names, and it is kept in session between
     * requests.
     */
    private int radioReportType;
    private String filename;

    /**
     * One flag per report type, in the same order, set from the pdtReprint settings; only "true"
     * enables one.
     */
    private boolean whRadioEnabled;
    private boolean gpRadioEnabled;
    private boolean pcRadioEnabled;
    private boolean scRadioEnabled;
    private boolean orRadioEnabled;
    private boolean unRadioEnabled;

    /**
     * @return Returns the confirm.
     */
    public boolean isConfirm() {
        return confirm;
    }

    /**
     * @param confirm The confirm to set.
     */
    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    /**
     * @return Returns the radioReportType.
     */
    public int getRadioReportType() {
        return radioReportType;
    }

    /**
     * @param radioReportType The radioReportType to set.
     */
    public void setRadioReportType(int radioReportType) {
        this.radioReportType = radioReportType;
    }

    /**
     * @return Returns the filename.
     */
    public String getFilename() {
        return filename;
    }

    /**
     * @param filename The filename to set.
     */
    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * @return Returns the whRadioEnabled.
     */
    public boolean getWhRadioEnabled() {
        return whRadioEnabled;
    }

    /**
     * @param whRadioEnabled The whRadioEnabled to set.
     */
    public void setWhRadioEnabled(boolean whRadioEnabled) {
        this.whRadioEnabled = whRadioEnabled;
    }

    /**
     * @return Returns the gpRadioEnabled.
     */
    public boolean getGpRadioEnabled() {
        return gpRadioEnabled;
    }

    /**
     * @param gpRadioEnabled The gpRadioEnabled to set.
     */
    public void setGpRadioEnabled(boolean gpRadioEnabled) {
        this.gpRadioEnabled = gpRadioEnabled;
    }

    /**
     * @return Returns the pcRadioEnabled.
     */
    public boolean getPcRadioEnabled() {
        return pcRadioEnabled;
    }

    /**
     * @param pcRadioEnabled The pcRadioEnabled to set.
     */
    public void setPcRadioEnabled(boolean pcRadioEnabled) {
        this.pcRadioEnabled = pcRadioEnabled;
    }

    /**
     * @return Returns the scRadioEnabled.
     */
    public boolean getScRadioEnabled() {
        return scRadioEnabled;
    }

    /**
     * @param scRadioEnabled The scRadioEnabled to set.
     */
    public void setScRadioEnabled(boolean scRadioEnabled) {
        this.scRadioEnabled = scRadioEnabled;
    }

    /**
     * @return Returns the orRadioEnabled.
     */
    public boolean getOrRadioEnabled() {
        return orRadioEnabled;
    }

    /**
     * @param orRadioEnabled The orRadioEnabled to set.
     */
    public void setOrRadioEnabled(boolean orRadioEnabled) {
        this.orRadioEnabled = orRadioEnabled;
    }

    /**
     * @return Returns the unRadioEnabled.
     */
    public boolean getUnRadioEnabled() {
        return unRadioEnabled;
    }

    /**
     * @param unRadioEnabled The unRadioEnabled to set.
     */
    public void setUnRadioEnabled(boolean unRadioEnabled) {
        this.unRadioEnabled = unRadioEnabled;
    }

    /**
     * Resets the file name and selects the price check report.
     */
    public void clearView() {
        // An empty string, not null, so a later blank check leaves it as no file chosen.
        setFilename("");
        // 2 is the price check report in the 0–5 ordering.
        setRadioReportType(2);
    }

}
