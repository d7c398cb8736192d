/*
 * A promotion type is a validation code with nothing added.
 */
package com.cytelin.v21.star2.domain.promotion;

import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

public interface IPromotionType extends IValidationCode {
}
