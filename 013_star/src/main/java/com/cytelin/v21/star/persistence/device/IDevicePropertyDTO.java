/*
 * Pairs an int identifier with a String value, and both can be read and set.
 */
package com.cytelin.v21.star.persistence.device;

public interface IDevicePropertyDTO
{
    public int getIdentifier();

    public void setIdentifier(int xIdentifier);

    public String getValue();

    public void setValue(String xValue);

}
