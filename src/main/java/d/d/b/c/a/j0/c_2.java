/*
 * Immutable options snapshot, copied field by field from a mutable nested builder.
 */
package d.d.b.c.a.j0;

import d.d.b.c.a.y;

public final class c_2 {

    public static final class a {
        public boolean a;

        public boolean c;

        public int b;

        public int e;

        public y d;

        public boolean f;

        /**
         * With no setters, a new builder gives b 0, e 1 and every flag false.
         */
        public a() {
            this.a = false;
            b = 0;
            this.c = false;
            e = 1;
            this.f = false;
        }

    }

    public final boolean a;
    public final int b;
    public final boolean c;
    public final int d;
    public final boolean f;
    public final y e;

    /**
     * Values are copied here, so reassigning builder fields later leaves this instance unchanged.
     */
    public c_2(a builder, e_2 marker) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        // Field names cross between the builder and this class: builder e feeds d, and builder d
        // feeds e.
        this.d = builder.e;
        this.e = builder.d;
        this.f = builder.f;
    }


}
