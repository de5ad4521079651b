package org.anddev.andengine.c.a.a;

/** Stand-in for AndEngine's plain scene background. */
public class a {
}
