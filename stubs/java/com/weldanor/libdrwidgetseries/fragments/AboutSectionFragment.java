// Stand-in for the maker's app-series library: the about screen, with the app name, its version
// and the refund-list date from the app's database. The view is built in code.
package com.weldanor.libdrwidgetseries.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldanor.utils.db.embeded.DB;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

public class AboutSectionFragment extends BaseFragment {

    public static AboutSectionFragment newInstance(Context context) {
        AboutSectionFragment fragment = new AboutSectionFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        TextView name = addText(layout, context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        name.setTypeface(Typeface.DEFAULT_BOLD);

        addText(layout, "Wersja: " + versionName(context));

        DB db = DB.getLastInstance();
        String refundDate = db != null ? db.getRefundDate(context) : null;
        addText(layout, "Data listy refundacyjnej: " + (refundDate != null ? refundDate : "brak danych"));
        return layout;
    }

    private static TextView addText(LinearLayout layout, String text) {
        TextView textView = new TextView(layout.getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setPadding(0, 0, 0, Math.round(8 * layout.getResources().getDisplayMetrics().density));
        layout.addView(textView);
        return textView;
    }

    private static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
