/*
 * Shows a fixed empty-state page by inflating the no-column layout into the container without
 * attaching it; the fragment manager adds it.
 */
package com.melverio.jx.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melverio.jx.R;

public class NoColFrag extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_no_col,container,false);
        return view;
    }
}
