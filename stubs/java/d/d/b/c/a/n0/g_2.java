/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package d.d.b.c.a.n0;

/** The reward given when none is set: no type, amount 0. */
public class g_2 implements b_2 {
    @Override
    public String getType() {
        return "";
    }

    @Override
    public int getAmount() {
        return 0;
    }
}
