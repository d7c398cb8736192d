/*
 * A unit of measure that can be filled from the older DTO form, turned back into it, and asked for
 * its parent unit. setUnitOfMeasure copies the DTO's fields into the base class and keeps the DTO
 * itself. getParentUnit looks up the parent once, through the unit-of-measure manager.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTOHome;

import java.rmi.RemoteException;

public class UnitOfMeasure extends UnitOfMeasureBase implements IUnitOfMeasure {

    private DeprecatedUnitOfMeasureDTO dto;
    private IUnitOfMeasure parent;
    private boolean parentLoaded;

    public UnitOfMeasure() {
    }

    public void setUnitOfMeasure(DeprecatedUnitOfMeasureDTO newDto) {
        // The stored DTO is what getDeprecatedUnitOfMeasureDTO returns later, so changes made
        // afterwards through the base setters do not appear in it.
        this.dto = newDto;
        super.setPrimaryKey(newDto.getPrimaryKey());
        super.setLcount(newDto.getLCount());
        super.setCode(newDto.getCode());
        super.setDescription(newDto.getDescription());
        super.setFactor(newDto.getFactor());
        super.setConstant(newDto.getConstant());
        super.setParentKey(newDto.getParentKey());
    }

    // Returns the stored DTO, or builds one from this unit's fields
    public DeprecatedUnitOfMeasureDTO getDeprecatedUnitOfMeasureDTO() {
        DeprecatedUnitOfMeasureDTO dto;
        if (this.dto != null) {
            return this.dto;
        }
        // Only key, code, constant and parent key are copied into a fresh DTO. If the DTO home
        // cannot be configured, the method returns null.
        try {
            dto = DeprecatedUnitOfMeasureDTOHome.create();
            dto.setPrimaryKey(this.getPrimaryKey());
            dto.setCode(getCode());
            dto.setConstant(getConstant());
            dto.setParentKey(getParentKey());
            return dto;

        }
        catch (PersistenceConfigException e) {
        }
        return null;
    }

    public IUnitOfMeasure getParentUnit() throws BOException {
        if (!parentLoaded) {
            // Set before the lookup, so the parent is fetched at most once. A null parent key
            // leaves parent null for the life of the object.
            parentLoaded = true; // sneaky race condition here
            if (getParentKey() != null) {
                try {
                    parent = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(getParentKey());
                }
                catch (com.itellium.jack.bo.BOException ex1) {
                    throw BOException.wrapJackBOException(ex1);
                }
                catch (RemoteException ex) {
                    throw new BOException("Error fetching reporting unit of measure", ex);
                }
            }
        }
        return parent;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("UnitOfMeasure:");
        sb.append(" Code=" + getCode());
        sb.append(" Constant=" + getConstant());
        return sb.toString();
    }
}
