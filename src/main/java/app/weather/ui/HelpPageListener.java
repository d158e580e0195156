/*
 * Drives the help screen's per-page state: when the pager selects a page, onPageSelected branches
 * on that page's index and rewrites the text, indicator colors and visibility of views owned by
 * the HelpActivity it was given. The listener keeps no state of its own, and everything it changes
 * lives in public fields of that activity, which must already be set up before a page is selected.
 * Pages 0 to 8 show the indicator and hide the content area, page 9 shows the content area and
 * decides whether the skip option appears, and any other index falls to a reset branch. The two
 * scroll callbacks are left empty, so only a settled page selection changes anything.
 */
package app.weather.ui;

import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.app.weatherclock.HelpActivity;

/**
 * Updates the help screen's description text and controls for each tutorial page.
 */
public class HelpPageListener implements ViewPager.OnPageChangeListener {
    /**
     * Activity whose public views and preferences every branch reads and writes; a null here would
     * throw on the first page selection.
     */
    public final HelpActivity activity;

    /**
     * Only stores the activity reference; no view is touched until a page is selected.
     */
    public HelpPageListener(HelpActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty: drag offsets change nothing, so all updates happen in onPageSelected.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int page) {
        // Each case assigns only the views it lists, and a view a case leaves alone keeps whatever
        // the previously selected page set. For example, skipLayout is assigned only on page 9, so
        // after swiping from page 9 back to page 8 it keeps the visibility page 9 chose.
        switch (page) {
            case 0:
                activity.descriptionText.setText("");
                // Selected and unselected colors are both set to the same white, so these calls
                // give the current page no distinct indicator color; every case from 0 to 8
                // repeats this pair.
                activity.pageIndicator.setSelectedColor(Color.parseColor("#ffffff"));
                activity.pageIndicator.setUnselectedColor(Color.parseColor("#ffffff"));
                activity.contentLayout.setVisibility(View.GONE);
                activity.pageIndicator.setVisibility(View.VISIBLE);
                // Page 0 can only make dismissLayout visible, never hide it: with help mode 1 it
                // appears, and otherwise it keeps its previous state, e.g. GONE when the user
                // swipes back from page 1.
                if (activity.preferences.getHelpMode(activity) == 1)
                    activity.dismissLayout.setVisibility(View.VISIBLE);
                break;
            // Pages 1 through 8 run identical view setup and differ only in the description text;
            // on each of them dismissLayout is hidden whatever the help mode is.
            case 1:
                activity.descriptionText.setText("هواشناس همیشه به صورت خودکار اطلاعات وضعیت آب و هوا را به‌روزرسانی خواهد کرد، بدون اینکه شما متوجه شوید. اگر به هر دلیلی این اتفاق نیفتاد می‌توانید از منوی اصلی گزینه «به‌روزرسانی» را انتخاب کنید. همچنین در هر بار ورود به نرم‌افزار، اگر بیش از یک ‌ساعت از آخرین به‌روزرسانی گذشته باشد، دوباره انجام خواهد شد.");
                activity.pageIndicator.setSelectedColor(Color.parseColor("#ffffff"));
                activity.pageIndicator.setUnselectedColor(Color.parseColor("#ffffff"));
                activity.contentLayout.setVisibility(View.GONE);
                activity.pageIndicator.setVisibility(View.VISIBLE);
                activity.dismissLayout.setVisibility(View.GONE);
                break;
            case 2:
                activity.descriptionText.setText("بعد از اضافه کردن شهرها به هواشناس، می‌توانید آن‌ها را در بخش پایینی منوی اصلی مشاهده کنید و در هر زمان می‌توانید هرکدام از شهرهای اضافه شده را انتخاب نمایید. هواشناس امکان انتخاب هر نقطه‌ای از جهان را به شما می‌دهد و هر شهر بر مبنای زمان محلی خودش اطلاعات را نمایش خواهد داد.");
                activity.pageIndicator.setSelectedColor(Color.parseColor("#ffffff"));
                activity.pageIndicator.setUnselectedColor(Color.parseColor("#ffffff"));
                activity.contentLayout.setVisibility(View.GONE);
                activity.pageIndicator.setVisibility(View.VISIBLE);
                activity.dismissLayout.setVisibility(View.GONE);
                break;
            case 3:
                activity.descriptionText.setText("در بخش «آلودگی هوا» می‌توانید اطلاعات مربوط به آلودگی هوای تمام استانهای ایران را مشاهده کنید. در هر استان ایستگاه‌های مختلفی قابل مشاهده هستند و به تعداد آنها نیز افزوده خواهد شد. منبع این اطلاعات سازمان‌های رسمی کشوری هستند. می‌توانید برای هر ایستگاه هشدار را هم فعال نمایید.");
                activity.pageIndicator.setSelectedColor(Color.parseColor("#ffffff"));
                activity.pageIndicator.setUnselectedColor(Color.parseColor("#ffffff"));
                activity.contentLayout.setVisibility(View.GONE);
                activity.pageIndicator.setVisibility(View.VISIBLE);
                activity.dismissLayout.setVisibility(View.GONE);
                break;
            case 4:
                activity.descriptionText.setText("در بخش «هواشناس جاده‌ها» می‌توانید وضعیت هوای بین دو شهر را مشاهده کنید. نقاط نمایش داده شده دقیقا در جاده‌های بین دو شهر قرار دارند و امکان مشاهده آنها روی نقشه نیز وجود دارد. توجه فرمایید که وضعیت آب و هوای نمایش داده شده برای هر نقطه، مربوط به زمان فعلی نیست و ساعات آینده را نمایش می‌دهد.");
                activity.pageIndicator.setSelectedColor(Color.parseColor("#ffffff"));
                activity.pageIndicator.setUnselectedColor(Color.parseColor("#ffffff"));
                activity.contentLayout.setVisibility(View.GONE);
                activity.pageIndicator.setVisibility(View.VISIBLE);
                activity.dismissLayout.setVisibility(View.GONE);
                break;
            case 5:
                activity.descriptionText.setText("در بخش «تصاویر ماهواره‌ای» می‌توانید نقشه‌های متفاوتی مانند دمای هوا، احتمال بارش، میزان پوشش ابر، سرعت و جهت باد، غلظت لایه ازون و… را مشاهده کنید. این نقشه‌ها به‌روز و در لحظه تولید می‌شوند و به همین دلیل ممکن است نمایش آنها کمی طول بکشد! لطفا صبور باشید.");
                activity.pageIndicator.setSelectedColor(Color.parseColor("#ffffff"));
                activity.pageIndicator.setUnselectedColor(Color.parseColor("#ffffff"));
                activity.contentLayout.setVisibility(View.GONE);
                activity.pageIndicator.setVisibility(View.VISIBLE);
                activity.dismissLayout.setVisibility(View.GONE);
                break;
            case 6:
                activity.descriptionText.setText("در بخش «فروشگاه» می‌توانید امکانات جانبی هواشناس را خریداری کنید. امکاناتی همانند «هواشناس آفلاین» که به شما اجازه خواهد داد در هر زمان بدون نیاز به اینترنت وضعیت هوا را به صورت پیامک دریافت کنید. خوشحال خواهیم شد سری به این بخش بزنید! سعی کرده‌ایم قیمت محصولات در حداقل ممکن تنظیم شود.");
                activity.pageIndicator.setSelectedColor(Color.parseColor("#ffffff"));
                activity.pageIndicator.setUnselectedColor(Color.parseColor("#ffffff"));
                activity.contentLayout.setVisibility(View.GONE);
                activity.pageIndicator.setVisibility(View.VISIBLE);
                activity.dismissLayout.setVisibility(View.GONE);
                break;
            case 7:
                activity.descriptionText.setText("هواشناس برای کارکرد بهتر و فعال شدن همه امکانات، نیازمند دسترسی به سرویس مکان‌یابی است. در این حالت می‌توانید مکان‌ها را بهتر پیدا کنید، وضعیت آلودگی را بهتر ببینید و هشدارهای بارش باران و برف و آلودگی را بهتر دریافت کنید و همچنین مزایای دیگری که بعد از فعال‌سازی مشاهده خواهید کرد.");
                activity.pageIndicator.setSelectedColor(Color.parseColor("#ffffff"));
                activity.pageIndicator.setUnselectedColor(Color.parseColor("#ffffff"));
                activity.contentLayout.setVisibility(View.GONE);
                activity.pageIndicator.setVisibility(View.VISIBLE);
                activity.dismissLayout.setVisibility(View.GONE);
                break;
            case 8:
                activity.descriptionText.setText("اطلاعات هواشناس از منابع مختلف جمع‌آوری می‌شود و در نهایت توسط الگوریتم‌های اختصاصی، نتیجه نهایی بدست می‌آید. ما تلاش کرده‌ایم نقاط ضعف نرم‌افزار‌های مشابه دیگر را برطرف کنیم و دقیق‌ترین نتایج را ارائه دهیم. هواشناس تنها نرم‌افزار در این حوزه است که امکان نمایش وضعیت آب و هوا برای تمام نقاط کشور را داراست و به دلیل حجم زیاد اطلاعات، به منظور تضمین کیفیت اطلاعات نیاز به همکاری شما داریم. لطفا از طریق بخش «مرکز پیام» با ما در ارتباط باشید. همچنین با ورود به حساب کاربری خود از حداکثر امکانات هواشناس بهره خواهید برد. هواشناس امروز قطعا دقیق‌ترین نرم‌افزار هواشناسی موجود است و این مسیر با حمایت شما ادامه پیدا خواهد کرد...");
                activity.pageIndicator.setSelectedColor(Color.parseColor("#ffffff"));
                activity.pageIndicator.setUnselectedColor(Color.parseColor("#ffffff"));
                activity.contentLayout.setVisibility(View.GONE);
                activity.pageIndicator.setVisibility(View.VISIBLE);
                activity.dismissLayout.setVisibility(View.GONE);
                break;
            case 9:
                // Page 9 is the only page that shows contentLayout. It never touches the
                // indicator's colors or visibility, so those stay as the previous page left them,
                // which is white and visible when arriving from page 8.
                activity.descriptionText.setText("جدیدترین تغییرات:\n" +
                        "\nویرایش ۴.۸.۵:\n" +
                        " اضافه شدن هشدار زلزله\n" +
                        " تغییرات ظاهری\n" +
                        " افزایش سرعت دریافت اطلاعات\n" +
                        " بهبود روش انتخاب شهرها\n" +
                        "\nویرایش ۴.۷.۹:\n" +
                        " بهینه‌سازی برای اندروید ۹\n" +
                        " تغییرات ظاهری\n" +
                        " افزایش سرعت دریافت داده‌ها\n" +
                        " تغییر و بهبود مکان‌یابی اتوماتیک\n" +
                        " رفع مشکلات جزئی گزارش شده\n" +
                        "\nویرایش ۴.۷.۳:\n" +
                        " حل مشکل آگاهساز\n" +
                        " بهبود سرعت دریافت اطلاعات\n" +
                        " بهبود مکانیابی با جی‌پی‌اس\n" +
                        " رفع اشکالات گزارش شده\n" +
                        "\nویرایش ۴.۶.۲:\n" +
                        " اضافه شدن نمایش آلودگی هوا روی نقشه \n" +
                        " تغییرات ظاهری \n" +
                        " رفع ایرادات گزارش شده \n" +
                        "\nویرایش ۴.۶.۱:\n" +
                        " تغییر ظاهر نرم‌افزار\n" +
                        " تغییر رنگ نرم‌افزار\n" +
                        " نمایش بهتر و خواناتر اعداد\n" +
                        " رفع ایرادات گزارش شده\n" +
                        "\nویرایش ۴.۶: \n" +
                        " رفع ایرادات گزارش شده\n" +
                        " افزایش سرعت بخش آلودگی هوا\n" +
                        " تغییرات ظاهری\n" +
                        "\nویرایش ۴.۵:\n" +
                        " اضافه شدن بخش آلودگی هوا\n" +
                        " اضافه شدن بخش هواشناس جاده‌ها\n" +
                        " تغییر کلی بخش تصاویر ماهواره‌ای\n" +
                        " تغییر کامل ظاهر نرم‌افزار\n" +
                        " افزایش دقت پیش‌بینی‌ها\n" +
                        " تغییرات کوچک دیگر...");
                activity.contentLayout.setVisibility(View.VISIBLE);
                // Hidden here as on pages 1 to 8, so dismissLayout can be visible only on page 0.
                // The test below compares the email string stored in preferences against the empty
                // string: an empty value shows skipLayout, and any other value hides it.
                activity.dismissLayout.setVisibility(View.GONE);
                // Show the skip option only while no city has been saved yet
                if (activity.preferences.getEmail(activity).equals(""))
                    activity.skipLayout.setVisibility(View.VISIBLE);
                else
                    activity.skipLayout.setVisibility(View.GONE);
                break;
            // Reset branch for any index outside 0 to 9. It clears the text, hides the content and
            // dismiss layouts and keeps the indicator showing, but leaves the indicator colors and
            // skipLayout as they were.
            default:
                activity.descriptionText.setText("");
                activity.contentLayout.setVisibility(View.GONE);
                activity.dismissLayout.setVisibility(View.GONE);
                activity.pageIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Empty: changes in scroll state such as idle, dragging or settling do not affect any of the
     * help views.
     */
    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
