/*
 * Domain date band type that adds nothing to the persistence date band contract.
 */
package com.cytelin.v21.star2.domain.calendar;

import com.cytelin.v21.star2.persistence.calendar.IDateBandDTO;

public interface IDateBand extends IDateBandDTO {

}
