/*
 * Empty final class with no members beyond the default constructor.
 */
package com.mivorio.dev331365.app441966;

public final class Placeholder {
}
