/*
 * Fragment that fills a list from a background load. Once the host activity is created, it finds
 * its views and runs LoadItemsTask, which fetches items through ActivityTracker off the main
 * thread and binds a non-empty result to the ListView through ItemListAdapter. Attaching requires
 * the host to implement FragmentListener, and that reference is dropped on detach.
 */
package app.weather.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.app.weatherclock.R;

import java.util.ArrayList;

public class CitiesFragment extends Fragment {
    /**
     * Read from the "param1" argument in onCreate; stays null when no arguments were set.
     */
    public String argument1;
    public String argument2;
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached.
     */
    public FragmentListener listener;

    //Variable for Design
    public RelativeLayout container;
    public ImageView image;
    public ListView list;

    //Data Variables
    public ArrayList<MarketItem> items = new ArrayList<MarketItem>();
    public AsyncTask<Void, Integer, Boolean> loadTask = null;

    //Initialize
    public CitiesFragment() {}

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView has already returned the inflated
        // fragment_cities layout.
        container = (RelativeLayout) getView().findViewById(R.id.container);
        image = (ImageView) getView().findViewById(R.id.noItemsImageView);

        list = (ListView) getView().findViewById(R.id.list);
        // From Honeycomb on, the thread pool executor lets this load run alongside other
        // AsyncTasks instead of waiting in the default serial queue.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            new LoadItemsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else new LoadItemsTask().execute();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host does not implement FragmentListener.
        if (context instanceof FragmentListener) {
            listener = (FragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argument1 = getArguments().getString("param1");
            argument2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cities, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface FragmentListener {
    }

    class LoadItemsTask extends AsyncTask<Void, Integer, Boolean> {
        public LoadItemsTask(){}

        @Override
        public Boolean doInBackground(Void... params) {
            // getActivity() is null if the fragment was detached before the task ran; items then
            // keeps its previous contents.
            if (getActivity() != null) {
                ActivityTracker iCon = new ActivityTracker();
                items = iCon.getItems(getActivity());
            }

            // The result is always null; onPostExecute decides from items, not from this value.
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(final Boolean success) {
            // A null or empty result leaves the list without an adapter.
            if(items != null && items.size() != 0){
                if (getActivity() != null) {
                    ItemListAdapter adapter = new ItemListAdapter(getActivity(), R.layout.hvs_item, items);
                    list.setAdapter(adapter);
                    list.setDivider(null);
                    list.setDividerHeight(0);
                }
            }
        }
    }
}
