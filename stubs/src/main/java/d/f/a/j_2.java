// Stand-in for the obfuscated background-job library (d.f.a) that the Adad SDK runs its video jobs on: a job's result.
package d.f.a;

public enum j_2 {
    SUCCESS,
    FAILURE
}
