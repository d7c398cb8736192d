/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.cytelin.v21.beanstore.cardpayment.secure;

class BaseCardAuthorization$1 {
}
