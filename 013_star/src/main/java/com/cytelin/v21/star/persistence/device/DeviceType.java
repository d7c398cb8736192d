package com.cytelin.v21.star.persistence.device;

/**
 * Encapsulates a particular supported DeviceType identifier.
 */

public class DeviceType {

  /**
   * Stays 0 when built with the no-argument constructor.
   */
  private int typeId;

/**
 * Returns the {@link DeviceType} representing a fuel pump
 *
 * @return a {@link DeviceType} object
 */
  public static final DeviceType fuelPump() {
    return new DeviceType(1309);
  }

/**
 * Returns the {@link DeviceType} representing a forecourt controller
 *
 * @return a {@link DeviceType} object
 */
  public static final DeviceType forecourtController() {
    return new DeviceType(13012);
  }

/**
 * Returns the {@link DeviceType} representing a pos till
 *
 * @return a {@link DeviceType} object
 */
  public static final DeviceType till() {
    return new DeviceType(1301);
  }

  /**
   * Each factory call builds a new instance, so compare types with equals rather than ==.
   */
  private DeviceType(int typeId) {
    setTypeId(typeId);
  }

  /**
   * Creates a new DeviceType object.
   */
  public DeviceType() {
  }

  /**
   * Sets the DeviceType id.
   * @param typeId the new DeviceType id
   */
  public final void setTypeId(int typeId) {
    // Changing typeId changes equals and hashCode, so an instance held in a hash set or used as a
    // map key must not be changed.
    this.typeId = typeId;
  }

  /**
   * Returns the DeviceType id.
   * @return the DeviceType id
   */
  public final int getTypeId() {
    return typeId;
  }

  /**
   * Returns a String representation of this object.
   * @return String representation of object
   */
  public String toString() {
    return "{typeId: " + typeId + "}";
  }

  /**
   * Returns true if obj is equivalent DeviceType object, false otherwise.
   * @param obj object to test
   * @return true if obj is equivalent DeviceType object, false otherwise.
   */
  public boolean equals(Object obj) {
    if (obj instanceof DeviceType) {
      DeviceType deviceType = (DeviceType)obj;
      return getTypeId() == deviceType.getTypeId();
    }
    return false;
  }

  /**
   * Returns hashCode for this object.
   * @return hashCode for this object
   */
  public int hashCode() {
    int hash = 17;
    // Depends only on typeId, matching equals. For example, typeId 1301 gives 17 * 38 + 1301 =
    // 1947.
    hash = (hash * 38) + new Integer(typeId).hashCode();
    return hash;
  }

}
