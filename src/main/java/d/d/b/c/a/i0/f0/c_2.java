/*
 * Implements f_2 and holds one final HashMap, created empty for each instance.
 */
package d.d.b.c.a.i0.f0;

import d.d.a.d.f_2;

import java.util.HashMap;

@Deprecated
public final class c_2 implements f_2 {
    public final HashMap<String, Object> a = new HashMap<>();

}
