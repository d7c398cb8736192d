/*
 * Holds one print-media record taken from the printer-info response. It carries string keys and a
 * name, two print flags and an integer constant, with plain getters and setters and two string
 * forms.
 */
package com.cytelin.v21.star.hhtclient.service.printer;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

public class SelMediaDTO implements IDTO {

    private String primaryKey;

    private String name;

    private String templateKey;

    /**
     * Both flags default to false and are set from the response text, where anything other than
     * "true" in any case reads as false.
     */
    private boolean canPrint;

    private boolean mustOrderOnPrint;

    /**
     * The response digester sets this to -1 when the element is missing or not a valid integer; a
     * new instance holds 0 until it is set.
     */
    private int valcConstant;

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTemplateKey() {
        return templateKey;
    }

    public void setTemplateKey(String templateKey) {
        this.templateKey = templateKey;
    }

    public boolean isCanPrint() {
        return canPrint;
    }

    public void setCanPrint(boolean canPrint) {
        this.canPrint = canPrint;
    }

    public boolean isMustOrderOnPrint() {
        return mustOrderOnPrint;
    }

    public void setMustOrderOnPrint(boolean mustOrderOnPrint) {
        this.mustOrderOnPrint = mustOrderOnPrint;
    }

    public int getValcConstant() {
        return valcConstant;
    }

    public void setValcConstant(int valcConstant) {
        this.valcConstant = valcConstant;
    }

    /**
     * Shows every field, for logs; a null string field appears as null inside the quotes.
     */
    public String toDebugString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("SelMediaDTO");
        sb.append("{primaryKey='").append(primaryKey).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", templateKey='").append(templateKey).append('\'');
        sb.append(", canPrint=").append(canPrint);
        sb.append(", mustOrderOnPrint=").append(mustOrderOnPrint);
        sb.append(", valcConstant=").append(valcConstant);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Returns only the name, which may be null, so lists of media display names alone;
     * toDebugString gives all fields.
     */
    public String toString() {
        return name;
    }
}
