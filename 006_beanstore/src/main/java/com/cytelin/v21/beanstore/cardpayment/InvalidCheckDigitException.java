package com.cytelin.v21.beanstore.cardpayment;

/**
 * A keyed card number whose check digit is wrong.
 */
public class InvalidCheckDigitException extends Exception {
}
