/*
 * Shared base that holds the user id its subclasses fill in and forwards checklogin to the host
 * BaseActivity.
 */
package com.zaltalio.bazarkb_.fgrgment;

import androidx.fragment.app.Fragment;

import com.zaltalio.bazarkb_.activty.BaseActivity;

public class BaseFragment extends Fragment {
    String userid;

    public void checklogin() {
        ((BaseActivity) getActivity()).checklogin();
    }
}
