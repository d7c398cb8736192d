package com.cytelin.v21.star.maintenance.application;

/**
 * One entry of a drop-down list: the value submitted and the label shown.
 */
public class Option {

    private String value;

    private String label;

    public Option() {
    }

    public Option(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
