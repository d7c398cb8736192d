/*
 * Declares the address fields shared by AddressDTO and IAddressPI, extending IPersistenceEntity
 * with line, contact, type and preference accessors. All values are boxed types or strings, so any
 * of them can be null. AddressDTO gives preferredAddress, addressType and addressSubType non-null
 * defaults.
 */
package com.cytelin.v21.star2.persistence.address;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface IAddressDTO extends IPersistenceEntity
{
    public String getAddress1();

    public void setAddress1(String address1);

    public String getAddress2();

    public void setAddress2(String address2);

    public String getAddress3();

    public void setAddress3(String address3);

    public String getAddress4();

    public void setAddress4(String address4);

    public String getAddress5();

    public void setAddress5(String address5);

    public String getEmail();

    public void setEmail(String email);

    public String getPostalRef();

    public void setPostalRef(String postalRef);

    public String getTelephone();

    public void setTelephone(String telephone);

    public String getMobile();

    public void setMobile(String mobile);

    public String getPager();

    public void setPager(String pager);

    public String getTelex();

    public void setTelex(String telex);

    public String getFax();

    public void setFax(String fax);

    public String getUrl();

    public void setUrl(String url);

    public Integer getMonthsAtAddress();

    public void setMonthsAtAddress(Integer monthsAtAddress);

    /**
     * Null is allowed: the column map skips exDirect while it is null, and AddressDbDao.save sets
     * FALSE on insert.
     */
    public Boolean getExDirect();

    public void setExDirect(Boolean exDirect);

    public String getHouseNumber();

    public void setHouseNumber(String houseNumber);

    public String getTelephone2();

    public void setTelephone2(String telephone2);

    /**
     * contactRef has no column in AddressDTO.getChangeXMLColumns.
     */
    public String getContactRef();

    public void setContactRef(String contactRef);

    public Boolean getPreferredAddress();

    public void setPreferredAddress(Boolean preferredAddress);

    public Integer getAddressSubType();

    public void setAddressSubType(Integer addressSubType);

    /**
     * An integer code, not a key; AddressDbDao.save looks up the matching key and stores it
     * through IAddressPI.setAddressTypeId.
     */
    public Integer getAddressType();

    public void setAddressType(Integer addressType);
}
