/*
 * Shows the signed-in user's name, mobile number and email from the "myprefs" shared preferences,
 * lets the user edit and save them, and offers logout. The save button doubles as a mode switch:
 * the label "Edit" unlocks the three fields, and "Save" validates them, locks them again, shows a
 * progress dialog and calls updateProfile. updateProfile posts the values as a multipart map
 * through Retrofit. On a successful status it copies them into the navigation drawer header and
 * back into the same preferences, so the next onCreateView reads the new values. Logout wipes
 * those preferences and restarts at LoginActivity in a fresh task.
 */
package com.zaltalio.bazarkb_.fgrgment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.zaltalio.bazarkb_.R;
import com.zaltalio.bazarkb_.activty.LoginActivity;
import com.zaltalio.bazarkb_.apiclient.APIClient;
import com.zaltalio.bazarkb_.apiclient.APIInterface;
import com.zaltalio.bazarkb_.model.UpdateResponse;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends BaseFragment {
    SharedPreferences preferences;
    TextView etnme, etmob, tvsave, etemails;
    /**
     * Snapshot of the stored profile taken in onCreateView; userid is sent unchanged with every
     * update, while name, mob and email only fill the fields once.
     */
    String userid, email, mob, name;
    RelativeLayout conssnackbar_Id;
    AppCompatButton btnsave;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    /**
     * Assigned in the save branch just before updateProfile runs, and dismissed by both Retrofit
     * callbacks, so it must be set before any request is sent.
     */
    ProgressDialog progress;
    ImageView imglogout, ivBack;

    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        etnme = view.findViewById(R.id.etnme);
        etmob = view.findViewById(R.id.etmob);
        conssnackbar_Id = view.findViewById(R.id.conssnackbar_Id);
        btnsave = view.findViewById(R.id.btn_save);
        etemails = view.findViewById(R.id.etemails);
        ivBack=view.findViewById(R.id.ivBack);
        imglogout=view.findViewById(R.id.imglogout);
        // Hides the host activity's rel2 layout while this screen is built; nothing in this class
        // makes it visible again.
        LinearLayout linearLayout = getActivity().findViewById(R.id.rel2);
        linearLayout.setVisibility(View.GONE);
        // Every key is read with an empty-string default, so a missing key leaves its field blank
        // rather than putting null into it.
        preferences = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        name = preferences.getString("FIRSTNAME", "");
        email = preferences.getString("EMAIL", "");
        userid = preferences.getString("User_ID", "");
        mob = preferences.getString("MOBILE", "");
        etnme.setText(name);
        etmob.setText(mob);
        etemails.setText(email);
        imglogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               logdialog();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                fm.popBackStack();
            }
        });
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button label is the only record of edit mode: "Edit", in any letter case,
                // switches to editing, and any other label runs validation and save.
                if (btnsave.getText().toString().equalsIgnoreCase("Edit")){
                    btnsave.setText("Save");
                    etemails.setEnabled(true);
                    etnme.setEnabled(true);
                    etmob.setEnabled(true);
                }else {

                    // Checks run in order and stop at the first failure with a snackbar moved to
                    // the top with a 100 px top margin; the fields stay enabled and the label
                    // stays "Save", so the user can correct the input and tap again.
                    if (etnme.getText().toString().isEmpty()) {
                        Snackbar snack = Snackbar.make(conssnackbar_Id, "Please Enter Name", Snackbar.LENGTH_LONG);
                        View view1 = snack.getView();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view1.getLayoutParams();
                        params.gravity = Gravity.TOP;
                        params.setMargins(0, 100, 0, 0);
                        view1.setLayoutParams(params);
                        snack.show();
                        return;
                    } else if (etmob.getText().toString().isEmpty()) {
                        Snackbar snack = Snackbar.make(conssnackbar_Id, "Please Enter Contact Number", Snackbar.LENGTH_LONG);
                        View view1 = snack.getView();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view1.getLayoutParams();
                        params.gravity = Gravity.TOP;
                        params.setMargins(0, 100, 0, 0);
                        view1.setLayoutParams(params);
                        snack.show();
                        etmob.getError();
                        return;
                    } else if (etmob.getText().toString().length() != 10) {
                        Snackbar snack = Snackbar.make(conssnackbar_Id, "Please Enter Valid Contact Number", Snackbar.LENGTH_LONG);
                        View view1 = snack.getView();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view1.getLayoutParams();
                        params.gravity = Gravity.TOP;
                        params.setMargins(0, 100, 0, 0);
                        view1.setLayoutParams(params);
                        snack.show();
                        etmob.getError();
                        return;
                    }
                    else if (etemails.getText().toString().isEmpty()) {
                        Snackbar snack = Snackbar.make(conssnackbar_Id, "Please Enter Email Address", Snackbar.LENGTH_LONG);
                        View view1 = snack.getView();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view1.getLayoutParams();
                        params.gravity = Gravity.TOP;
                        params.setMargins(0, 100, 0, 0);
                        view1.setLayoutParams(params);
                        snack.show();
                        return;
                    } else if (!etemails.getText().toString().trim().matches(emailPattern)) {
                        Snackbar snack = Snackbar.make(conssnackbar_Id, "Please Enter Valid  Email Address", Snackbar.LENGTH_LONG);
                        View view1 = snack.getView();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view1.getLayoutParams();
                        params.gravity = Gravity.TOP;
                        params.setMargins(0, 100, 0, 0);
                        view1.setLayoutParams(params);
                        snack.show();
                        return;
                    } else {
                        // The fields lock and the label returns to "Edit" before the request is
                        // sent, so the form is read-only again whatever the server answers.
                        btnsave.setText("Edit");
                        etmob.setEnabled(false);
                        etnme.setEnabled(false);
                        etemails.setEnabled(false);
                        progress = new ProgressDialog(getActivity(),R.style.AppCompatAlertDialogStyle);
                        progress.setTitle("Loading");
                        progress.setMessage("Wait while loading...");
                        progress.show();
                        updateProfile();
                    }
                }


            }
        });
        return view;
    }
    /**
     * Sends the current field texts with the stored userid and, only when the server reports a
     * true status, commits them locally. It expects progress to be showing already.
     */
    public void updateProfile() {
        // The editor is opened here but is written and applied only inside onResponse, after the
        // server reports success.
        SharedPreferences.Editor editor = preferences.edit();

        HashMap<String, RequestBody> partMap = new HashMap<>();
        // Each value becomes its own form part keyed by the server field name. The texts are read
        // from the views at call time, not from the cached strings.
        partMap.put("userId", RequestBody.create(MediaType.parse("multipart/form-data"), userid));
        partMap.put("name", RequestBody.create(MediaType.parse("multipart/form-data"), etnme.getText().toString()));
        partMap.put("mobile", RequestBody.create(MediaType.parse("multipart/form-data"), etmob.getText().toString()));
        partMap.put("email", RequestBody.create(MediaType.parse("multipart/form-data"), etemails.getText().toString()));

        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<UpdateResponse> call = apiService.updateprofile(partMap);
        // enqueue runs the request off the main thread and calls onResponse or onFailure back on
        // the main thread, where the views and toasts can be touched.
        call.enqueue(new Callback<UpdateResponse>() {
            @Override
            public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {

                // A null body, such as from an error status code, is treated like a failure:
                // generic toast, dialog dismissed, nothing saved.
                if (response.body() == null) {
                    Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    progress.dismiss();
                    return;
                }
                if (response.body().isStatus()) {
                    // Header view 0 of the activity's navigation drawer holds the name and email
                    // labels. They are updated here so the drawer matches the saved profile
                    // without a reload.
                    NavigationView navigationView = getActivity().findViewById(R.id.navigations);
                    View hView = navigationView.getHeaderView(0);
                    TextView hearusermail = hView.findViewById(R.id.hearusermail);
                    TextView hearusername = hView.findViewById(R.id.hearusername);
                    hearusername.setText(etnme.getText().toString());
                    hearusermail.setText(etemails.getText().toString());
                    editor.putString("FIRSTNAME", etnme.getText().toString());
                    editor.putString("MOBILE", etmob.getText().toString());
                    editor.putString("EMAIL", etemails.getText().toString());
                    // apply stores the new values in memory at once and writes them to disk in the
                    // background.
                    editor.apply();
                    showMessagegreen(response.body().getMsg());
                }else {
                    showMessagered(response.body().getMsg());
                }
                // Dismissed in both branches, and on a transport failure too.
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<UpdateResponse> call, Throwable t) {
                Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }
    /**
     * Asks for confirmation in a dialog built from a custom layout whose two buttons carry their
     * own listeners.
     */
    public void logdialog(){
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setMessage("Are you sure you want to Logout?");

        //this is set the view from XML inside AlertDialog
        View customLayout = getLayoutInflater().inflate(R.layout.row_cancledialog, null);
        alert.setView(customLayout);

        //finally creating the alert dialog and displaying it
        AppCompatButton yes = customLayout.findViewById(R.id.yess);
        AppCompatButton no = customLayout.findViewById(R.id.btnnon);
        // The dialog is created before the listeners are attached so both buttons can dismiss this
        // same instance.
        final AlertDialog dialog = alert.create();
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences preferences = getActivity().getSharedPreferences(
                        "myprefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // Removes every key in "myprefs", User_ID included, not just the profile fields.
                editor.clear();
                editor.apply();
                againSetData();

                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK leaves LoginActivity as the only activity in
                // its task, so Back cannot return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                dialog.dismiss();
                getActivity().finish();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Writes one more entry to "myprefs" with commit, which saves synchronously; logout calls it
     * right after the clear.
     */
    public void againSetData() {
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedpreferences.edit();
        edit.putString("", "");
        edit.commit();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Calls the inherited login check on every resume, not only on first display, so it runs
        // again each time this screen comes back to the foreground.
        checklogin();
    }
    /**
     * Pads the message with a space on each side and tints the toast background green. SRC_ATOP
     * replaces the colour but keeps the background's shape and transparency. The text style and
     * white colour are applied only from API 23 up, where setTextAppearance(int) exists.
     */
    private void showMessagegreen(String msg) {
        Toast toast = Toast.makeText(getActivity(), " "+msg + " ", Toast.LENGTH_SHORT);
        TextView text = toast.getView().findViewById(android.R.id.message);
        toast.getView().getBackground().setColorFilter(getActivity().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            text.setTextAppearance(R.style.toastTextStyle);
            text.setTextColor(getActivity().getColor(R.color.white));
        }
        toast.show();
    }
    /**
     * Same as showMessagegreen but tinted red; onResponse uses it when the server returns a false
     * status.
     */
    private void showMessagered(String msg) {
        Toast toast = Toast.makeText(getActivity(), " "+msg + " ", Toast.LENGTH_SHORT);
        TextView text = toast.getView().findViewById(android.R.id.message);
        toast.getView().getBackground().setColorFilter(getActivity().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            text.setTextAppearance(R.style.toastTextStyle);
            text.setTextColor(getActivity().getColor(R.color.white));
        }
        toast.show();
    }
}
