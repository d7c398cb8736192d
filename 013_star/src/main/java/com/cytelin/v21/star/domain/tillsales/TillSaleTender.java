package com.cytelin.v21.star.domain.tillsales;

 /**
 *  This class extends <code>TillSaleTenderBase</code> and concrete implements <code>ITillSaleTender</code>.
 *
 *  @see  com.cytelin.v21.star.domain.tillsales.TillSaleTenderBase
 *  @see  com.cytelin.v21.star.domain.tillsales.ITillSaleTender
 */
 public class TillSaleTender extends TillSaleTenderBase implements ITillSaleTender {

}
