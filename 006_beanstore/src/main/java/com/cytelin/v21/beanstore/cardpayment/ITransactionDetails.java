package com.cytelin.v21.beanstore.cardpayment;
import java.util.*; // gen

public interface ITransactionDetails {
// --- called members (generated)
    void setCurrencyExponent(Object a0);
}
