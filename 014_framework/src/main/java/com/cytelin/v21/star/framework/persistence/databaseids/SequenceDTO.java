package com.cytelin.v21.star.framework.persistence.databaseids;

import java.math.BigDecimal;

/**
 * Holds the information of a sequence.
 */
public class SequenceDTO implements ISequenceDTO {

    /** Constant for the big number - one */
    public static final BigDecimal ONE = new BigDecimal(1);

    /** sequence key value **/
    private BigDecimal sequenceKey;

    /** sequence lcount value **/
    private BigDecimal lcount;

    /** sequence name **/
    private String sequenceName;

    /** sequence value **/
    private BigDecimal sequenceValue;

    public BigDecimal getSequenceValue() {
        return sequenceValue;
    }

    public void setSequenceValue(BigDecimal sequenceValue) {
        this.sequenceValue = sequenceValue;
    }

    public String getSequenceName() {
        return sequenceName;
    }

    public void setSequenceName(String sequenceName) {
        this.sequenceName = sequenceName;
    }

    public BigDecimal getSequenceKey() {
        return sequenceKey;
    }

    public void setSequenceKey(BigDecimal sequenceKey) {
        this.sequenceKey = sequenceKey;
    }

    public BigDecimal getLcount() {
        return lcount;
    }

    public void setLcount(BigDecimal lcount) {
        this.lcount = lcount;
    }

    /**
     * Get the next sequence value based on the current sequence value..
     * @return the next sequence value.
     */
    public BigDecimal getNextSequenceValue() {
        // The stored value is not changed; for example, 41 gives 42. This throws
        // NullPointerException while no value is set.
        return sequenceValue.add(ONE);
    }
}
