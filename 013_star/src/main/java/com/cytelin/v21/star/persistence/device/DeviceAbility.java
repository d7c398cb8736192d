package com.cytelin.v21.star.persistence.device;

/**
 * Value object for a device ability, compared by type id only.
 */
public class DeviceAbility {
    /**
     * Static factory providing Device Ability signifying ability to process
     * employee authorisations
     *
     */
    public final static DeviceAbility authorise() {
        // Each call returns a new instance, so compare abilities with equals, not ==.
        return new DeviceAbility(9002);
    }

    /**
     * Static factory providing Device Ability signifying ability to process payments for
     * the employee that owns the device
     *
     */
    public final static DeviceAbility acceptPaymentFor() {
        return new DeviceAbility(9003);
    }

    private int typeId;

    private DeviceAbility(int type) {
        this.setTypeId(type);
    }

    /**
     * Prevent this class from being instantiated outside this package
     *
     */
    DeviceAbility() {
    }

    /**
     * Set the device ability type id value on this ability
     *
     * @param id the type id to set
     *
     */
    public final void setTypeId(int id) {
        // Changing the id also changes equals and hashCode, so an ability held in a hash-based
        // collection should not be altered.
        this.typeId = id;
    }

    /**
     * Get the device ability type id value of this ability
     *
     * @return int
     *
     */
    public final int getTypeId() {
        return this.typeId;
    }

    public String toString() {
        return "{typeId: " + typeId + "}";
    }

    /**
     * Check the equality of the supplied device ability and this ability
     *
     * @param o Object to compare equality 
     */
    public boolean equals(Object o) {
        if (o instanceof DeviceAbility) {
            DeviceAbility other = (DeviceAbility) o;
            return this.getTypeId() == other.getTypeId();
        }
        return false;
    }

    public int hashCode(){
        int hashCode = 17;
        // Example: type 9002 gives 17 * 38 + 9002 = 9648.
        hashCode = hashCode * 38 + (new Integer(this.typeId).hashCode());
        return hashCode;
    }
}
