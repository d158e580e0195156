// Stand-in for the obfuscated background-job library (d.f.a) that the Adad SDK runs its video jobs on: the job creator.
package d.f.a;

public abstract class g_2 {
    /** A new job for the tag, or null for an unknown tag. */
    public abstract f_2 a(String tag);
}
