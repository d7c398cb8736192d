package com.cytelin.v21.hht.event;

/**
 * A barcode read: the scanned text, the symbology type and the id of the read. Scanners deliver it
 * as the source of a JavaPOS data event; screens also create one from typed text.
 */
public class VHScannerEvent {

    private String text;
    private int type;
    private int id;

    public VHScannerEvent() {
    }

    public VHScannerEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * @return the symbology of the scanned code, e.g. {@link com.cytelin.v21.hht.device.VHScanner#CODE_128}
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String toString() {
        return text;
    }
}
