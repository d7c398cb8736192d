/*
 * Holds one sequence's name, current value, key and lcount as BigDecimal fields; SequenceDAO fills
 * only the value when it reads a sequence.
 */
package com.cytelin.v21.star.framework.persistence.databaseids;

import java.math.BigDecimal;

/**
 * Interface for DTOs that contain sequence information.
 */
public interface ISequenceDTO {

    String getSequenceName();

    void setSequenceName(String sequenceName);

    BigDecimal getSequenceValue();

    void setSequenceValue(BigDecimal sequenceValue);

    BigDecimal getSequenceKey();

    void setSequenceKey(BigDecimal sequenceKey);

    BigDecimal getLcount();

    void setLcount(BigDecimal lcount);
}
