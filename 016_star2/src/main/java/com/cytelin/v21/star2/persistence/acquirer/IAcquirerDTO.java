package com.cytelin.v21.star2.persistence.acquirer;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;

/**
 * Acquirer fields shared by the DTO and its persistence view. Implementations in this package pass
 * each change through setModified before storing it.
 */
public interface IAcquirerDTO extends IPersistenceEntity
{

    /**
     * @return acquirer's name
     */
    public String getName();

    /**
     * @param name acquirer's name
     */
    public void setName(String name);

    /**
     * @return telephone1
     */
    public String getPhone1();

    /**
     * @param phone1 telephone1
     */
    public void setPhone1(String phone1);

    /**
     * @return telephone2
     */
    public String getPhone2();

    /**
     * @param phone2 telephone2
     */
    public void setPhone2(String phone2);

    /**
     * @return code length
     */
    public int getCodeLength();

    /**
     * @param codeLength code length
     */
    public void setCodeLength(int codeLength);

    /**
     * @return network user identifier
     */
    public String getNetworkUserIdentifier();

    /**
     * @param networkUserIdentifier network user identifier
     */
    public void setNetworkUserIdentifier(String networkUserIdentifier);

    /**
     * @return network user address
     */
    public String getNetworkUserAddress();

    /**
     * @param networkUserAddress network user address
     */
    public void setNetworkUserAddress(String networkUserAddress);

    /**
     * @return merchant number
     */
    public BigDecimal getMerchantNo();

    /**
     * @param merchantNo merchant number
     */
    public void setMerchantNo(BigDecimal merchantNo);

}
