package unnamed;

import android.widget.TextView;

import d.e.a.g.h;

import f.l.c.g;

public final class TextViewLookup extends g implements f.l.b.a {
    public final int kind;
    public final Object holder;

    // kind 0 finds the notification count view, kind 1 the title view
    @Override
    public final Object f() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any kind besides 0 or 1 ends here, and throwing null raises a
                // NullPointerException.
                throw null;
            }
            return (TextView) ((h) holder).findViewById(com.aonetech.nicknamepro.R.id.cbn_item_title);
        }
        return (TextView) ((h) holder).findViewById(com.aonetech.nicknamepro.R.id.cbn_item_notification_count);
    }

    public TextViewLookup(int kind, Object holder) {
        super(0);
        this.kind = kind;
        // Holder must be an h, since f casts it on every call.
        this.holder = holder;
    }
}
