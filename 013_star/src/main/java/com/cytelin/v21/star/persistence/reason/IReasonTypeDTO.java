package com.cytelin.v21.star.persistence.reason;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

/**
 * A reason type. Its code is the string that the IReasonDAO finds take as the type.
 * ReasonTypeDAO.save does not read the system flag, so it is stored as given.
 */
public interface IReasonTypeDTO extends IPersistenceEntity {

    /**
     * Returns the reason type code
     * 
     * @return the reason type code
     */
    public String getCode();
    
    /**
     * Sets the reason type code.
     * 
     * @param code The reason type code to set.
     */
    public void setCode(String code);

    
    /**
     * Returns the description 
     * 
     * @return the description
     */
    public String getDescription();
    
    /**
     * Sets the description.
     * 
     * @param description The description.
     */
    public void setDescription(String description);

    /**
     * Returns the system flag.
     * 
     * @return the system flag.
     */
    public boolean getSystem();

    /**
     * Sets the system flag.
     * 
     * @param system The system flag.
     */
    public void setSystem(boolean system);
}
