/*
 * Declares an empty class with no fields, constructors or methods.
 */
package br.net.valletor.app;

public class CloseActivity {
}
