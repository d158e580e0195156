/*
 * One-shot timer started by DownloadEqListTask (40000 ms there) that ends a download taking too
 * long. When it fires, it shows a toast if the fragment is attached, cancels the fragment's
 * downloadTask and hides the loading overlay. On normal completion, onPostExecute cancels it
 * first.
 */
package app.weather.ui;

import android.os.CountDownTimer;
import android.widget.Toast;

public class LoadTimeoutTimer extends CountDownTimer
{
    public final EqListFragment.DownloadEqListTask task;

    public LoadTimeoutTimer(EqListFragment.DownloadEqListTask task,long millisInFuture,long countDownInterval)
    {
        super(millisInFuture,countDownInterval);
        this.task = task;
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Do nothing here
    }

    @Override
    public void onFinish()
    {
        // In case of data downloading taking too long a timeout handler lets user to know that
        if (task.fragment.getActivity() != null)
        {
            Toast.makeText(task.fragment.getActivity(),"دریافت اطلاعات زیاد طول کشید! لطفا اتصال اینترنت خود را بررسی نمایید",Toast.LENGTH_LONG).show();
        }
        // downloadTask is the same object as task, because DownloadEqListTask.onPreExecute stored
        // itself there.
        task.fragment.downloadTask.cancel(true);
        task.fragment.hideLoading();
    }
}
