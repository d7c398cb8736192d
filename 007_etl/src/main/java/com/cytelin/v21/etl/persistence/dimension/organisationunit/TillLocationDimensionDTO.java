package com.cytelin.v21.etl.persistence.dimension.organisationunit;

/**
 * DTO for a record in the Till Location dimension table.
 *
 */
public class TillLocationDimensionDTO extends StoreDimensionDTO implements ITillLocationDimensionDTO {
    
    /** For Serialization. */
    private static final long serialVersionUID = 3804275726542755964L;
    
    /** The reference Number for Till Location. */
    private String tillLocationReference;
    
    /** The Till Location Description. */
    private String tillLocationDesc;
    
    @Override
    public String getTillLocationReference() {
        // The till location reference is the only field this class adds besides the description.
        return tillLocationReference;
    }

    @Override
    public void setTillLocationReference(final String tillLocationReference) {
        this.tillLocationReference = tillLocationReference;
    }
    
    @Override
    public String getTillLocationDesc() {
        return tillLocationDesc;
    }
    
    @Override
    public void setTillLocationDesc(final String tillLocationDesc) {
        this.tillLocationDesc = tillLocationDesc;
    }
    
    @Override
    public String getTableName() {
        
        // Overrides the inherited store table name; a till location carries every store field but
        // is mapped under its own table.
        return "SD_TILL_LOCATION";
    }
 
}
