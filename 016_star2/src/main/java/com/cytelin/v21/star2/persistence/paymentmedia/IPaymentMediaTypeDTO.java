/*
 * Descriptive fields and permission flags of a payment media type, the result type of the DAO's
 * getPaymentMediaTypeById. The DAO's save for this type runs its update statement only when
 * getId() is non-null, so a type without an id is not written.
 */
package com.cytelin.v21.star2.persistence.paymentmedia;

import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

/**
 * Dto for Payment Medium Type.
 */
public interface IPaymentMediaTypeDTO extends IPersistenceEntity {

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    boolean isOpenDrawer();

    void setOpenDrawer(boolean openDrawer);

    boolean isAllowExchangeIn();

    void setAllowExchangeIn(boolean allowExchangeIn);

    boolean isAllowExchangeOut();

    void setAllowExchangeOut(boolean allowExchangeOut);

    IValidationCode getDeclarationType();

    void setDeclarationType(IValidationCode declarationType);

    boolean isRefundable();

    void setRefundable(boolean refundable);

    boolean isShowExchangeRate();

    void setShowExchangeRate(boolean showExchangeRate);

    boolean isAllowPayIn();

    void setAllowPayIn(boolean allowPayIn);

    boolean isAllowPayOut();

    void setAllowPayOut(boolean allowPayOut);

    /**
     * Read-only here; setTypeConstant is declared on IPaymentMediaTypePI.
     */
    int getTypeConstant();
}
