package unnamed;

import android.widget.TextView;

import com.ismaeldivita.chipnavigation.MenuItemView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TextViewLookup extends Lambda<Object> implements Function0<Object> {
    public final int kind;
    public final Object holder;

    // kind 0 finds the notification count view, kind 1 the title view
    @Override
    public final Object invoke() {
        if (kind != 0) {
            if (kind != 1) {
                // Any kind besides 0 or 1 ends here, and throwing null raises a
                // NullPointerException.
                throw null;
            }
            return (TextView) ((MenuItemView) holder).findViewById(com.aonetech.nicknamepro.R.id.cbn_item_title);
        }
        return (TextView) ((MenuItemView) holder).findViewById(com.aonetech.nicknamepro.R.id.cbn_item_notification_count);
    }

    public TextViewLookup(int kind, Object holder) {
        super(0);
        this.kind = kind;
        // Holder must be a MenuItemView, since invoke casts it on every call.
        this.holder = holder;
    }
}
