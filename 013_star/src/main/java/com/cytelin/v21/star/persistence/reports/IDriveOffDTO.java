/*
 * Declares one report row as getter and setter pairs for operator, till, transaction, pump,
 * product and amount fields. Every property except type is a String, so quantity, value and finish
 * date are read and written as text, not as numbers or dates.
 */
package com.cytelin.v21.star.persistence.reports;

public interface IDriveOffDTO {

    String getOperatorCode();
    void setOperatorCode(String operatorCode);

    String getTill();
    void setTill(String till);

    /**
     * Type is the only int property, so callers read it as a number without parsing.
     */
    int getType();
    void setType(int type);

    String getTransactionNumber();
    void setTransactionNumber(String transactionNumber);

    String getPumpNumber();
    void setPumpNumber(String pumpNumber);

    String getQuantity();
    void setQuantity(String quantity);

    String getUnitOfMeasure();
    void setUnitOfMeasure(String unitOfMeasure);

    String getValue();
    void setValue(String value);

    String getFinishDate();
    void setFinishDate(String finishDate);

    String getInfoValcId();
    void setInfoValcId(String infoValcId);

    String getInfoValue();
    void setInfoValue(String infoValue);

    String getProductName();
    void setProductName(String productName);
}
