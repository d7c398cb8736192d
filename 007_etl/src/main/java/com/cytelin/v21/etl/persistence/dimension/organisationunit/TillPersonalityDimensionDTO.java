package com.cytelin.v21.etl.persistence.dimension.organisationunit;

/**
 * DTO for a record in the till personality dimension table.
 *
 */
public class TillPersonalityDimensionDTO extends StoreDimensionDTO implements ITillPersonalityDimensionDTO {
    
    /** For Serialization. */
    private static final long serialVersionUID = 257952696835030957L;
    
    /** The Code for Till Personality. */
    private String tillPersonalityCode;
    
    /** The Till Personality Name. */
    private String tillPersonalityName;

    @Override
    public String getTillPersonalityCode() {
        // The personality code and name are the only fields this class adds to the store fields.
        return tillPersonalityCode;
    }

    @Override
    public void setTillPersonalityCode(final String tillPersonalityCode) {
        this.tillPersonalityCode = tillPersonalityCode;
    }

    @Override
    public String getTillPersonalityName() {
        return tillPersonalityName;
    }

    @Override
    public void setTillPersonalityName(final String tillPersonalityName) {
        this.tillPersonalityName = tillPersonalityName;
    }

    @Override
    public String getTableName() {
        
        // Overrides the inherited store table name; a till personality carries every store field
        // but is mapped under its own table.
        return "SD_TILL_PSTY";
    }
}
