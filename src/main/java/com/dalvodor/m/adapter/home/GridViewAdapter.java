/*
 * Supplies one page of a channel list to a grid. The adapter holds the whole list but exposes only
 * the slice that starts at currentIndex * pageSize, so getItem, getItemId and getView all shift
 * each grid position by that offset, and each row shows the channel's title.
 */
package com.dalvodor.m.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.model.StrategyResponse;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;//实例化LayoutInflater
    private List<StrategyResponse.ChannelsBean> subjectList;
    /**
     * currentIndex is zero-based, so page 0 covers list indexes 0 to pageSize - 1.
     */
    private int currentIndex, pageSize; //当前页, 每页显示的数目

    public GridViewAdapter(Context context, List<StrategyResponse.ChannelsBean> subjectList, int currentIndex, int pageSize) {
        layoutInflater = LayoutInflater.from(context);//在构造方法中初始化
        this.subjectList = subjectList;
        this.currentIndex = currentIndex;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // With 10 channels and pageSize 8, page 0 gives 8 because 10 exceeds 8. Page 1 gives 10 -
        // 8 = 2 because 10 fits within 16.
        return subjectList.size() <= (currentIndex + 1) * pageSize ? subjectList.size() - currentIndex * pageSize : pageSize;
    }//如果是最后一页,将剩余的条目全部显示.  否则显示PAGE_SIZE个条目

    @Override
    public Object getItem(int position) {
        return subjectList.get(position + currentIndex * pageSize);//获取对应position在所有数据中的位置
    }

    @Override
    public long getItemId(int position) {
        return position + currentIndex * pageSize;
    }//获取原始position位置

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh = null;
        // A recycled row already carries its ViewHolder as its tag, so the title view is looked up
        // only when a row is first inflated.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_gridview, parent, false);
            //parent 需要参数     true：将创建的View添加到父容器（parent）中; false：将创建的View赋值给父容器（parent）中
            vh = new ViewHolder();
            vh.tv_subject = convertView.findViewById(R.id.tv_channel);
            convertView.setTag(vh);

        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        int pos = position + currentIndex * pageSize;
        vh.tv_subject.setText(subjectList.get(pos).title);

        return convertView;
    }

    private class ViewHolder {
        private TextView tv_subject;
    }

}
