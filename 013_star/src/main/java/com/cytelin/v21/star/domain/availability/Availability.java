/*
 * Concrete availability entity; all its state and behaviour come from AvailabilityBase.
 */
package com.cytelin.v21.star.domain.availability;

public class Availability extends AvailabilityBase implements IAvailability
{
}
