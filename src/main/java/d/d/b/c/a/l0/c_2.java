/*
 * Empty class with only the implicit no-argument constructor.
 */
package d.d.b.c.a.l0;

public class c_2 {
}
