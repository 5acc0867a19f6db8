/*
 * Supplies checkbox items to an AutoCenterHorizontalScrollView: each label model's title becomes
 * the text of an inflated checkbox wrapped in HViewHolder, and the scroll view's selection
 * callback ticks or unticks that checkbox. The constructor stores the caller's list itself, so the
 * count and positions follow whatever that list holds.
 */
package com.dalvodor.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvodor.m.R;
import com.dalvodor.m.model.bigv.ProfessorLabelModel;
import com.dalvodor.m.view.AutoCenterHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class HorizontalAdapter implements AutoCenterHorizontalScrollView.HAdapter{

    private Context context;

     /**
      * This empty list is replaced by the constructor argument.
      */
     List<ProfessorLabelModel> list = new ArrayList<ProfessorLabelModel>();

    public HorizontalAdapter(Context context, List<ProfessorLabelModel> list){
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemView(int position) {
        // Inflated with no parent, so layout params from the root of the XML are not applied to
        // the checkbox view.
        View view=LayoutInflater.from(context).inflate(R.layout.professor_hot_option_checkbox, null,false);
        HViewHolder h = new HViewHolder(view);
        h.checkBox.setText(list.get(position).title);
        return h;
    }

    @Override
    public void onSelectStateChanged(RecyclerView.ViewHolder mHolder, int position, boolean isSelected) {
        HViewHolder h = (HViewHolder)mHolder;
        // The checked state simply mirrors isSelected.
        if(isSelected)
            h.checkBox.setChecked(true);
        else
            h.checkBox.setChecked(false);
    }

    public static class HViewHolder extends RecyclerView.ViewHolder{
        public final CheckBox checkBox;
        public HViewHolder(View view) {
            super(view);
            checkBox = (CheckBox)view.findViewById(R.id.cb_label);
        }
    }
}
