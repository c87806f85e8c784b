/*
 * Declares an empty public class with no fields or methods.
 */
package com.evrodex.studentenglishdictionary.l4235435613955;

public class History {
}
