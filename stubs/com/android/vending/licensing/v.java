package com.android.vending.licensing;

/** Stand-in for market licensing's application error codes; the stand-in server raises none. */
public enum v {
}
