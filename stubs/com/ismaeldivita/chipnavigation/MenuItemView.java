package com.ismaeldivita.chipnavigation;

import android.content.Context;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aonetech.nicknamepro.R;

import unnamed.TextViewLookup;

/**
 * Stand-in for the chip navigation bar's item view: a title and a (hidden) count view; a selected
 * item is shaded.
 */
public class MenuItemView extends LinearLayout {
    public MenuItemView(Context context, MenuItem menuItem) {
        super(context);
        setId(menuItem.getItemId());
        setGravity(Gravity.CENTER);
        setPadding(8, 24, 8, 24);
        TextView titleView = new TextView(context);
        titleView.setId(R.id.cbn_item_title);
        addView(titleView);
        TextView countView = new TextView(context);
        countView.setId(R.id.cbn_item_notification_count);
        countView.setVisibility(View.GONE);
        addView(countView);
        ((TextView) new TextViewLookup(1, this).invoke()).setText(menuItem.getTitle());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selection just sets a flat tint, with no icon; the library's item shows an icon and
        // animates.
        setBackgroundColor(selected ? 0xFFBBDEFB : 0x00000000);
    }
}
