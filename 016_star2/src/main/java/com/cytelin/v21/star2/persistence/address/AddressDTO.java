/*
 * Carries one address row with a parent link: line, contact and type fields plus resolved type,
 * subtype and owner keys. Before inserting, AddressDbDao.save reads the integer addressType and
 * addressSubType codes, looks up the matching keys and writes them back through setAddressTypeId
 * and setAddressSubTypeId. getChangeXMLColumns overrides the base method to map property names to
 * ADDRESS column names. The setters here assign their fields directly and call no change-tracking
 * method.
 */
package com.cytelin.v21.star2.persistence.address;

import com.cytelin.v21.star2.inf.persistence.HasParentPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.HashMap;

public class AddressDTO extends HasParentPersistenceEntity implements IAddressPI
{
    /**
     * These defaults apply to a freshly built DTO: preferred is true, the subtype code is 3 and
     * the type code is 2. save resolves these codes unless the caller sets others.
     */
    private Boolean preferredAddress = new Boolean(true);
    private Integer addressSubType = new Integer(3);
    private Integer addressType = new Integer(2);
    private String address1;
    private String address2;
    private String address3;
    private String address4;
    private String address5;
    private String email;
    private String postalRef;
    private String telephone;
    private String mobile;
    private String pager;
    private String telex;
    private String fax;
    private String url;
    /**
     * Boxed, so it stays null until it is set.
     */
    private Integer monthsAtAddress;
    /**
     * Starts as null. getChangeXMLColumns leaves out its column while it is null, and
     * AddressDbDao.save replaces null with FALSE before an insert.
     */
    private Boolean isExDirect;
    private String houseNumber;
    private String telephone2;
    private String contactRef;
    /**
     * These keys stand for the type and subtype codes and are filled in by AddressDbDao.save on
     * insert. ownerId maps to ADDR_OWNER_ID in the change map.
     */
    private PrimaryKey addressTypeId;
    private PrimaryKey addressSubTypeId;
    private PrimaryKey ownerId;

    public Boolean getPreferredAddress()
    {
        return preferredAddress;
    }

    /**
     * Accepts null, which replaces the default of true.
     */
    public void setPreferredAddress(Boolean preferredAddress)
    {
        this.preferredAddress = preferredAddress;
    }

    public String getAddress1()
    {
        return address1;
    }

    public void setAddress1(String address1)
    {
        this.address1 = address1;
    }

    public String getAddress2()
    {
        return address2;
    }

    public void setAddress2(String address2)
    {
        this.address2 = address2;
    }

    public String getAddress3()
    {
        return address3;
    }

    public void setAddress3(String address3)
    {
        this.address3 = address3;
    }

    public String getAddress4()
    {
        return address4;
    }

    public void setAddress4(String address4)
    {
        this.address4 = address4;
    }

    public String getAddress5()
    {
        return address5;
    }

