package com.example.ace.common.activity;

import android.support.v4.app.Fragment;
import android.view.View;

/** Base of the app's fragments; subclasses keep their inflated root in root or rootView. */
public class BaseFragment extends Fragment {

    protected View root;
    protected View rootView;
}
