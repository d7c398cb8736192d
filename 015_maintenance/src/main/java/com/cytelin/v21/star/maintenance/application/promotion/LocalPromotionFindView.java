/*
 * Adds no members; gives the local find controllers a form type to cast to.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

public class LocalPromotionFindView extends PromotionFindView
{
}