    public void setAddress5(String address5)
    {
        this.address5 = address5;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public String getPostalRef()
    {
        return postalRef;
    }

    public void setPostalRef(String postalRef)
    {
        this.postalRef = postalRef;
    }

    public String getTelephone()
    {
        return telephone;
    }

    public void setTelephone(String telephone)
    {
        this.telephone = telephone;
    }

    public String getMobile()
    {
        return mobile;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public String getPager()
    {
        return pager;
    }

    public void setPager(String pager)
    {
        this.pager = pager;
    }

    public String getTelex()
    {
        return telex;
    }

    public void setTelex(String telex)
    {
        this.telex = telex;
    }

    public String getFax()
    {
        return fax;
    }

    public void setFax(String fax)
    {
        this.fax = fax;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public Integer getMonthsAtAddress()
    {
        return monthsAtAddress;
    }

    public void setMonthsAtAddress(Integer monthsAtAddress)
    {
        this.monthsAtAddress = monthsAtAddress;
    }

    public Boolean getExDirect()
    {
        return isExDirect;
    }

    /**
     * The field is named isExDirect but the accessor pair is getExDirect/setExDirect, so the
     * property name is exDirect, as used in the column map.
     */
    public void setExDirect(Boolean exDirect)
    {
        isExDirect = exDirect;
    }

    public String getHouseNumber()
    {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber)
    {
        this.houseNumber = houseNumber;
    }

    public String getTelephone2()
    {
        return telephone2;
    }

    public void setTelephone2(String telephone2)
    {
        this.telephone2 = telephone2;
    }

    public String getContactRef()
    {
        return contactRef;
    }

    public void setContactRef(String contactRef)
    {
        this.contactRef = contactRef;
    }

    public Integer getAddressSubType()
    {
        return addressSubType;
    }

    public void setAddressSubType(Integer addressSubType)
    {
        this.addressSubType = addressSubType;
    }

    /**
     * Returns the integer code, not the key; getAddressTypeId holds the key that was looked up.
     */
    public Integer getAddressType()
    {
        return addressType;
    }

    public void setAddressType(Integer addressType)
    {
        this.addressType = addressType;
    }

    /**
     * Returns the shared IAddressPI.TABLE_NAME constant "ADDRESS", which getChangeXMLColumns
     * compares against.
     */
    public String getTableName()
    {
        return IAddressPI.TABLE_NAME;
    }

    public PrimaryKey getAddressSubTypeId()
    {
        return addressSubTypeId;
    }

    public void setAddressSubTypeId(PrimaryKey addressSubTypeId)
    {
        this.addressSubTypeId = addressSubTypeId;
    }

    public PrimaryKey getAddressTypeId()
    {
        return addressTypeId;
    }

    public void setAddressTypeId(PrimaryKey addressTypeId)
    {
        this.addressTypeId = addressTypeId;
    }

    public PrimaryKey getOwnerId()
    {
        return ownerId;
    }

    public void setOwnerId(PrimaryKey ownerId)
    {
        this.ownerId = ownerId;
    }

    /**
     * Builds a new map from property name to column name on every call. The branch runs whenever
     * getTableName returns "ADDRESS", which it does here unless a subclass overrides getTableName;
     * otherwise the base class answer is returned.
     */
    public HashMap getChangeXMLColumns()
    {
        if(getTableName().equals("ADDRESS"))
        {
            HashMap columns = new HashMap();
            columns.put("primaryKey", "ADDR_ID");
            columns.put("ownerId", "ADDR_OWNER_ID");
            columns.put("preferredAddress", "ADDR_PREFERRED");
            columns.put("addressSubTypeId", "ADDS_ID");
            columns.put("addressTypeId", "ADDT_ID");
            columns.put("address1", "ADDR_LINE_1");
            columns.put("address2", "ADDR_LINE_2");
            columns.put("address3", "ADDR_LINE_3");
            columns.put("address4", "ADDR_LINE_4");
            columns.put("address5", "ADDR_LINE_5");
            columns.put("email", "ADDR_EMAIL");
            columns.put("postalRef", "ADDR_POSTAL_REF");
            columns.put("telephone", "ADDR_TELEPHONE");
            columns.put("mobile", "ADDR_MOBILE_TELE");
            columns.put("pager", "ADDR_PAGER");
            columns.put("telex", "ADDR_TELEX");
            columns.put("fax", "ADDR_FAX");
            columns.put("url", "ADDR_URL");
            columns.put("monthsAtAddress", "ADDR_MONTH_AT_ADDR");
            // exDirect is mapped only when it is non-null, so an address with no flag yields 21
            // entries instead of 22.
            if (getExDirect() != null)
                columns.put("exDirect", "ADDR_IS_EX_DIRECT");
            columns.put("houseNumber", "ADDR_HOUSE_NUMBER");
            columns.put("telephone2", "ADDR_TELEPHONE2");

            // contactRef, addressType and addressSubType have no entry; only the resolved key
            // fields represent the types.
            return columns;
        }
        return super.getChangeXMLColumns();
    }
}
