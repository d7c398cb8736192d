/*
 * Declares no members, joining PromotionDetailBase's behaviour to the INewPromotionDetail type.
 */
package com.cytelin.v21.star.domain.reports;

public class NewPromotionDetail extends PromotionDetailBase implements INewPromotionDetail {

}
