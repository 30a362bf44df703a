/*
 * Groups three nested callback interfaces, two of which pass back the enclosing d_2 instance.
 */
package d.d.b.c.a.j0;

public interface d_2 {
    interface c_2 {
        void a(d_2 session);
    }

    interface a {
    }

    interface b_2 {
        void a(d_2 session, String serviceName);
    }


}
