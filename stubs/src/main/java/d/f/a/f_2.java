// Stand-in for the obfuscated background-job library (d.f.a) that the Adad SDK runs its video jobs on: a job.
package d.f.a;

import android.content.Context;
import android.os.Bundle;

public abstract class f_2 {
    private Context context;
    private Bundle extras;

    public abstract void onPrepare();

    public abstract void onBeforeExecute() throws Exception;

    public abstract j_2 execute() throws Exception;

    public abstract void onComplete() throws Exception;

    public abstract void onCancel();

    public abstract void onRelease();

    public abstract void onPause();

    /** The job's extras. */
    public Bundle i() {
        return extras;
    }

    /** The job's context. */
    public Context j() {
        return context;
    }

    /** Runs the job on the calling thread; a thrown error cancels it and is passed on. */
    public j_2 a(Context context, Bundle extras) throws Exception {
        this.context = context;
        this.extras = extras;
        try {
            onPrepare();
            onBeforeExecute();
            j_2 result = execute();
            onComplete();
            return result;
        } catch (Exception e) {
            onCancel();
            throw e;
        } finally {
            onRelease();
        }
    }
}
