/*
 * Describes one cycle step record. It carries a script id, a step type, a description, parameters,
 * earliest and latest times, and a sequence number. Besides the id, it can read back the dependent
 * step, fail task, repeat task, run script and run task values, all BigDecimal, and the short
 * sequence number.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTime;

/**
 * A cycle step row of the corporate database.
 */
public interface IDCycleStep extends IData
{
    public BigDecimal getDependentStep();
    public void setDependentStep(BigDecimal dependentStep);

    public void setEarliestTime(LocalTime earliestTime);

    public BigDecimal getFailTask();
    public void setFailTask(BigDecimal failTask);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setLatestTime(LocalTime latestTime);

    public void setParameters(String parameters);

    public BigDecimal getRepeatTask();
    public void setRepeatTask(BigDecimal repeatTask);

    public BigDecimal getRunScript();
    public void setRunScript(BigDecimal runScript);

    public BigDecimal getRunTask();
    public void setRunTask(BigDecimal runTask);

    public void setScriptId(BigDecimal scriptId);

    public void setStepDescription(String stepDescription);

    /**
     * A short holds only -32768 to 32767, so an int passed in needs a narrowing cast. For example,
     * (short) 40000 wraps to -25536.
     */
    public short getStepSequenceRun();
    public void setStepSequenceRun(short stepSequenceRun);

    /**
     * Takes the step type as an int, and this interface offers no getter for it.
     */
    public void setStepType(int stepType);

    public Object clone();
}
