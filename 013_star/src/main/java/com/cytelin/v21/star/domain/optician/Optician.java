package com.cytelin.v21.star.domain.optician;

/**
 * @see OpticianBase
 */
public class Optician extends OpticianBase implements IOptician
{

}
