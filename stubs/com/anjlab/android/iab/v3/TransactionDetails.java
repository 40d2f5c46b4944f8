/* Stand-in for the billing library's purchase record (com.anjlab.android.iab.v3); no purchase is ever made here. */
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
