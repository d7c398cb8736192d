package com.cytelin.v21.beanstore.cashback;
import java.util.*; // gen

public interface ITenderCashback {
// --- called members (generated)
    Object getValue();
}
