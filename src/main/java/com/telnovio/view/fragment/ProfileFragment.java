/*
 * Builds the profile screen inside HomeActivity. onCreate caches the host activity, and
 * onCreateView inflates the layout, sets the toolbar title and wires the edit-profile and settings
 * buttons. Each onResume then fills the name and email from AppPrefs and asks the host to refresh
 * its drawer header. The buttons start EditProfileActivity or SettingsActivity, and coming back
 * from either one runs onResume again.
 */
package com.telnovio.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovio.R;
import com.telnovio.util.AppPrefs;
import com.telnovio.view.activity.EditProfileActivity;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.activity.SettingsActivity;

/**
 * Shows the signed-in customer's name and email, and leads on to edit profile and settings.
 */
public class ProfileFragment extends Fragment implements View.OnClickListener {

    /**
     * Argument keys written by newInstance and read back into mParam1 and mParam2 in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private Context context = null;
    private HomeActivity mHomeActivity;
    private TextView profileName;
    private TextView profileEmail;

    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Values travel in the arguments Bundle, so a fragment re-created through the empty
     * constructor gets the same values back.
     */
    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Cached once per creation. The cast throws ClassCastException if the fragment is attached
        // to any activity other than HomeActivity.
        context = getActivity();
        mHomeActivity = (HomeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile, container, false);
        // Set every time the view is created, so the title is restored when the fragment comes
        // back from the back stack.
        mHomeActivity.getSupportActionBar().setTitle(getString(R.string.auth_profile));
        profileName = v.findViewById(R.id.profileName);
        profileEmail = v.findViewById(R.id.profileEmail);
        v.findViewById(R.id.editProfile).setOnClickListener(this);
        v.findViewById(R.id.settings).setOnClickListener(this);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each return, so a name changed in EditProfileActivity shows here and in
        // the drawer header.
        profileName.setText(AppPrefs.getFullName(context));
        profileEmail.setText(AppPrefs.getEmail(context));
        // Needs mHomeActivity, which onCreate set, so this fragment must not outlive its host
        // activity.
        mHomeActivity.setMenuHeaderName();
    }

    @Override
    public void onClick(View v) {
        // Any other view id matches neither case and does nothing.
        switch (v.getId()) {
            case R.id.editProfile:
                startActivity(new Intent(context, EditProfileActivity.class));
                break;
            case R.id.settings:
                startActivity(new Intent(context, SettingsActivity.class));
                break;
        }
    }
}
