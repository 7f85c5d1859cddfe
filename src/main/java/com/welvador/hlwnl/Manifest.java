/*
 * Holds the package's custom permission name JPUSH_MESSAGE as a string constant.
 */
package com.welvador.hlwnl;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.welvador.hlwnl.permission.JPUSH_MESSAGE";
  }
}
