/*
 * Empty interface carrying a parameters-non-null-by-default annotation, though it declares no
 * methods.
 */
package d.d.b.c.a.i0.g0;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface b_2 {

}
