/*
 * Looks up the refresh layout and the recycler view by ID when constructed and stores them on the
 * given ProfessorSpecialActivity. unbind clears those fields again. The views must exist in the
 * source view tree, or the lookup fails.
 */
package com.dalvodor.m.activity.bigv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProfessorSpecialActivity_ViewBinding implements Unbinder {
    private ProfessorSpecialActivity target;

    public ProfessorSpecialActivity_ViewBinding(ProfessorSpecialActivity target) {
        // Uses the window's decor view as the root, so the lookup searches the activity's entire
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    public ProfessorSpecialActivity_ViewBinding(ProfessorSpecialActivity target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.special_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.special_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProfessorSpecialActivity target = this.target;
        // Unbinding works once: the first call nulls target, so any later call throws instead of
        // clearing the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
