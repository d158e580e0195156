package app.weather.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.app.weatherclock.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class EqListFragment extends Fragment
{
    public String                          firstArgument;
    public String                          secondArgument;
    public FragmentListener                listener;
    public ListView                        listView;
    public RelativeLayout                  loadingLayout;
    public ImageView                       spinner;
    public AsyncTask<Void,Integer,Boolean> downloadTask                = null;
    public String                          downloadedJson              = null;
    public CountDownTimer                  timeoutTimer;
    public String                          listUrl                     = null;


    public EqListFragment()
    {
        // Required empty public constructor
    }


    public void downloadEqList()
    {
        MapSettings network = new MapSettings();
        if (getActivity() != null)
        {
            if (network.isOnline(getActivity()))
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                {
                    new DownloadEqListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                else
                {
                    new DownloadEqListTask().execute();
                }
            }
            else
            {
                if (getActivity() != null)
                {
                    Toast.makeText(getActivity(),"اتصال اینترنتی یافت نشد",Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    public void loadList(String json)
    {
        MapSettings network = new MapSettings();
        if (json != null && isJsonArray(network.processJson(json)))
        {
            if (json != null)
            {
                try
                {
                    listUrl = json;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    {
                        new LoadEqItemsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    else
                    {
                        new LoadEqItemsTask().execute();
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }


    public void showLoading()
    {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.bringToFront();
        startRotation();
    }


    public void hideLoading()
    {
        loadingLayout.setVisibility(View.INVISIBLE);
        spinner.clearAnimation();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        loadingLayout = (RelativeLayout) getView().findViewById(R.id.loading_layout);
        spinner       = (ImageView) getView().findViewById(R.id.spinner_view);
        listView      = (ListView) getView().findViewById(R.id.listView);
        downloadEqList();
    }


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof FragmentListener)
        {
            listener = (FragmentListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            firstArgument  = getArguments().getString("param1");
            secondArgument = getArguments().getString("param2");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_eq_list, container, false);
    }


    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }


    public void startRotation()
    {
        RotateAnimation anim = new RotateAnimation(
                                     0f,20000f,
                                     Animation.RELATIVE_TO_SELF,0.5f,
                                     Animation.RELATIVE_TO_SELF,0.5f
        );
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(300000);
        anim.setFillAfter(true);
        spinner.startAnimation(anim);
    }


    public boolean isJsonArray(String jsonString)
    {
        boolean valid;
        try
        {
            new JSONArray(jsonString);
            valid = true;
        }
        catch (JSONException e)
        {
            valid = false;
        }
        return valid;
    }

    public interface FragmentListener
    {

    }


    class DownloadEqListTask extends AsyncTask<Void,Integer,Boolean>
    {
        public MapSettings network = new MapSettings();

        // Outer fragment, used by LoadTimeoutTimer
        final EqListFragment fragment = EqListFragment.this;


        public DownloadEqListTask()
        {
        }


        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            downloadTask = this;
            showLoading();
            timeoutTimer = new LoadTimeoutTimer(this, 40000, 1000);
            timeoutTimer.start();
        }


        @Override
        public Boolean doInBackground(Void... params)
        {
            if (getActivity() != null && network.isOnline(getActivity()))
            {
                HttpRequest request = new HttpRequest(network.getConfig(getActivity(), "eq_list_url"));
                try
                {
                    request.execute(HttpRequest.HttpMethod.GET);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

                if (request.getResponseBody() != null)
                {
                    if (isJsonArray(request.getResponseBody()))
                    {
                        String response = request.getResponseBody();
                        downloadedJson = response.toString();
                    }
                }
            }
            return null;
        }


        @Override
        public void onPostExecute(Boolean result)
        {

            // Nothing was downloaded
            if (downloadedJson == null || downloadedJson.trim().equals(""))
            {
                if (getActivity() != null)
                {
                    Toast.makeText(getActivity(),"مشکلی پیش آمده است، دوباره سعی کنید",Toast.LENGTH_LONG).show();
                }
                downloadTask.cancel(true);
                if (timeoutTimer != null)
                {
                    timeoutTimer.cancel();
                }
                hideLoading();
                return;
            }

            // Checking downloaded content
            if(isJsonArray(downloadedJson))
            {
                // Loading downloaded content into UI
                downloadedJson = network.processJson(downloadedJson);
                try
                {
                    loadList(downloadedJson);
                    downloadTask.cancel(true);
                    if (timeoutTimer != null)
                    {
                        timeoutTimer.cancel();
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            else
            {
                if (getActivity() != null)
                {
                    Toast.makeText(getActivity(),"مشکلی پیش آمده است، دوباره سعی کنید",Toast.LENGTH_LONG).show();
                }
                downloadTask.cancel(true);
                if (timeoutTimer != null)
                {
                    timeoutTimer.cancel();
                }
                hideLoading();
            }
        }
    }

    class LoadEqItemsTask extends AsyncTask<Void,Integer,Boolean>
    {
        public ArrayList<EqItem> items = new ArrayList<>();


        public LoadEqItemsTask()
        {
        }


        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            listView.setAdapter(null);
            listView.invalidate();
            showLoading();
        }


        @Override
        public Boolean doInBackground(Void... params)
        {
            if (listUrl != null && getActivity() != null)
            {
                EqListLoader loader = new EqListLoader();
                items = loader.loadItems(getActivity(), listUrl);
            }
            return null;
        }


        @Override
        public void onPostExecute(Boolean result)
        {
            if (items != null && items.size() != 0)
            {
                if (getActivity() != null)
                {
                    EqItemAdapter listAdapter = new EqItemAdapter(getActivity(), R.layout.list_row_eq_large, items);
                    listView.setAdapter(listAdapter);
                    listView.setDivider(null);
                    listView.setDividerHeight(0);
                }
            }
            else
            {
                if (getActivity() != null)
                {
                    Toast.makeText(getActivity(),"مشکلی پیش آمده است، دوباره سعی کنید",Toast.LENGTH_LONG).show();
                }
            }
            hideLoading();
        }
    }
}
