/*
 * Collects a drug name and an optional email address and passes them to SendNoItem as a DRUG item,
 * which starts sending them asynchronously to a URL. The add button checks the name and then the
 * email, stopping at the first failure with a toast, and then calls sendNewItem with the
 * production URL. The info arrow and its label share one listener that acts only when
 * AppUtils.isCalcMed holds: it tries to open NormyISkale and falls back to a download dialog.
 */
package com.weldanor.interakcje.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.weldanor.interakcje.R;
import com.weldanor.libsendnoitem.NoItemTypes;
import com.weldanor.libsendnoitem.SendNoItem;
import com.weldanor.libsendnoitem.SendNoItemFragment;
import com.weldanor.utils.AppUtils;
import com.weldanor.utils.TrackingApplication;
import com.weldanor.utils.Utils;
import com.weldanor.utils.ValidateUtils;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.fragments.BaseFragment;
import com.weldanor.utils.user_interface.navigation.NavigationUtils;

import org.apache.commons.lang3.StringUtils;

public class AddDrugFragment extends BaseFragment {

    /**
     * Attaches the given arguments unchanged; this fragment reads none of them.
     */
    public static AddDrugFragment newInstace(Bundle arguments) {
        AddDrugFragment fragment = new AddDrugFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        // On phones the navigation control becomes a back arrow; on tablets it is left alone. The
        // null check covers a detached fragment.
        NavigateActivity navigateActivity = (NavigateActivity) getActivity();
        if (navigateActivity != null) {
            if (!Utils.isTablet(navigateActivity))
                navigateActivity.showNavigationAsArrow(true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.send_new_item_fragment, container, false);
        final EditText name = root.findViewById(R.id.drugName);
        Button addButton = root.findViewById(R.id.add_button);
        final EditText email = root.findViewById(R.id.email);

        final LinearLayout lDrWidget = root.findViewById(R.id.layoutDrWidget);
        lDrWidget.setVisibility(View.GONE);


        ImageButton arrowInfo = root.findViewById(R.id.arrowInfo);
        TextView tvArrowInfo = root.findViewById(R.id.tvArrowInfo);

        // One listener serves both the icon and its text, so either tap behaves the same. The
        // tracking event is sent after the navigation attempt, whether the other app or the dialog
        // opened.
        View.OnClickListener listener = v -> {
            if (AppUtils.isCalcMed(getActivity())) {
                if (!NavigationUtils.navigateToNormyISkale(getActivity())) {
                    NavigationUtils.displayDownloadNormyDialog((AppCompatActivity) getActivity());
                }
                TrackingApplication.trackerEvent("Przejście_do_aplikacji", "Przejście_do_NIS");

            }
        };
        arrowInfo.setOnClickListener(listener);
        tvArrowInfo.setOnClickListener(listener);


        addButton.setOnClickListener(v -> {
            // An empty name blocks sending, but a name of only spaces is not empty and passes.
            if (name.getText().toString().isEmpty()) {
                Toast.makeText(getActivity(), getString(R.string.youHaveToSetName), Toast.LENGTH_SHORT).show();
                return;
            }
            // Email is optional: an empty field skips both email checks, while a non-empty one
            // must pass ValidateUtils.
            if (StringUtils.isNotEmpty(email.getText()) && !ValidateUtils.isEmailValid(email.getText().toString())) {
                Toast.makeText(getActivity(), getString(R.string.email_not_valid), Toast.LENGTH_SHORT).show();
                return;
            }

            if (StringUtils.isNotEmpty(email.getText()) && email.getText().toString().substring(email.getText().toString().indexOf(".")).length() < 2) {
                Toast.makeText(getActivity(), getString(R.string.email_not_valid), Toast.LENGTH_SHORT).show();
                return;
            }
            final String sendUrl = SendNoItemFragment.SEND_URL_PROD;
            sendNewItem(name, email, sendUrl);
        });

        return root;
    }

    private void onProdConfirmed(EditText name, EditText email, DialogInterface dialog, int which) {
        sendNewItem(name, email, SendNoItemFragment.SEND_URL_PROD);
    }

    private void onTestConfirmed(EditText name, EditText email, DialogInterface dialog, int which) {
        sendNewItem(name, email, SendNoItemFragment.SEND_URL_TEST);
    }

    /**
     * Uses an empty label when the name text is null; the email text is sent as typed, an empty
     * string when left blank.
     */
    private void sendNewItem(EditText name, EditText email, String sendUrl) {
        String label = "";
        if (name.getText() != null) {
            label = name.getText().toString();
        }
        new SendNoItem(getActivity(), email.getText().toString(), NoItemTypes.DRUG, label).startAsync(sendUrl);
    }

}
