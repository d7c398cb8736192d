package com.cytelin.v21.star.framework.persistence.databaseids;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class SequenceDTOHome {

    /**
     * get the ISequenceDTO instance to use.
     *
     * @return the ISequenceDTO instance to use.
     */
    public static ISequenceDTO create() {
        // Passes SequenceDTO along with the interface, so callers depend only on ISequenceDTO.
        return (ISequenceDTO) ObjectFactory.getInstance().getInstance(ISequenceDTO.class, SequenceDTO.class);
    }
}
