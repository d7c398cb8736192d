package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromTargetTypeDAOHome;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromTargetTypeDTO;

import java.rmi.RemoteException;

/**
 * Implementation of the PromTargetTypeDTO business object.
 * @see PromTargetTypeBase
 */

public class PromTargetType extends PromTargetTypeBase implements IPromTargetType {
    
    /**
     * Cache for getDeprecatedPromTargetTypeDTO; it stays null until a load returns a non-null DTO.
     */
    private DeprecatedPromTargetTypeDTO deprectatedTargetDTO;
            
    /**
     * Lazily loads and caches the deprecated DTO for this entity's primary key.
     *
     * @return  The deprecated DTO, or null if it could not be loaded.
     */
    public DeprecatedPromTargetTypeDTO getDeprecatedPromTargetTypeDTO() {

        // A null cache means no load has yet produced a DTO, so each such call queries again.
        if ( this.deprectatedTargetDTO != null ) {
            return this.deprectatedTargetDTO;
        }
 
        // Held in a final local so the anonymous transaction body can read it.
        final PrimaryKey key = getPrimaryKey();
        
        try {
            ITransactionPatternBody txnBody = new TransactionContextPatternBody( this ) {
                public Object invoke( ITransactionContext transactionContext ) throws PersistenceException {
                    return DeprecatedPromTargetTypeDAOHome.create().fetchByPrimaryKey( transactionContext, key );
                }
            };
            // Assigned only when the pattern returns normally; on BOException or RemoteException
            // the field keeps its earlier null.
            this.deprectatedTargetDTO = (DeprecatedPromTargetTypeDTO) TransactionPattern.invokeTransactionPattern( txnBody );
        } catch (BOException ex) {
            // Getter cannot throw; leave the DTO unset.
        } catch (RemoteException ex) {
            // Getter cannot throw; leave the DTO unset.
        }

        return this.deprectatedTargetDTO;
    }
    
    /**
     * Delegate to the Description field to allow the entity to be used as a list item in the UI.
     * 
     * @return  The description of this Promotion Target Type.
     */ 
    @Override
    public String toString() {
        // A null description yields null here.
        return getDescription();
    }
    
}
