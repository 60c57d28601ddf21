/*
 * Mutable holder of three public strings, with no behavior.
 */
package unnamed;

public final class StringTriple {
  public String first;
  public String second;
  public String third;
}
