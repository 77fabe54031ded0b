/*
 * Shows a list of number styles for the typed text, with a close button that has both click and
 * long-click handlers. onAttach stores the context before onCreateView uses it for the layout
 * manager and the adapter. Tapping a style appends its text to inputText through
 * AppendTextListener. onDestroyView releases the static adapter.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aonetech.nicknamepro.R;

import app.adapters.StyleAdapter;
import app.helpers.InputTextWatcher;
import app.helpers.NumberStyleData;

public class NumberStyleFragment extends Fragment {  public EditText inputText;
    public RecyclerView recyclerView;
    public ImageView closeButton;
    public Context context;
    /**
     * Ten digits handed to the adapter with the number style data.
     */
    public static String digits = "0123456789";
    /**
     * Static, so it holds the adapter built by the most recent onCreateView across all instances,
     * until that view is destroyed.
     */
    public static StyleAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so this is set when the list and adapter are built.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_number_style,viewGroup,false);

        inputText = view.findViewById(R.id.inputtext_stylish);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new StyleAdapter(context, NumberStyleData.styles, NumberStyleData.names, digits, 1);
        // Taps in the list append the style text to this fragment's inputText through FormHolder.
        adapter.listener = new AppendTextListener(new FormHolder(this));
        recyclerView.setAdapter(adapter);

        inputText.addTextChangedListener(new InputTextWatcher());
        closeButton = view.findViewById(R.id.closebtn);
        closeButton.setOnClickListener(new CloseClickListener(this));
        closeButton.setOnLongClickListener(new CloseLongClickListener(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        // The adapter is cleared only after the base view teardown; a later onCreateView builds a
        // new one.
        super.onDestroyView();
        // The static field would keep the old activity and its views alive.
        adapter = null;
    }
}
