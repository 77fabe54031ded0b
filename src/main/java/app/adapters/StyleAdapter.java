/*
 * Rewrites the digits of one shared text in every style and shows each result in a row. styled
 * does the rewriting. onBindViewHolder puts the style name and the result into the two text views
 * of simple_list_item_2. setText replaces the shared text and rebinds every row. The listener
 * field is read only when a row is tapped, so it may be set after binding, and a null listener
 * makes taps do nothing.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.StyleClickListener;

/**
 * One row per style: its name and the text with each digit written in that style. kind 1 means
 * digit styles. A tap hands the row's position and styled text to the listener.
 */
public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.Holder> {
    public Context context;
    public String[] styles;
    public String[] names;
    public String text;
    public int kind;
    public StyleClickListener listener;

    public StyleAdapter(Context context, String[] styles, String[] names, String text, int kind) {
        this.context = context;
        this.styles = styles;
        this.names = names;
        this.text = text;
        this.kind = kind;
    }

    public void setText(String text) {
        this.text = text;
        notifyDataSetChanged();
    }

    // Each digit 0 to 9 becomes the style's character at that index; other characters stay.
    public String styled(int position) {
        String style = styles[position];
        StringBuilder out = new StringBuilder();
        // Iterates code points and indexes the style with offsetByCodePoints, because some styles
        // use characters that take two chars each. For "a19" and the circled style this gives
        // "a①⑨". Each style needs ten code points, or a digit throws.
        text.codePoints().forEach(c -> {
            if (c >= '0' && c <= '9') {
                out.appendCodePoint(style.codePointAt(style.offsetByCodePoints(0, c - '0')));
            } else {
                out.appendCodePoint(c);
            }
        });
        return out.toString();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Computed once per bind and captured by the click lambda; setText rebinds every row, so
        // the captured text stays current.
        String styledText = styled(position);
        holder.name.setText(names[position]);
        holder.text.setText(styledText);
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onStyleClick(position, styledText);
            }
        });
    }

    @Override
    public int getItemCount() {
        // names must be at least as long as styles, since binding indexes both arrays by the same
        // position.
        return styles.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView text;

        public Holder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
            text = view.findViewById(android.R.id.text2);
        }
    }
}
