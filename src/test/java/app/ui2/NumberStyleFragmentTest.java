/*
 * Exercises NumberStyleFragment as ShowActivity hosts it. Every style gets a row, typing restyles
 * the rows, and clearing brings back the sample digits. The close button clears the input on tap
 * and on long press. Tapping a row appends its text. The append, toggle and clear listeners act on
 * the holders they are given.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnenix.stylishtext.activities.ShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapters.StyleAdapter;
import app.helpers.NumberStyleData;

@RunWith(RobolectricTestRunner.class)
public class NumberStyleFragmentTest {
    private NumberStyleFragment fragment;

    @Before
    public void show() {
        // Opened the way card one would open it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowActivity.class).putExtra("Home", 1);
        ShowActivity activity = Robolectric.buildActivity(ShowActivity.class, intent).setup().get();
        activity.getSupportFragmentManager().executePendingTransactions();
        fragment = (NumberStyleFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Idles the looper so pending adapter updates run, then measures and lays out the list.
     * Without layout no view holder exists, and the lookup returns null.
     */
    private StyleAdapter.Holder row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 480, 2000);
        return (StyleAdapter.Holder) fragment.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void typingShowsEachStyleAndClearingBringsBackTheSample() {
        assertEquals(NumberStyleData.styles.length, fragment.recyclerView.getAdapter().getItemCount());
        assertEquals("Circled", text(row(0).name));
        assertEquals("⓪①②③④⑤⑥⑦⑧⑨", text(row(0).text));
        fragment.inputText.setText("a19");
        // "a19" keeps the a and maps 1 and 9 to circled digits in row 0 and to bold digits in row
        // 2.
        assertEquals("a①⑨", text(row(0).text));
        assertEquals("a𝟏𝟗", text(row(2).text));
        // Empty input shows the sample digits again, here in the full-width style of row 1.
        fragment.inputText.setText("");
        assertEquals("０１２３４５６７８９", text(row(1).text));
    }

    @Test
    public void closeButtonClearsTheInput() {
        fragment.inputText.setText("12");
        fragment.closeButton.performClick();
        assertEquals("", text(fragment.inputText));
        fragment.inputText.setText("12");
        assertFalse(fragment.closeButton.performLongClick());
        assertEquals("", text(fragment.inputText));
    }

    @Test
    public void tappingAStyleAppendsItsText() {
        fragment.inputText.setText("12");
        // The cursor is put at the start, yet the styled text still lands at the end.
        fragment.inputText.setSelection(0);
        row(0).itemView.performClick();
        assertEquals("12①②", text(fragment.inputText));
    }

    @Test
    public void textHandlersWorkOnTheirHolders() {
        fragment.inputText.setText("1");
        // The given text is appended as is; position 3 does not change it.
        new AlternateAppendTextListener(new FormHolder(fragment)).onStyleClick(3, "⑦");
        assertEquals("1⑦", text(fragment.inputText));

        EditText input = new EditText(fragment.requireContext());
        // A separate adapter and input that are not attached to the fragment's list.
        StyleAdapter adapter = new StyleAdapter(fragment.requireContext(), NumberStyleData.styles, NumberStyleData.names, "0", 1);
        InputHolder holder = new InputHolder(input, adapter);
        input.setText("42");
        new ToggleCheckedListener(holder).onCheckedChanged(new CheckBox(fragment.requireContext()), true);
        // The checkbox listener copied "42" into the adapter, so the circled style renders it.
        assertEquals("④②", adapter.styled(0));
        // The clear listener empties its holder's input and leaves the long press unconsumed.
        assertFalse(new ClearTextLongClickListener(holder).onLongClick(input));
        assertEquals("", text(input));
    }
}
