/*
 * Exposes a type string and an integer amount, and the constant a holds one shared g_2 instance.
 */
package d.d.b.c.a.n0;

public interface b_2 {

    b_2 a = new g_2();

    String getType();

    int getAmount();
}
