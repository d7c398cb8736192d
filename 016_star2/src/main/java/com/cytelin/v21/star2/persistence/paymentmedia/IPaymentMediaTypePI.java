package com.cytelin.v21.star2.persistence.paymentmedia;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

/**
 * Internal interface for Payment Medium Type.
 */
public interface IPaymentMediaTypePI extends IPersistenceInfo, IPaymentMediaTypeDTO {

    /**
     * The only member this interface adds; everything else comes from IPaymentMediaTypeDTO.
     */
    void setTypeConstant(int typeConstant);

}
