package com.ismaeldivita.chipnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.aonetech.nicknamepro.R;

/**
 * Stand-in for the chip navigation bar library (not served here): one tappable item view for each
 * entry of the menu given by app:cnb_menuResource.
 */
public class ChipNavigationBar extends LinearLayout {
    public interface OnItemSelectedListener {
        void onItemSelected(int id);
    }

    private OnItemSelectedListener listener;

    public ChipNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ChipNavigationBar);
        int menuResource = attributes.getResourceId(R.styleable.ChipNavigationBar_cnb_menuResource, 0);
        attributes.recycle();
        Menu menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(menuResource, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItemView item = new MenuItemView(context, menu.getItem(i));
            item.setOnClickListener(view -> setItemSelected(view.getId(), true, true));
            // Every item gets an equal share of the width and always shows its title, unlike the
            // library, where only the selected chip expands to show it.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItemSelected(int id, boolean isSelected, boolean dispatchAction) {
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            if (item.getId() == id) {
                item.setSelected(isSelected);
            } else if (isSelected) {
                item.setSelected(false);
            }
        }
        if (isSelected && dispatchAction && listener != null) {
            listener.onItemSelected(id);
        }
    }
}
