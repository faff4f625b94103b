/*
 * Holds the C2D_MESSAGE permission name as a string constant in a nested class.
 */
package br.net.valletor.app;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="br.net.valletor.app.permission.C2D_MESSAGE"
;
  }
}
