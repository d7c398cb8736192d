/*
 * Bundles an organisational unit DTO with its address, company and outlet DTOs, plus receipt
 * header and footer line arrays. setOrgUnit must be called before setPrimaryKey, getPrimaryKey,
 * setPersisted or setAction, because each of those dereferences the contained DTO and throws
 * NullPointerException without it. isPersisted and getAction instead report false and 0 when no
 * DTO is attached. Each receipt array must be sized through its length setter before its lines are
 * read or written.
 */
package com.cytelin.v21.star.persistence.organisationalunit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.company.CompanyDTO;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Holds an organisational unit together with its address, company and outlet.
 * Persistence state is delegated to the contained organisational unit DTO.
 */

public class OrganisationalUnitData extends PersistenceEntityImpl implements Serializable
{
	private OrganisationalUnitDTO orgUnit;
    private AddressDTO address;
    private CompanyDTO company;
    private OutletDTO outlet;

    /**
     * Both arrays stay null until sized, and until then the length and line getters throw
     * NullPointerException. Any index outside 0 to length-1 throws ArrayIndexOutOfBoundsException.
     */
    protected String[] receiptHeaderLines;
    protected String[] receiptFooterLines;

    public OrganisationalUnitData() throws BOException
    {
    }

	public OrganisationalUnitDTO getOrgUnit()
	{
		return orgUnit;
	}

	public void setOrgUnit(OrganisationalUnitDTO ou)
	{
		this.orgUnit = ou;
	}

    public AddressDTO getAddress()
    {
        return address;
    }

    public void setAddress(AddressDTO address)
    {
        this.address = address;
    }

    public CompanyDTO getCompany()
    {
        return company;
    }

    public void setCompany(CompanyDTO company)
    {
        this.company = company;
    }

    public OutletDTO getOutlet()
    {
        return outlet;
    }

    public void setOutlet(OutletDTO outlet)
    {
        this.outlet = outlet;
    }

    public int getReceiptHeaderLinesLength()
    {
        return receiptHeaderLines.length;
    }

    public String getReceiptHeaderLine(int element)
    {
        return receiptHeaderLines[element];
    }

    public void setReceiptHeaderLine(String receiptHeaderLine, int element)
    {
        // A write to an unsized header array is silently skipped, whereas setReceiptFooterLine
        // throws NullPointerException in the same case.
        if (receiptHeaderLines != null)
        {
            receiptHeaderLines[element] = receiptHeaderLine;
        }
    }

    public void setReceiptHeaderLinesLength(int length)
    {
        // Replaces the array with a new one whose entries are all null, discarding any lines
        // already set. A negative length throws NegativeArraySizeException.
        receiptHeaderLines = new String[length];
    }

    public int getReceiptFooterLinesLength()
    {
        return receiptFooterLines.length;
    }

    public String getReceiptFooterLine(int element)
    {
        return receiptFooterLines[element];
    }

    public void setReceiptFooterLine(String receiptFooterLine, int element)
    {
        receiptFooterLines[element] = receiptFooterLine;
    }

    public void setReceiptFooterLinesLength(int length)
    {
        receiptFooterLines = new String[length];
    }

    /**
     * For this class the primary key is set in the DTO which is contained within.
     */
    public void setPrimaryKey(PrimaryKey pk)
    {
        getOrgUnit().setPrimaryKey(pk);
    }

    public PrimaryKey getPrimaryKey()
    {
        return getOrgUnit().getPrimaryKey();
    }

    /**
     * Override isPersisted().  For this class the isPersisted flag is set in the DTO
     * which is contained within.
     */

    public boolean isPersisted()
    {
        OrganisationalUnitDTO orgUnitDTO = getOrgUnit();
        // The null check lets a holder with no org unit attached report not persisted instead of
        // failing.
        if (orgUnitDTO == null)
        {
            return false;
        }
        else
        {
            return orgUnitDTO.isPersisted();
        }
    }

    public void setPersisted()
    {
        getOrgUnit().setPersisted();
    }

    public int getAction()
    {
        OrganisationalUnitDTO orgUnitDTO = getOrgUnit();
        if (orgUnitDTO == null)
        {
            // With no org unit attached the action is reported as 0.
            return 0;
        }
        else
        {
            return orgUnitDTO.getAction();
        }
    }

    public void setAction(int action) {
        getOrgUnit().setAction(action);
    }

    /**
     * Company and outlet are left out of the text. The DTO and address appear through their own
     * toString, or as null.
     */
    public String toString()
    {
        String s = "OrganisationalUnitData";
        s += " OrganisationalUnitDTO=" + getOrgUnit();
        s += " address=" + getAddress();
        return s;
    }

	public void setLCount(BigDecimal lcount)
	{
		// The lock count is not kept for this class.
	}

	/**
	 * Always null, so callers reading a lock count from this entity get no value to compare.
	 */
	public BigDecimal getLCount()
	{
		return null;
	}
}
