/*
 * Shows one text label in a tab page and reports its visibility to the DotFragmentManager
 * analytics hooks. The factory stores a single string argument, and onCreateView reads it back
 * under TAB_NAME2. onResume, onPause and setUserVisibleHint all call onVisibilityChangedToUser, so
 * the page is reported as shown only while it is both resumed and marked user-visible.
 */
package com.dalvodor.m.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalvodor.m.R;
import com.tendcloud.dot.DotFragmentManager;

public class FragmentTab2 extends Fragment {

    public static final String TAB_NAME2 = "TAB_NAME2";
    private View view;

    public FragmentTab2() {
    }

    /**
     * The label only shows value when key is TAB_NAME2, because onCreateView reads that key alone;
     * any other key leaves the text empty.
     */
    public static FragmentTab2 newInstance(String key, String value) {
        FragmentTab2 fragment = new FragmentTab2();
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_tab2, container, false);
        LinearLayout rootView = view.findViewById(R.id.rootView);
        String content;
        // Without arguments the label is set to the empty string instead of reading from a null
        // bundle.
        if (getArguments() != null) {
            content = getArguments().getString(TAB_NAME2);
        } else {
            content = "";
        }

        TextView tv = view.findViewById(R.id.tv);
        tv.setText(content);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lifecycle path passes false as the last flag and reports only when the hint says
        // visible, so a paused page that is hidden in a pager is not counted.
        if(getUserVisibleHint()) {
            DotFragmentManager.onVisibilityChangedToUser(this, true, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(getUserVisibleHint()) {
            DotFragmentManager.onVisibilityChangedToUser(this, false, false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DotFragmentManager.onViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint change on a fragment that is not resumed is left for onResume to report; this
        // path passes true as the last flag.
        if(isResumed()) {
            DotFragmentManager.onVisibilityChangedToUser(this, isVisibleToUser, true);
        }
    }
}
