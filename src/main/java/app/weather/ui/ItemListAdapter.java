/*
 * Adapts a list of MarketItem objects into list rows. Each row shows the item title in the yekan
 * font and an on/off icon chosen by ActivityTracker.isItemActive. Each construction stores a new
 * MessageHandler in the static refreshHandler, so that field always points to the adapter created
 * most recently. The class can also show a dialog about Google Play Services whose buttons go to
 * PlayServicesInstallListener and LinkDialogNoOpListener.
 */
package app.weather.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.weatherclock.R;

import java.util.ArrayList;

/**
 * Rows show each MarketItem's title with an on/off toggle read from ActivityTracker; a tap is
 * handled by AlertRowClickListener.
 */
public class ItemListAdapter extends ArrayAdapter<MarketItem> {

    /**
     * Static and shared by all instances; each constructor call replaces it.
     */
    public static Handler refreshHandler;

    /**
     * Starts as true; allowRefresh() sets it back to true.
     */
    public boolean pending = true;

    public ArrayList<String> itemIds = new ArrayList<>();

    public AppSettings store = new AppSettings();
    public ActivityTracker ownership = new ActivityTracker();

    public Context context;
    public int layoutRes;
    public ArrayList<MarketItem> items = new ArrayList<>();

    public ItemListAdapter(Context context, int layoutRes, ArrayList<MarketItem> items) {

        super(context, layoutRes, items);

        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;

        this.initRefreshHandler();

    }

    public void allowRefresh() {

        this.pending = true;

    }

    public void showPlayServicesDialog(){

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setMessage("خطا: کاربر گرامی، به نظر می‌رسد سرویس گوگل پلی یا همان Google Play Services در گوشی شما به‌روز نیست یا نصب نشده است. برای استفاده بهتر از هواشناس لطفا آخرین نسخه را از بازار یا گوگل پلی دانلود نموده و سپس در بخش حسابهای اندروید، وارد حساب گوگل خود شوید.");
        dialog.setIcon(android.R.drawable.ic_menu_info_details);
        // The positive button gets the context so the install listener can start its own flow, and
        // the negative button gets this adapter.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, " نصب کن ", new PlayServicesInstallListener(context));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی‌خیال ", new LinkDialogNoOpListener(this));
        dialog.show();

        // Fonts and sizes are set only after show(), because an AlertDialog creates its message
        // and button views when it is shown; before that, findViewById would return null.
        Typeface face = Typeface.createFromAsset(this.context.getAssets(), "yekan.ttf");

        TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
        TextView button1 = (TextView) dialog.findViewById(android.R.id.button1);
        TextView button2 = (TextView) dialog.findViewById(android.R.id.button2);

        // If any of the three views is missing, the dialog keeps its default styling and nothing
        // is changed.
        if (messageView != null && button1 != null && button2 != null) {

            messageView.setTypeface(face);
            button1.setTypeface(face);
            button2.setTypeface(face);

            messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            messageView.setTextColor(Color.parseColor("#565656"));

            button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

        }

    }

    /**
     * Called from the constructor. It is final so a subclass cannot override a method that runs
     * during construction.
     */
    public final void initRefreshHandler() {

        ItemListAdapter.refreshHandler = new MessageHandler(this);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a new row rather than reusing convertView, so the row's state comes
        // only from the current item.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(this.layoutRes, parent, false);

        // This is a one-element array so that AlertRowClickListener can change the toggled state
        // it shares with this row.
        Boolean pToggled[] = {false};

        TextView tView = (TextView) view.findViewById(R.id.item_text);
        ImageView iView = (ImageView) view.findViewById((R.id.item_toggle));

        Typeface tf = Typeface.createFromAsset(this.context.getAssets(),
                "yekan.ttf");

        tView.setTypeface(tf);

        // The row tag holds the item id, so code that gets only the View can tell which item was
        // tapped.
        view.setTag(this.items.get(position).itemId);

        tView.setText(String.valueOf(this.items.get(position).title));

        // The toggle starts from the persisted state, e.g. an item that ActivityTracker reports as
        // active shows ic_toggle_on.
        pToggled[0] = this.ownership.isItemActive(this.context, this.items.get(position).itemId);

        if (pToggled[0]) {

            iView.setImageResource(R.drawable.ic_toggle_on);

        } else {

            iView.setImageResource(R.drawable.ic_toggle_off);

        }

        // The click listener gets the same array, position and icon, so it can flip the state and
        // update the icon without calling getView again.
        view.setOnClickListener(new AlertRowClickListener(this, pToggled, position, iView));

        return view;

    }
}
