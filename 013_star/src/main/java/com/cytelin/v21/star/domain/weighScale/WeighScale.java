/*
 * Concrete weigh-scale product list; all of its behaviour comes from WeighScaleBase.
 */
package com.cytelin.v21.star.domain.weighScale;

public class WeighScale extends WeighScaleBase implements IWeighScale
{
}
