package com.cytelin.v21.star.domain.tax;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.tax.IPrivateTaxGroupDTO;

import java.util.HashMap;
import java.util.List;

/**
 * Base implementation of the tax group business object
 */
public class TaxGroupBase extends BasePersistenceEntity implements IPrivateTaxGroupDTO
{
    /**
     * Link table returned by getTableName. getChangeXMLColumns maps this object's fields onto its
     * columns for added and updated rows.
     */
    private static String TABLE_NAME = "PROU_TXGP_LINK";
    private String code;
    private String description;
    private List rules;
    private PrimaryKey prouId;

    /**
     * @return Returns the code.
     */
    public String getCode()
    {
        return code;
    }

    /**
     * @param code The code to set.
     */
    public void setCode(String code)
    {
        this.code = code;
    }

    /**
     * @return Returns the description.
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @param description The description to set.
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @return Returns the rules.
     */
    public List getRules()
    {
        return rules;
    }

    /**
     * @param rules The rules to set.
     */
    public void setRules(List rules)
    {
        this.rules = rules;
    }

    /**
     * Organisational unit key that is written to the PROU_ID column of the link row.
     */
    public PrimaryKey getProuId()
    {
        return prouId;
    }

    public void setProuId(PrimaryKey prouId)
    {
        this.prouId = prouId;
    }

    /**
     * Map to show which columns of add row / update row are from foreign key to which linkTable
     * 
     * @return
     */
    public HashMap getChangeXMLColumns()
    {
        // Keys are DTO property names and values are link table column names. Renaming either
        // field without updating this map breaks the add and update mapping.
        HashMap columns = new HashMap();

        columns.put("prouId", "PROU_ID"); // this says column PROU_ID is the foreign key from OrganisationalUnit for
                                            // the link table
        columns.put("primaryKey", "TXGP_ID"); // this says the dto PRIMARY_KEY field is the TXGP_ID column value for the
                                              // row that is being updated/added

        return columns;
    }

    public String getTableName()
    {
        return TABLE_NAME;
    }

}
