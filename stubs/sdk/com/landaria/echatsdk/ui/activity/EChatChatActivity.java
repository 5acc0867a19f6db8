package com.landaria.echatsdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.model.ExtraParamConfig;
import com.landaria.echatsdk.utils.EChatConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the EChat chat screen. There is no chat server here: the screen shows the visitor
 * data it was opened with. The extra options hold nothing this screen uses.
 */
public class EChatChatActivity extends Activity {

    private static final List<Activity> open = new ArrayList<>();

    public static void start(Context context, ChatParamConfig config) {
        start(context, config, null);
    }

    public static void start(Context context, ChatParamConfig config, ExtraParamConfig extra) {
        Intent intent = new Intent(context, EChatChatActivity.class);
        intent.putExtra(EChatConstants.ACTIVITY_EXTRA_CHATPARAM, config);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Finishes every open chat screen and returns how many there were.
     */
    public static int finishAll() {
        int count = open.size();
        for (Activity activity : new ArrayList<>(open)) {
            activity.finish();
        }
        return count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        open.add(this);
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText("Visitor:\n" + getIntent().getSerializableExtra(EChatConstants.ACTIVITY_EXTRA_CHATPARAM));
        setContentView(text);
    }

    @Override
    protected void onDestroy() {
        open.remove(this);
        super.onDestroy();
    }
}
