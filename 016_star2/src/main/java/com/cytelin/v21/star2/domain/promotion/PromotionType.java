/*
 * Promotion type that takes all its behaviour from ValidationCode.
 */
package com.cytelin.v21.star2.domain.promotion;

import com.cytelin.v21.star2.domain.validationcode.ValidationCode;

public class PromotionType extends ValidationCode implements IPromotionType
{
}
